/*
 * Adapts a DownloadTask to the main thread. Each onTaskAdded or onTaskChanged call, from any
 * thread, is packed into a Message with the task in obj and the flag in arg1, then posted to a
 * handler on the main looper. That handler calls the matching EventCallback method on the main
 * thread, in posting order. register and unregister pass this object to DownloadClient's listener
 * methods.
 */
package com.brivivia.android.common.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.DownloadTask;

import java.lang.ref.WeakReference;

/**
 * 描述：下载任务变化的监听，回调在主线程执行
 * */
public class MainThreadListener implements DownloadTask {

    private EventCallback callback;

    private CallbackHandler handler;

    public MainThreadListener(EventCallback callback) {
        this.callback = callback;
        // The handler keeps only a weak reference to the callback, so queued events are dropped
        // once the callback has been collected.
        this.handler = new CallbackHandler(Looper.getMainLooper(), callback);
    }

    /**
     * 注册监听器
     *
     */
    public void register() {
        // If the client is not yet bound, the listener is queued and added when the service
        // connects.
        DownloadClient.addListener(this);
    }

    /**
     * 注销监听器
     *
     */
    public void unregister() {
        // Has no effect while the client is unbound.
        DownloadClient.removeListener(this);
    }

    @Override
    public void onTaskAdded(DownloadFile task, int flag) {
        Message msg = handler.obtainMessage();
        // 4096 marks an added task and 4097 a changed one; handleMessage switches on these values.
        msg.what = 4096;
        msg.obj = task;
        msg.arg1 = flag;
        handler.sendMessage(msg);
    }

    @Override
    public void onTaskChanged(DownloadFile task, int flag) {
        Message msg = handler.obtainMessage();
        msg.what = 4097;
        msg.obj = task;
        msg.arg1 = flag;
        handler.sendMessage(msg);
    }

    public interface EventCallback {

        /**
         * 任务已添加
         *
         * @param task
         *         任务信息
         * @param flag
         *         触发标记
         */
        void onTaskAdded(DownloadFile task, int flag);

        /**
         * 任务已变化
         *
         * @param task
         *         任务信息
         * @param flag
         *         触发标记
         */
        void onTaskChanged(DownloadFile task, int flag);
    }

    private static class CallbackHandler extends Handler {

        private final WeakReference<EventCallback> listenerRef;

        public CallbackHandler(Looper looper, EventCallback listener) {
            super(looper);
            this.listenerRef = new WeakReference<EventCallback>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            EventCallback callback = listenerRef.get();
            // A null task, an object that is not a DownloadFile, or an unknown what code is
            // dropped without a callback.
            if (callback != null && msg.obj != null) {
                if (msg.obj instanceof DownloadFile) {
                    DownloadFile task = (DownloadFile) msg.obj;
                    switch (msg.what) {
                        case 4096: {
                            callback.onTaskAdded(task, msg.arg1);
                            break;
                        }

                        case 4097: {
                            callback.onTaskChanged(task, msg.arg1);
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                }
            }
        }
    }

}
