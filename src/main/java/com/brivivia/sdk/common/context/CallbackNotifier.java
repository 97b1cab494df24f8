/*
 * Forwards login and payment outcomes to the game's registered callbacks on the main thread. Each
 * notify method logs, then posts a Runnable to a Handler on the main Looper; the Runnable reads
 * the current listener from SdkState when it runs, not when it is posted. Listener exceptions are
 * caught and printed, since an exception thrown out of a Handler Runnable would crash the main
 * thread. Login also schedules the online-time and guide-image checks and may show the float menu.
 */
package com.brivivia.sdk.common.context;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brivivia.framework.log.Logger;
import com.brivivia.sdk.account.OnlineControlPresenter;
import com.brivivia.sdk.common.helper.FloatMenuView;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.core.ResponseListener;
import com.brivivia.sdk.core.ResultCallback;

/**
 * 回调通知者。
 */
public final class CallbackNotifier {

    /**
     * Bound to the main Looper when the class loads, so the notify methods can be called from any
     * thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postOnMain(Runnable r) {
        mainHandler.post(r);
    }

    public static void postOnMainDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    /**
     * 通知支付成功
     */
    public static void notifyPaySuccess(final String result) {
        Logger.logDebug("--notifyPaySuccess.");
        postOnMain(new Runnable() {
            @Override
            public void run() {
                // A null listener means the event is silently dropped.
                ResponseListener listener = SdkState.getPayListener();
                if (listener != null) {
                    try {
                        listener.onSuccess(result);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 通知用户登录成功
     */
    public static void notifyLoginSuccess(final String userId, final String token) {
        Logger.logDebug("--notifyLoginSuccess. userId=" + userId);

        // 调度未成年人在线检查
        postOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                OnlineControlPresenter.getInstance().scheduleIdentityCheck();

                // 调度第1次定时查询任务（用来获取在线时长信息）
                if (SdkContext.getInstance().getConfigInt6() == 1
                        && SdkContext.getInstance().getConfigInt7() > 0) {
                    // Reached only when config int 6 is 1 and config int 7 is above 0.
                    OnlineControlPresenter.getInstance().scheduleFirstCheck();
                }

            }
        }, 1000L);

        postOnMain(new Runnable() {
            @Override
            public void run() {
                ResultCallback callback = SdkState.getLoginCallback();
                if (callback != null) {
                    try {
                        callback.onResult(userId, token);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                // The top activity can be null when it was never set or has been collected; the
                // plugin and float menu load only when AppUtils.isFlagEnabled allows it.
                Activity activity = SdkState.getTopActivity();
                if (activity != null && AppUtils.isFlagEnabled(activity)) {
                    AppUtils.loadPlugin(activity);
                    FloatMenuView.getInstance(activity).show();
                }
            }
        });
    }

    /**
     * 通知支付取消
     */
    public static void notifyPayCancel() {
        Logger.logDebug("--notifyPayCancel.");
        postOnMain(new Runnable() {
            @Override
            public void run() {
                ResponseListener listener = SdkState.getPayListener();
                if (listener != null) {
                    try {
                        // Cancellation is reported through the listener's onStart method.
                        listener.onStart();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 通知支付失败
     */
    public static void notifyPayFailed(final String error) {
        Logger.logDebug("--notifyPayFailed.");
        postOnMain(new Runnable() {
            @Override
            public void run() {
                ResponseListener listener = SdkState.getPayListener();
                if (listener != null) {
                    try {
                        listener.onError(error);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

}
