/*
 * Registers an account on the worker handler and reports progress to a LoginView through post.
 * startLogin stores the credentials in fields and queues message 1. handleWorkerMessage reads
 * those fields and calls the Register request. On success it stores the returned user in
 * UserManager, clears the logged-out preference flag and broadcasts LOGIN_SUCCESS, all before
 * telling the view.
 */
package com.brivivia.android.presenter;

import android.content.Intent;
import android.os.Message;

import com.brivivia.android.common.navigation.SettingPreference;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.api.request.Register;
import com.brivivia.sdk.common.account.UserManager;

public class AccountRegisterPresenter extends BackgroundPresenter<AccountRegisterPresenter.LoginView> {

    /**
     * These fields are written by startLogin and read later by handleWorkerMessage, so a second
     * startLogin before message 1 is handled replaces the credentials the queued request will use.
     */
    private String account;
    private String password;

    public AccountRegisterPresenter(LoginView view) {
        super(view);
    }

    /**
     * 开始登录
     */
    public void startLogin(String account, String password) {
        this.account = account;
        this.password = password;
        // Message 1 is the only id handleWorkerMessage acts on, so the caller returns before the
        // register request runs.
        sendWorkerEmpty(1);
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 1: {
                // Each view callback is wrapped in post, because this method runs for worker
                // messages and not on the view's thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.onLoginStart();
                    }
                });
                // 要调用接口进行登录操作
                Register register = new Register().
                        requestRegister(account, password, "", "");
                // Success needs both the request flag and a non-null user, so a reported success
                // with no user takes the failure branch.
                if (register.isSuccess() && register.getUserInfo() != null) {
                    // 登录成功
                    // 把UserInfo对象传递至UserManager管理
                    UserManager.setCurrentUser(register.getUserInfo());

                    // 取消'用户已退出'标志
                    SettingPreference.getPrefs().setUserLogout(false);

                    // The broadcast is sent after the current user and preference flag are set, so
                    // receivers that refresh on LOGIN_SUCCESS already see the new user.
                    BroadcastUtils.sendLocalBroadcast(new Intent(
                            "com.brivivia.sdk.LOGIN_SUCCESS"));

                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onLoginSuccess();
                        }
                    });
                } else {
                    // 登录失败
                    ToastUtils.show(register.getMessage());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onLoginFailed();
                        }
                    });
                }
            }
            break;
        }
    }


    public interface LoginView {
        void onLoginStart();

        void onLoginSuccess();

        void onLoginFailed();
    }
}
