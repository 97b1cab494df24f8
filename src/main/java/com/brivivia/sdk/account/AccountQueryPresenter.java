/*
 * Logs an account in with name, password and captcha through SmsLoginRequest and reports the
 * outcome to an AccountQueryView. query stores the three values in fields and queues an empty
 * message 16. handleWorkerMessage then runs the request with whatever the fields hold at that
 * moment and uses post to deliver onSuccess or onFailure.
 */
package com.brivivia.sdk.account;

import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.SmsLoginRequest;
import com.brivivia.sdk.common.account.UserInfo;

public class AccountQueryPresenter extends BackgroundPresenter<AccountQueryPresenter.AccountQueryView> {

    private String accountName;
    private String password;
    private String captcha;

    public AccountQueryPresenter(AccountQueryView view) {
        super(view);
    }

    public interface AccountQueryView {

        void onSuccess(UserInfo userInfo);

        void onFailure(String message);

    }

    /**
     * The fields are overwritten before the message is queued, so a message 16 that is still
     * waiting will read these newer values rather than the ones given with its own call.
     */
    public void query(String accountName, String password, String captcha) {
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
                final SmsLoginRequest request = new SmsLoginRequest().login(accountName,password, captcha);
                // The request has already run when login returns, so the result is read here.
                // Success passes the returned UserInfo to the view, and failure passes the server
                // message.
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
