/*
 * Runs a SingleSupplier's supply on RxJava's io scheduler and delivers the result on the Android
 * main thread; ValueConsumer turns Consumer.accept into onValue.
 */
package com.brivivia.sdk.common.helper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 异步执行辅助
 */
public class RxHelper {
    public static Observable subscribeAsync(SingleSupplier supplier) {
        return Observable.create(supplier)
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread());
    }

    public static abstract class ValueConsumer<T> implements Consumer<T> {
        protected abstract void onValue(T value);

        @Override
        public void accept(T value) {
            onValue(value);
        }
    }

    public static abstract class SingleSupplier<T> implements ObservableOnSubscribe<T> {
        @Override
        public void subscribe(ObservableEmitter<T> emitter) {
            T data = supply();
            // A null result emits nothing, and onComplete is never called, so subscribers only
            // ever see the value. An exception thrown by supply reaches subscribers through
            // onError.
            if (data != null && emitter != null) {
                emitter.onNext(data);
            }
        }

        protected abstract T supply();
    }
}
