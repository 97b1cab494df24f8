/*
 * Sends an SMS verification code request and, once the server accepts it, drives a 60-second
 * countdown on the view. requestCode packs its arguments into a CodeRequest and posts it to the
 * worker side, where handleWorkerMessage calls SmsCodeSend and answers with MSG_START or with
 * MSG_ERROR carrying the server's message. MSG_START zeroes the counter and starts a chain of
 * MSG_TICK messages, each re-posting itself one second later until the counter reaches
 * TOTAL_LENGTH. The countdown field is shared by the tick chain and resetCountdown.
 */
package com.brivivia.sdk.account;

import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.SmsCodeSend;

/**
 * 手机验证码倒计时计算类。
 */
public class CodePresenter extends BackgroundPresenter<CodePresenter.CodeView> {

    /**
     * Number of one-second ticks in a countdown, so a full run lasts about 60 seconds.
     */
    private static final int TOTAL_LENGTH = 60;

    /**
     * Codes handled by handleMessage on the view side; 17 below is the only worker-side code.
     */
    private static final int MSG_START = 32;
    private static final int MSG_ERROR = 33;
    private static final int MSG_TICK = 34;

    private static final int MSG_WORKER_SEND_CODE = 17;

    /**
     * Ticks elapsed since MSG_START, counted up from 0; the view is shown TOTAL_LENGTH minus this.
     */
    private int countdown;

    /**
     * 数据回调接口。
     */
    public interface CodeView {
        void onCountdownStarted();

        void onCountdownFinished();

        void showCountdown(int seconds);

        void showError(String error);
    }

    public CodePresenter(CodeView view) {
        super(view);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_START:
                view.onCountdownStarted();
                // Zeroing before the first tick makes every successful request restart a full
                // countdown.
                countdown = 0;
                sendEmpty(MSG_TICK);
                break;
            case MSG_ERROR:
                view.showError((String) msg.obj);
                break;
            case MSG_TICK:
                // Trace: the first tick makes countdown 1 and shows 59; tick 59 shows 1; tick 60
                // fails the check and reports onCountdownFinished, ending the chain.
                countdown++;
                if (countdown < TOTAL_LENGTH) {
                    view.showCountdown(TOTAL_LENGTH - countdown);
                    sendEmptyDelayed(MSG_TICK, 1000L);
                } else {
                    view.onCountdownFinished();
                }
                break;
        }
    }

    /**
     * The type argument is sent to the server as the request's scene.
     */
    public void requestCode(String phone, String countryCode, String captchaKey, int type) {
        CodeRequest param = new CodeRequest();
        param.phone = phone;
        param.areaCode = countryCode;
        param.captcha = captchaKey;
        param.scene = type;

        Message message = obtainWorkerMessage();
        message.what = MSG_WORKER_SEND_CODE;
        message.obj = param;
        message.sendToTarget();
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);

        switch (msg.what) {
            case MSG_WORKER_SEND_CODE: {
                // Messages without a CodeRequest payload are dropped, so neither start nor error
                // is reported.
                if (msg.obj == null || !(msg.obj instanceof CodeRequest)) {
                    return;
                }

                CodeRequest param = (CodeRequest) msg.obj;
                SmsCodeSend request = new SmsCodeSend().requestSmsCode(param.phone, param.areaCode, param.captcha, param.scene);
                if (request.isSuccess()) {
                    sendEmpty(MSG_START);
                } else {
                    Message message = obtainMessage();
                    message.what = MSG_ERROR;
                    message.obj = request.getMessage();
                    message.sendToTarget();
                }
                break;
            }
        }
    }

    /**
     * 结束验证码倒计时。
     */
    public void resetCountdown() {
        // Stops the chain through the pending tick rather than removing it: that tick raises
        // countdown to 61, fails the limit check and calls onCountdownFinished.
        this.countdown = TOTAL_LENGTH;
    }

    /**
     * Carries requestCode's arguments from the caller to the worker side in Message.obj.
     */
    private static class CodeRequest {
        String phone;
        String areaCode;
        String captcha;
        int scene;
    }
}
