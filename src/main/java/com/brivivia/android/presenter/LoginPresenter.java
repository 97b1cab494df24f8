/*
 * Drives the login screen. loginWithPassword, loginWithToken and loginWithSms pack their arguments
 * into a Bundle and send a worker message with code 2, 1 or 3. loadAccounts and loadRecentAccounts
 * send the bare codes 4 and 5. handleWorkerMessage reads these codes back and either loads cached
 * accounts or builds and runs one login request, then reports to the LoginView through post. A
 * successful login stores the user in UserManager, sends the LOGIN_SUCCESS local broadcast and
 * clears the logout flag in SettingPreference. The presenter also registers for that same
 * broadcast, so a login made anywhere calls onLoginSuccess on its view.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.common.navigation.SettingPreference;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.api.request.BaseApiRequest;
import com.brivivia.sdk.api.request.PasswordLoginRequest;
import com.brivivia.sdk.api.request.SmsCodeLoginRequest;
import com.brivivia.sdk.api.request.TokenLoginRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录界面逻辑
 */
public class LoginPresenter extends BackgroundPresenter<LoginPresenter.LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // TextUtils.equals gives false when the action is null, so an intent without an action
        // falls through here.
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction()) && view != null) {
            view.onLoginSuccess();
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        // This entry is what lets onBroadcastReceived see LOGIN_SUCCESS; it is added after
        // whatever the superclass puts in the list.
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
    }

    /**
     * 密码登录
     */
    public void loginWithPassword(String username, String password) {
        // The keys username and pwd must match the names that case 2 of handleWorkerMessage reads
        // back. With a renamed key, Bundle.getString returns null and the request gets a null
        // argument.
        Bundle args = new Bundle();
        args.putString("username", username);
        args.putString("pwd", password);

        Message msg = obtainWorkerMessage();
        // Code 2 selects the password branch. Each of the codes 1 to 5 used in this class picks
        // exactly one branch of handleWorkerMessage.
        msg.what = 2;
        msg.obj = args;
        msg.sendToTarget();
    }

    /**
     * Token登录
     */
    public void loginWithToken(String username, String token, String userid) {
        Bundle args = new Bundle();
        args.putString("username", username);
        args.putString("token", token);
        args.putString("userid", userid);

        Message msg = obtainWorkerMessage();
        // Code 1 selects the token branch, which is also the only branch that can report retry as
        // true.
        msg.what = 1;
        msg.obj = args;
        msg.sendToTarget();
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);

        // Codes 4 and 5 only read cached accounts: they skip onLoading and go straight to
        // onAccountsLoaded through post.
        if (msg.what == 4) {
            final List<UserInfo> accounts = UserCache.loadAllWithToken();
            post(new Runnable() {
                @Override
                public void run() {
                    view.onAccountsLoaded(accounts);
                }
            });
        } else if (msg.what == 5) {
            // Code 5 reads through loadAllFromSd rather than loadAllWithToken. Both lists reach
            // the same onAccountsLoaded callback, so the view cannot tell which list it got from
            // the callback alone.
            final ArrayList<UserInfo> recentAccounts = UserCache
                    .loadAllFromSd();
            post(new Runnable() {
                @Override
                public void run() {
                    view.onAccountsLoaded(recentAccounts);
                }
            });
        } else {
            // This stays null when msg.what matches no case (for example a code of 7). The check
            // below then turns it into the generic 登录失败 error.
            BaseApiRequest request = null;

            // onLoading is posted before the request is built, so it is queued ahead of any
            // success or error callback for the same attempt.
            if (view != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.onLoading();
                    }
                });
            }

            switch (msg.what) {
                case 1:
                    Bundle args1 = (Bundle) msg.obj;
                    String username = args1.getString("username");
                    String token = args1.getString("token");
                    String userid = args1.getString("userid");

                    request = new TokenLoginRequest().loginByToken(username,
                            token, userid);
                    break;
                case 2:
                    Bundle args2 = (Bundle) msg.obj;
                    // This reuses the username variable declared in case 1, because all cases of
                    // one switch share a single scope.
                    username = args2.getString("username");
                    String pwd = args2.getString("pwd");
                    request = new PasswordLoginRequest().loginByPassword(
                            username, pwd);
                    break;
                case 3:
                    Bundle args3 = (Bundle) msg.obj;
                    String phone = args3.getString("phone");
                    String smscode = args3.getString("smscode");
                    request = new SmsCodeLoginRequest().loginBySms(phone, smscode);
                    break;
            }

            // Success needs both isSuccess and a non-null UserInfo. A successful request without a
            // user still ends in onLoginError, with retry false.
            if (request != null && request.isSuccess()) {
                UserInfo user = request.getUserInfo();
                if (user != null) {
                    UserManager.setCurrentUser(user);
                    // The broadcast also reaches this presenter's own onBroadcastReceived, so
                    // onLoginSuccess may run twice: once from the broadcast and once from the post
                    // below.
                    BroadcastUtils.sendLocalBroadcast(new Intent(
                            "com.brivivia.sdk.LOGIN_SUCCESS"));
                    // The logout flag is cleared only on this success path, so it is left
                    // untouched by any failed attempt.
                    SettingPreference.getPrefs().setUserLogout(false);
                    if (view != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                view.onLoginSuccess();
                            }
                        });
                    }
                } else {
                    if (view != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                view.onLoginError("登录失败", false);
                            }
                        });
                    }
                }
            } else {
                if (view != null) {
                    // A null request means no case matched, so there is no server message to show
                    // and the fixed text is used.
                    final String errorMsg = request == null ? "登录失败"
                            : request.getMessage();
                    // The retry flag comes from isFinished() and only applies to token logins;
                    // other request types always pass false.
                    final boolean retry = (request instanceof TokenLoginRequest) ? ((TokenLoginRequest) request).isFinished()
                            : false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onLoginError(errorMsg, retry);
                        }
                    });
                }
            }
        }
    }

    /*
     * 手机短信验证码登录
     */
    public void loginWithSms(String phone, String smscode) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("smscode", smscode);

        Message msg = obtainWorkerMessage();
        msg.what = 3;
        msg.obj = args;
        msg.sendToTarget();
    }

    /**
     * 查询所有账号
     */
    public void loadAccounts() {
        sendWorkerEmpty(4);
    }

    /**
     * 查询最近登录过的账号
     */
    public void loadRecentAccounts() {
        sendWorkerEmpty(5);
    }

    /**
     * Every callback reaches the view either through post or from onBroadcastReceived;
     * onLoginSuccess can come from both.
     */
    public interface LoginView {
        void onLoading();

        void onLoginError(String errorMsg, boolean retry);

        void onAccountsLoaded(List<UserInfo> accounts);

        void onLoginSuccess();
    }
}
