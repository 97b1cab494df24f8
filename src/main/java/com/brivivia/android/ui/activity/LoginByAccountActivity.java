/*
 * Account-and-password login screen. Setup resets the form, wires the listeners, then asks the
 * presenter for recent accounts; they come back through onAccountsLoaded, which may prefill the
 * first one via fillAccount. A stored token is shown as a fixed placeholder in the password field
 * and tracked by hasSavedPwd and savedPwd, and any change to the password text drops that state
 * through pwdWatcher. The login button validates input and calls the presenter with either the
 * typed password or the stored token, and results return through onLoading, onLoginError and
 * onLoginSuccess. The account popup shares accountList and calls back into fillAccount and
 * removeAccount.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.LoginPresenter;
import com.brivivia.android.ui.dialog.AccountListPopup;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号密码登陆
 */
public class LoginByAccountActivity extends BaseTitleActivity implements LoginPresenter.LoginView, AccountListPopup.AccountSelectListener {

    /**
     * Shown in the password field in place of a stored token; its length puts the cursor at the
     * end after filling.
     */
    private final String pwdPlaceholder = "XXXXXXXXXX";
    @BindView(R.id.ppx_cb_save_pwd)
    CheckBox mPpxCbSavePwd;
    @BindView(R.id.app_content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.ppx_et_username)
    EditText mEtUserName;
    @BindView(R.id.ll_username)
    LinearLayout mLlUsername;
    @BindView(R.id.ppx_iv_clear_account)
    ImageView mIvClearAccount;
    @BindView(R.id.ppx_iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R.id.ppx_iv_more)
    ImageView mIvMore;
    @BindView(R.id.ppx_iv_toggle_pwd)
    ImageButton mTogglePwd;
    @BindView(R.id.ppx_et_pwd)
    EditText mEtPwd;
    @BindView(R.id.ppx_tv_phone_login)
    TextView mTvPhoneLogin;
    @BindView(R.id.ppx_tv_account_register)
    TextView mTvRegister;
    @BindView(R.id.ppx_btn_login)
    Button mBtnLogin;
    @BindView(R.id.ppx_tv_find_pwd)
    TextView mTvFindPwd;
    AccountListPopup accountPopup;
    /**
     * True only while the password field holds the placeholder for a stored token. fillAccount
     * sets it last, and pwdWatcher resets it on any password text change, including setText calls
     * from code.
     */
    private boolean hasSavedPwd;
    /**
     * Holds the selected account's user id, from getUserId, which is passed as the third argument
     * of loginWithToken.
     */
    private String savedToken;
    private StatusView loadingView;
    /**
     * Recent accounts from the presenter; the same list is handed to the popup, and removeAccount
     * removes entries by the popup's position index.
     */
    private List<UserInfo> accountList = new ArrayList<>();
    /**
     * Stored token of the selected account, sent instead of the field text while hasSavedPwd is
     * true; pwdWatcher clears both together.
     */
    private String savedPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_login_by_account;
    }

    public LoginByAccountActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("账号登录");
        loadingView = new StatusView(mContentLayout);
        setupView(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns setup for a reused instance, so a new username extra is applied and recent
        // accounts are requested again.
        setupView(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    /**
     * Factory used by createPresenter; the casts to LoginPresenter elsewhere in this class depend
     * on it returning that type.
     */
    public LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Puts the form into its resting state, with cursors and helper icons hidden and the password
     * masked. It applies an optional username extra, installs the listeners, and then requests
     * recent accounts, whose answer arrives in onAccountsLoaded.
     */
    private void setupView(Intent intent) {
        mIvClearPwd.setVisibility(View.GONE);
        mIvClearAccount.setVisibility(View.GONE);
        mEtUserName.setCursorVisible(false);
        mEtPwd.setCursorVisible(false);
        mTogglePwd.setVisibility(View.GONE);
        AppUtils.setUnderlinedHtml(mTvPhoneLogin, getResources().getString(R.string.app_phone_login));
        if (intent != null) {
            String userName = intent.getStringExtra("username");
            if (!TextUtils.isEmpty(userName)) {
                mEtUserName.setText(userName);
                mEtUserName.setSelection(userName.length());
                mEtPwd.setText("");
            }
        }
        mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTogglePwd.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_hide);
        // Helper icons appear only on touch and hide again when their field loses focus.
        mEtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mIvClearAccount.setVisibility(View.GONE);
                }
            }
        });
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mIvClearPwd.setVisibility(View.GONE);
                    mTogglePwd.setVisibility(View.GONE);
                }
            }
        });
        // Returning false lets the EditText still handle the touch; a tap shows the cursor, and
        // the clear icon appears only when there is text to clear.
        mEtUserName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mEtUserName.setCursorVisible(true);
                        mIvClearAccount.setVisibility(TextUtils.isEmpty(mEtUserName.getText()) ? View.GONE : View.VISIBLE);
                        break;
                }
                return false;
            }
        });
        mEtPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mEtPwd.setCursorVisible(true);
                        mIvClearPwd.setVisibility(TextUtils.isEmpty(mEtPwd.getText()) ? View.GONE : View.VISIBLE);
                        mTogglePwd.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
        // While a stored token is shown, the delete key clears the whole placeholder instead of
        // one character; that text change also resets hasSavedPwd through pwdWatcher.
        mEtPwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && hasSavedPwd) {
                    mEtPwd.setText("");
                }
                return false;
            }
        });
        mEtPwd.addTextChangedListener(pwdWatcher);
        mEtUserName.addTextChangedListener(accountWatcher);
        ((LoginPresenter) presenter).loadRecentAccounts();
    }

    /**
     * Single handler for all eight bound clickable views, dispatched on the view id.
     */
    @OnClick({R.id.ppx_iv_clear_account, R.id.ppx_iv_clear_pwd, R.id.ppx_iv_more, R.id.ppx_iv_toggle_pwd,
            R.id.ppx_tv_phone_login, R.id.ppx_tv_account_register, R.id.ppx_btn_login, R.id.ppx_tv_find_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ppx_btn_login:
                String name = mEtUserName.getText().toString();
                String pwd = mEtPwd.getText().toString();
                // The account must be 4 to 16 characters: "abc" (3 characters) gets a toast and no
                // request is sent.
                if (TextUtils.isEmpty(name) || name.length() < 4 || name.length() > 16) {
                    showToast("请输入4-16位账号");
                    return;
                }
                // With a stored token shown, the password length rule is skipped because the field
                // holds only the placeholder, and login takes the token path with savedPwd and
                // savedToken.
                if (!hasSavedPwd) {//未保存密码
                    if (TextUtils.isEmpty(pwd) || pwd.length() < 4 || pwd.length() > 16) {
                        showToast("请输入4-16位密码");
                        return;
                    }
                    ((LoginPresenter) presenter).loginWithPassword(name, pwd);

                } else {
                    ((LoginPresenter) presenter).loginWithToken(name, savedPwd, savedToken);
                }
                // The checkbox is saved after the request starts; onAccountsLoaded reads it later
                // to decide whether the first account keeps its token.
                AppPreference.getPrefs().setAutoLogin(mPpxCbSavePwd.isChecked());
                break;
            case R.id.ppx_iv_clear_account:
                mEtUserName.setText("");
                break;
            case R.id.ppx_iv_clear_pwd:
                mEtPwd.setText("");
                break;
            case R.id.ppx_iv_more:
                // The popup opens 200 ms after the keyboard hide request. If it is already
                // showing, the tap does nothing, and the arrow flips up only when it actually
                // opens.
                hideKeyboard(LoginByAccountActivity.this);
                mLlUsername.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (accountPopup == null || !accountPopup.isShowing()) {
                            showAccountPopup();
                            mIvMore.setImageResource(R.drawable.ppx_ic_arrow_up);
                        }
                    }
                }, 200);
                break;
            case R.id.ppx_iv_toggle_pwd:
                // 144 is the input type the else branch sets, so this branch runs while the
                // password is shown in plain text and masks it again.
                if (mEtPwd.getInputType() == 144) {
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mTogglePwd.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_hide);
                } else {
                    // Before text is revealed, a stored-token placeholder is cleared, so only
                    // typed text is ever shown; the clear also resets hasSavedPwd.
                    if (hasSavedPwd) {
                        mEtPwd.setText("");
                    }
                    mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mTogglePwd.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_show);
                }
                if (!TextUtils.isEmpty(mEtPwd.getText())) {
                    mEtPwd.setSelection(mEtPwd.getText().toString().length());
                }
                break;
            case R.id.ppx_tv_account_register:
                startActivity(new Intent(getBaseContext(), RegisterActivity.class));
                break;
            case R.id.ppx_tv_phone_login:
                startActivity(new Intent(getBaseContext(), LoginByPhoneActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Phone login replaces this screen with a fade, while register and find-password
                // leave it underneath.
                finish();
                break;
            case R.id.ppx_tv_find_pwd:
                startActivity(new Intent(getBaseContext(), FindPwdActivity.class));
                break;

        }
    }

    /**
     * Any password change, whether typed or set in code, drops the stored-token state; the clear
     * icon shows only while text remains.
     */
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            savedPwd = "";
            hasSavedPwd = false;
            mIvClearPwd.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Emptying the username also empties the password, which through pwdWatcher drops any stored
     * token.
     */
    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mIvClearAccount.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(s)) {
                mEtPwd.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Loads one account into the form and shows the placeholder when the account has a token.
     * Setting the placeholder fires pwdWatcher, which resets hasSavedPwd, so savedPwd and
     * hasSavedPwd must be assigned after that setText, as they are. The method ends in the resting
     * state and closes the popup if it exists.
     */
    @Override
    public void fillAccount(int position, UserInfo userInfo) {
        mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTogglePwd.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_hide);
        savedToken = userInfo.getUserId();
        mEtUserName.setText("" + userInfo.getUserName());
        mEtUserName.setSelection(mEtUserName.getText().toString().length());
        if (TextUtils.isEmpty(userInfo.getToken())) {
            mEtPwd.setText("");
        } else {
            mEtPwd.setText(pwdPlaceholder);
            mEtPwd.setSelection(pwdPlaceholder.length());
            savedPwd = userInfo.getToken();
            hasSavedPwd = true;
        }
        mEtUserName.setCursorVisible(false);
        mEtPwd.setCursorVisible(false);
        mIvClearAccount.setVisibility(View.GONE);
        mIvClearPwd.setVisibility(View.GONE);
        mTogglePwd.setVisibility(View.GONE);
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
    }

    /**
     * Replaces accountList with the loaded data, and null or empty data hides the arrow. If the
     * username field is empty, the first account is filled in; its token is blanked first unless
     * auto-login was saved as on, so the password stays empty.
     */
    @Override
    public void onAccountsLoaded(List<UserInfo> data) {
        accountList.clear();
        if (data != null && data.size() > 0) {
            accountList.addAll(data);
        }
        mIvMore.setVisibility(accountList.size() == 0 ? View.GONE : View.VISIBLE);
        if (accountList.size() > 0 && TextUtils.isEmpty(mEtUserName.getText().toString())) {
            // This is the same object as accountList.get(0), so blanking its token also changes
            // what the popup lists.
            UserInfo firstData = data.get(0);
            if (!AppPreference.getPrefs().isAutoLogin()) {
                firstData.setToken("");
            }
            fillAccount(0, firstData);
        }
    }

    /**
     * Hides the loading overlay and shows the message; when needReset is true, the password and
     * the matching in-list token are cleared too.
     */
    @Override
    public void onLoginError(String error, boolean needReset) {
        loadingView.hide();
        ToastUtils.show(error);
        if (needReset) {
            onCountdownStarted();
        }
    }

    @Override
    public void onLoading() {
        loadingView.showDefaultLoading();
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    /**
     * Removes the entry at the popup's index from accountList and UserCache, then refreshes the
     * popup. It uses accountPopup as created by showAccountPopup, and when no accounts remain it
     * hides the arrow and closes the popup.
     */
    @Override
    public void removeAccount(int position, UserInfo userInfo) {
        accountList.remove(position);
        UserCache.deleteUser(userInfo);
        accountPopup.setAccounts(accountList);
        if (accountList.size() == 0) {
            mIvMore.setVisibility(View.GONE);
            accountPopup.dismiss();
        }
    }

    /**
     * Clears the password and blanks the token of each accountList entry whose user name equals
     * the typed name, so refilling that account shows an empty password. UserCache is not called
     * here.
     */
    private void onCountdownStarted() {
        mEtPwd.setText("");
        String username = mEtUserName.getText().toString();
        if (!TextUtils.isEmpty(username) && accountList.size() > 0) {
            for (UserInfo userInfo : accountList) {
                if (TextUtils.equals(username, userInfo.getUserName())) {
                    userInfo.setToken("");
                }
            }
        }

    }


    /**
     * Creates the popup once, sized to the username row, with a dismiss listener that turns the
     * arrow back down. Each call refreshes the accounts and shows the popup 2 dp higher, so it
     * overlaps the row slightly.
     */
    private void showAccountPopup() {
        if (accountPopup == null) {
            accountPopup = new AccountListPopup(this, 0);
            accountPopup.setWidth(mLlUsername.getWidth());
            accountPopup.setAccountSelectListener(this);
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvMore.setImageResource(R.drawable.ppx_ic_arrow_down);
                }
            });
        }
        accountPopup.setAccounts(accountList);
        accountPopup.showAsDropDown(mLlUsername, 0, AppUtils.dipToPx(2.0F) * -1);

    }

}
