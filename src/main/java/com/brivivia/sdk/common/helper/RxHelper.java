package com.brivivia.sdk.common.helper;

import io.reactivex.c_2;
import io.reactivex.d_2;
import io.reactivex.e_2;

/**
 * RxJava 异步执行辅助
 */
public class RxHelper {
    /**
     * The work is subscribed on the IO-style scheduler and observed on the Android main thread.
     */
    public static c_2 subscribeAsync(SingleSupplier supplier) {
        return c_2.a(supplier)
                             .b(io.reactivex.f.a_2.a())
                             .a(io.reactivex.android.b.a_2.a());
    }

    public static abstract class ValueConsumer<T> implements io.reactivex.c.d<T> {
        protected abstract void onValue(T value);

        @Override
        public void b(T value) {
            onValue(value);
        }
    }

    public static abstract class SingleSupplier<T> implements e_2<T> {
        @Override
        public void a(d_2 emitter) {
            T data = supply();
            // A null result is never emitted, so subscribers receive nothing in that case.
            if (data != null && emitter != null) {
                emitter.a(data);
            }
        }

        protected abstract T supply();
    }
}
