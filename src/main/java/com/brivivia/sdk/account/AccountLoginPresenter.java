/*
 * Submits a phone-bind login on the worker and reports the outcome to a view: login copies its
 * four arguments into fields and queues MSG_PHONE_BIND, and handleWorkerMessage reads those
 * fields, runs the PhoneBind request synchronously and posts showLoading followed by showUser or
 * showFailure.
 */
package com.brivivia.sdk.account;

import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.PhoneBind;
import com.brivivia.sdk.common.account.UserInfo;

public class AccountLoginPresenter extends BackgroundPresenter<AccountLoginPresenter.AccountLoginView> {

    private static final int MSG_PHONE_BIND = 16;

    private String userName;
    private String password;
    private String channel;
    private String code;

    public AccountLoginPresenter(AccountLoginView view) {
        super(view);
    }

    public void login(String userName, String password, String channel, String code) {
        this.userName = userName;
        this.password = password;
        this.channel = channel;
        this.code = code;
        // The fields must be set before this call; repeated calls before the worker runs overwrite
        // them, and each queued message sends the latest values.
        sendWorkerEmpty(MSG_PHONE_BIND);
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case MSG_PHONE_BIND:
                // showLoading is posted rather than called directly because this code runs on the
                // worker.
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoading();
                    }
                });
                // Kept final so the posted Runnables can read the user info or failure message
                // after this method returns.
                final PhoneBind phoneBind = new PhoneBind().requestPhoneBind(userName, password, channel, code);
                if (phoneBind.isSuccess()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.showUser(phoneBind.getUserInfo());
                        }
                    });
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.showFailure(phoneBind.getMessage());
                        }
                    });
                }
                break;
        }
    }

    public interface AccountLoginView {
        void showLoading();

        void showUser(UserInfo userInfo);

        void showFailure(String msg);

    }
}
