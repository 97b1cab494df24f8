/*
 * Changes an account's password through ChangePasswordRequest and reports the outcome to an
 * AccountUpdateView. update stores name, password and captcha in fields and queues message 16.
 * handleWorkerMessage then runs the request with the current field values and uses post to deliver
 * onSuccess with the returned UserInfo or onFailure with the server message.
 */
package com.brivivia.sdk.account;

import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.ChangePasswordRequest;
import com.brivivia.sdk.common.account.UserInfo;

public class AccountUpdatePresenter extends BackgroundPresenter<AccountUpdatePresenter.AccountUpdateView> {

    private String accountName;
    private String password;
    private String captcha;

    public AccountUpdatePresenter(AccountUpdateView view) {
        super(view);
    }

    public interface AccountUpdateView {

        void onSuccess(UserInfo userInfo);

        void onFailure(String message);

    }

    /**
     * The fields are replaced before the message is queued, so an earlier message 16 not yet
     * handled will run with these values instead of its own.
     */
    public void update(String accountName, String password, String captcha) {
        this.accountName = accountName;
        this.password = password;
        this.captcha = captcha;
        sendWorkerEmpty(16);
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 16:
                final ChangePasswordRequest request = new ChangePasswordRequest().changePassword(accountName, password, captcha);
                // Failure gives the view only the request's message, and onSuccess is not called.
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
