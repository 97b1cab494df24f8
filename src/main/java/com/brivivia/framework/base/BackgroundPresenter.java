/*
 * Gives a presenter its own worker thread. Each instance starts a HandlerThread in its
 * constructor, and subclasses queue messages onto it with the protected send helpers.
 * handleWorkerMessage then runs on that thread until onDestroy quits its looper.
 */
package com.brivivia.framework.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BackgroundPresenter<V> extends BasePresenter<V> {
    private HandlerThread workerThread;
    private WorkerHandler workerHandler;

    public BackgroundPresenter() {
        this(null);
    }

    public BackgroundPresenter(V v) {
        super(v);
        // Adding the subclass name to the thread name tells each presenter's worker apart in
        // thread listings.
        workerThread = new HandlerThread("background worker:" + getClass().getSimpleName());
        workerThread.start();
        // getLooper waits until the started thread has prepared its looper, so start must come
        // first.
        workerHandler = new WorkerHandler(this, workerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(workerHandler != null && workerHandler.getLooper()!=null){
            // Once the looper has quit, queued messages are dropped and later sends return false
            // without being delivered.
            workerHandler.getLooper().quit();
        }
    }

    static class WorkerHandler extends Handler {
        /**
         * The weak reference lets the presenter be collected even while messages are still pending
         * on the worker queue.
         */
        private final WeakReference<BackgroundPresenter> presenterRef;

        WorkerHandler(BackgroundPresenter presenter, Looper looper) {
            super(looper);
            presenterRef = new WeakReference<BackgroundPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenterRef.get() != null) {
                presenterRef.get().handleWorkerMessage(msg);
            }
        }
    }

    /**
     * Override to do background work. It runs on the worker thread, not the main thread, so UI
     * changes must be posted back.
     */
    public void handleWorkerMessage(Message msg) {

    }

    protected void sendWorkerEmpty(int what) {
        workerHandler.sendEmptyMessage(what);
    }

    protected void sendWorkerEmptyDelayed(int what, long delayMillis) {
        workerHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void sendWorkerMessage(Message msg) {
        workerHandler.sendMessage(msg);
    }

    protected void removeWorkerMessages(int what) {
        workerHandler.removeMessages(what);
    }

    protected Message obtainWorkerMessage() {
        return workerHandler.obtainMessage();
    }
}
