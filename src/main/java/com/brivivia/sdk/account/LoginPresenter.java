/*
 * Drives login, registration and saved-account listing for a LoginView. login records a mode (1
 * SMS code, 2 password, 3 token) and a Bundle of credentials, stamps a fresh requestId and queues
 * message 17. The handler for that message starts a thread, which runs the matching request and
 * checks at each stage that requestId still matches, so cancel or a newer login drops stale work.
 * Results come back as numbered messages that handleMessage maps to view callbacks. checkAccount
 * and authenticate pack their fields into one semicolon-joined string for messages 19 and 18, and
 * saved accounts are loaded through RxHelper.
 */
package com.brivivia.sdk.account;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.api.request.BaseApiRequest;
import com.brivivia.sdk.api.request.PasswordLoginRequest;
import com.brivivia.sdk.api.request.Register;
import com.brivivia.sdk.api.request.RegisterByPhoneRequest;
import com.brivivia.sdk.api.request.SmsCodeLoginRequest;
import com.brivivia.sdk.api.request.TokenLoginRequest;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.RxHelper;

import java.util.List;

/**
 * 说明:登录页presenter
 */
public class LoginPresenter extends BackgroundPresenter<LoginPresenter.LoginView> {
    /**
     * Login mode set by login: 1 is SMS code, 2 is password and 3 is token. It also decides which
     * extras key getAccountName reads.
     */
    private int type;
    /**
     * Credentials for the current mode, keyed phone/smsCode, username/pwd or
     * username/token/userid. They are kept so retry can resend them, and the token entry is
     * blanked when a token login is reported finished.
     */
    private Bundle extras;
    /**
     * Identifies the latest login. login sets it from the clock and clearRequestId empties it, so
     * a running thread whose captured id no longer matches stops at its next check.
     */
    private String requestId;

    public interface LoginView {
        void showLoading();

        void hideLoading();

        void showAccounts(List<UserInfo> userData, int type);

        void onRequestStart();

        void onLoginSuccess();

        void onLoginFailed();

        void onRegisterStart();

        void onRegisterSuccess();

        void onRegisterFailed();

        void onLogout();

        void onTokenInvalid();

        void onBindRequired();
    }

    public LoginPresenter(LoginView view) {
        super(view);
    }

    private void runLogin(final String requestId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!requestId.equals(LoginPresenter.this.requestId)) {
                    return;
                }
                // Message 1 becomes view.showLoading in handleMessage. The check that follows
                // keeps a cancel made at this point from still starting the network call.
                sendEmpty(1);
                if (!requestId.equals(LoginPresenter.this.requestId)) {
                    return;
                }
                //请求
                BaseApiRequest request = null;
                if (type == 1) {
                    String phone = extras.getString("phone");
                    String smsCode = extras.getString("smsCode");
                    request = new SmsCodeLoginRequest().loginBySms(phone, smsCode);
                } else if (type == 2) {
                    final String username = extras.getString("username");
                    final String password = extras.getString("pwd");
                    request = new PasswordLoginRequest().loginByPassword(username, password);
                } else if (type == 3) {
                    String username = extras.getString("username");
                    String token = extras.getString("token");
                    String userid = extras.getString("userid");
                    request = new TokenLoginRequest().loginByToken(username, token, userid);
                }
                // This check comes after the network call, so a cancelled or superseded attempt
                // neither sets the current user nor notifies the view.
                if (!requestId.equals(LoginPresenter.this.requestId)) {
                    return;
                }
                // Success needs both the success flag and a UserInfo. The user becomes current
                // before message 2, which maps to onLoginSuccess, is sent.
                if (request.isSuccess() && request.getUserInfo() != null) {
                    UserManager.setCurrentUser(request.getUserInfo());
                    sendEmpty(2);
                } else {
                    // When a token login is reported finished, the stored token is set empty, so
                    // retry sends an empty token instead of the old one. The view also gets
                    // onTokenInvalid, besides the toast and the failure message.
                    if (request instanceof TokenLoginRequest) {
                        TokenLoginRequest loginRequest = (TokenLoginRequest) request;
                        if (loginRequest.isFinished()) {
                            extras.putString("token", "");
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (view != null) {
                                        view.onTokenInvalid();
                                    }
                                }
                            });
                        }
                    }
                    // Every failure shows the server message and sends 3, which maps to
                    // view.onLoginFailed.
                    showToast(request.getMessage());
                    sendEmpty(3);
                }
            }
        }).start();
    }

    /**
     * Each call replaces type, extras and requestId, removes any queued 17 and queues a new one
     * carrying the id. Example: a call at clock 1000 gets id "1000", and a thread still holding an
     * older id stops at its next check.
     */
    public void login(int type, Bundle extras) {
        this.type = type;
        this.extras = extras;
        this.requestId = String.valueOf(System.currentTimeMillis());
        Message message = obtainWorkerMessage();
        message.what = 17;
        message.obj = requestId;
        removeWorkerMessages(17);
        sendWorkerMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                view.showLoading();
                break;
            case 2:
                view.onLoginSuccess();
                break;
            case 3:
                view.onLoginFailed();
                break;
            case 4:
                view.hideLoading();
                break;
            case 5:
                view.onRequestStart();
                break;
            case 6:
                // A toast is shown only when the message carries non-empty text; view.onLogout is
                // called either way.
                if (msg.obj != null && !TextUtils.isEmpty((String) msg.obj)) {
                    ToastUtils.show((String) msg.obj);
                }
                view.onLogout();
                break;
            case 7:
                view.onRegisterStart();
                break;
            case 8:
                view.onRegisterSuccess();
                break;
            case 9:
                view.onRegisterFailed();
                break;
            case 16:
                view.onBindRequired();
                break;
        }
    }

    /**
     * Joins the three values with semicolons for message 19 and replaces one not yet handled. The
     * worker splits with limit -1, so empty fields survive. It passes the first part as the phone,
     * the second as the code and the third as the password, so "a;b;c" becomes registerByPhone(a,
     * b, c).
     */
    public void checkAccount(String username, String password, String code) {
        Message message = obtainWorkerMessage();
        message.what = 19;
        message.obj = username + ";" + password + ";" + code;
        removeWorkerMessages(19);
        sendWorkerMessage(message);
    }

    /**
     * Joins four fields for message 18. The worker splits without a limit, so trailing empty
     * fields are dropped, and unless exactly four parts remain, email and code are sent empty.
     * Example: "u;p;;" splits into two parts, giving an empty email and code.
     */
    public void authenticate(String username, String password, String email, String code) {
        Message message = obtainWorkerMessage();
        message.what = 18;
        message.obj = username + ";" + password + ";" + email + ";" + code;
        removeWorkerMessages(18);
        sendWorkerMessage(message);
    }


    @Override
    public void handleWorkerMessage(Message msg) {
        switch (msg.what) {
            case 17:
                // The id comes from the message rather than the field, so runLogin compares the id
                // captured when login was called with the current one.
                String requestId = (String) msg.obj;
                runLogin(requestId);
                break;
            case 18:
                // Message 5, mapped to onRequestStart, is sent before the register request runs.
                sendEmpty(5);
                String[] info = ((String) msg.obj).split(";");
                String username = info[0];
                String password = info[1];
                String email = "";
                String code = "";
                if (info.length == 4) {
                    email = info[2];
                    code = info[3];
                }
                Register register = new Register().requestRegister(username, password, email, code);
                // On success the user becomes current and message 6 carries the server message,
                // which handleMessage shows as a toast before calling onLogout. On failure the
                // view gets 7, mapped to onRegisterStart.
                if (register.isSuccess() && register.getUserInfo() != null) {
                    UserManager.setCurrentUser(register.getUserInfo());
                    Message m = new Message();
                    m.what = 6;
                    m.obj = register.getMessage();
                    sendMessage(m);
                } else {
                    ToastUtils.show(register.getMessage());
                    sendEmpty(7);
                }
                break;
            case 19:
                // Message 8, mapped to onRegisterSuccess, is sent before the request runs. The
                // outcome follows as 9, mapped to onRegisterFailed, on success, or as 16, mapped
                // to onBindRequired, on failure.
                sendEmpty(8);
                String[] args = ((String) msg.obj).split(";", -1);
                String phone = args[0];
                String code2 = args[1];
                String pwd = args[2];
                RegisterByPhoneRequest r1 = new RegisterByPhoneRequest().registerByPhone(phone, code2, pwd);
                if (r1.isSuccess()) {
                    // After a phone registration the best cached user, if any, keeps its entry but loses
                    // its token, so it cannot log in by token until it signs in again.
                    UserInfo userInfo = UserCache.loadBestUser();
                    if (userInfo != null) {
                        userInfo.setToken("");
                        UserCache.saveUser(userInfo);
                    }
                    sendEmpty(9);
                } else {
                    ToastUtils.show(r1.getMessage());
                    sendEmpty(16);
                }
                break;
        }
    }

    /**
     * Reruns login with the stored type and extras under a fresh requestId.
     */
    public void retry() {
        login(type, extras);
    }

    public int getType() {
        return type;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void clearRequestId() {
        requestId = "";
    }

    public void cancel() {
        // Emptying requestId stops a running attempt at its next check. Removing 17 drops an
        // attempt that has not started, and message 4 maps to hideLoading.
        clearRequestId();
        removeWorkerMessages(17);
        sendEmpty(4);
    }

    public void loadAccountList() {
        // Cached accounts that have a token are shown with type 1; loadRecentAccounts below does
        // the same from UserCache.loadAllFromSd with type 0.
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            @Override
            protected Object supply() {
                return loadAccounts();
            }

            protected List<UserInfo> loadAccounts() {
                return UserCache.loadAllWithToken();
            }

        }).subscribe(new RxHelper.ValueConsumer<List<UserInfo>>() {
            @Override
            protected void onValue(List<UserInfo> value) {
                view.showAccounts(value, 1);
            }
        });
    }

    public void loadRecentAccounts() {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            @Override
            protected Object supply() {
                return loadAccounts();
            }

            protected List<UserInfo> loadAccounts() {
                return UserCache.loadAllFromSd();
            }

        }).subscribe(new RxHelper.ValueConsumer<List<UserInfo>>() {
            @Override
            protected void onValue(List<UserInfo> value) {
                view.showAccounts(value, 0);
            }
        });
    }

    /**
     * 获取当前登录账号的名称
     *
     * @return 手机号/账号/用户名
     */
    public String getAccountName() {
        // Returns an empty string for any type other than 1, 2 or 3. Type 1 reads phone, and types
        // 2 and 3 read username.
        String accountName = "";
        if (type == 1) {
            accountName = extras.getString("phone");
        } else if (type == 2) {
            accountName = extras.getString("username");
        } else if (type == 3) {
            accountName = extras.getString("username");
        }
        return accountName;
    }
}
