/*
 * Registers through PhoneLogin with username, password, email and code and reports to a
 * RegisterView. register stores the four values in fields and queues message 16.
 * handleWorkerMessage posts showLoading, runs the request with the field values current at that
 * moment, and then posts onSuccess with the returned UserInfo or onFailure with the server
 * message.
 */
package com.brivivia.sdk.account;

import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.PhoneLogin;
import com.brivivia.sdk.common.account.UserInfo;

public class RegisterPresenter extends BackgroundPresenter<RegisterPresenter.RegisterView> {

    private String username;
    private String password;
    private String email;
    private String code;

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    public interface RegisterView {

        void showLoading();

        void onSuccess(UserInfo userInfo);

        void onFailure(String message);

    }

    /**
     * The fields are overwritten before the message is queued, so a message 16 still waiting reads
     * these newer values.
     */
    public void register(String username, String password, String email, String code) {
        this.username = username;
        this.password = password;
        this.email = email;
        this.code = code;
        sendWorkerEmpty(16);
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 16:
                // Loading is posted before the request is made, so the view can switch to it ahead
                // of the result callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoading();
                    }
                });
                final PhoneLogin request = new PhoneLogin().requestPhoneLogin(username, password, email, code);
                if (request.isSuccess()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onSuccess(request.getUserInfo());
                        }
                    });
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onFailure(request.getMessage());
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
