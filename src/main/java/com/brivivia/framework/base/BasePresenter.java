/*
 * Presenter base holding an optional view, the application context, a message handler and an
 * optional broadcast receiver. The constructor asks subclasses for action names through
 * registerActions. If any are given, it registers one receiver for all of them that passes each
 * intent to onBroadcastReceived, and only onDestroy unregisters it. Messages sent through the
 * helpers return to handleMessage on the thread that built the presenter.
 */
package com.brivivia.framework.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.brivivia.framework.AppConfig;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BasePresenter<V> {
    protected V view;

    protected Context appContext;

    private Handler handler;

    private ArrayList<String> actions;

    private BaseBroadcastReceiver receiver;

    public BasePresenter() {
        this(null);
    }

    public BasePresenter(V view) {
        this.view = view;
        // Null if AppConfig.init has not run before the presenter is built.
        appContext = AppConfig.getContext();
        handler = new PresenterHandler(this);
        actions = new ArrayList<String>();
        // This call runs inside the base constructor, before subclass fields are set, so overrides
        // must not read the subclass's own fields.
        registerActions(actions);
        if (actions != null && actions.size() > 0) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            receiver = new BaseBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    onBroadcastReceived(context, intent);
                }
            };
            BroadcastUtils.registerAll(receiver, filter);
        }
    }

    public void onCreate() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onDestroy() {
        if (receiver != null) {
            BroadcastUtils.unregisterAll(receiver);
        }
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStart() {
    }

    public void onStop() {

    }


    static class PresenterHandler extends Handler {
        /**
         * The weak reference keeps queued or delayed messages from holding the presenter alive
         * after its screen is gone.
         */
        private final WeakReference<BasePresenter> presenterRef;

        /**
         * The implicit no-argument Handler constructor binds to the looper of the thread building
         * the presenter, so that thread must have one.
         */
        public PresenterHandler(BasePresenter presenter) {
            presenterRef = new WeakReference<BasePresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenterRef.get() != null) {
                presenterRef.get().handleMessage(msg);
            }
        }
    }

    /**
     * Called on the handler's thread for each message from sendEmpty, sendEmptyDelayed or
     * sendMessage, as long as the presenter is still reachable.
     */
    protected void handleMessage(Message msg) {

    }

    protected void registerActions(ArrayList<String> actions) {
    }

    protected void onBroadcastReceived(Context context, Intent intent) {
    }

    /**
     * The runnable runs on the same thread and queue as handleMessage.
     */
    protected void post(Runnable action) {
        handler.post(action);
    }

    protected void sendEmpty(int what) {
        handler.sendEmptyMessage(what);
    }

    protected void sendEmptyDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    protected Message obtainMessage() {
        return handler.obtainMessage();
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
