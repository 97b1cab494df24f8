/*
 * Account registration screen. It validates the username, the password and the licence checkbox,
 * then hands the credentials to AccountRegisterPresenter. The presenter reports back through the
 * LoginView callbacks: onLoginStart shows a loading overlay over mContentLayout, onLoginFailed
 * hides it, and onLoginSuccess closes the screen. A toggle button switches the password field
 * between hidden and visible input. A licence link opens a web page built from the API base URL.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.AccountRegisterPresenter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 账号注册页
 */
public class RegisterActivity extends BaseTitleActivity implements AccountRegisterPresenter.LoginView {
    @BindView(R.id.app_content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.ppx_et_username)
    EditText mEtUserName;
    @BindView(R.id.ppx_et_pwd)
    EditText mEtPwd;
    @BindView(R.id.ppx_iv_toggle_pwd)
    ImageButton mTogglePwd;
    @BindView(R.id.ppx_cb_licence)
    CheckBox mCbLicence;
    @BindView(R.id.ppx_btn_register)
    Button mBtnRegister;
    @BindView(R.id.ppx_tv_register_licence)
    TextView mTvLicence;

    /**
     * createPresenter returns this, and onClick later casts getPresenter() to
     * AccountRegisterPresenter on that basis.
     */
    public AccountRegisterPresenter createRegisterPresenter() {
        return new AccountRegisterPresenter(this);
    }

    /**
     * Loading overlay over mContentLayout, created in onCreate; the login callbacks expect it to
     * exist by then.
     */
    private StatusView registerHelper;


    @Override
    public void onLoginStart() {
        registerHelper.showDefaultLoading();
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void onLoginFailed() {
        // Removing the overlay lets the user edit the fields and submit again.
        registerHelper.hide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("账号注册");
        // Needs mContentLayout to be bound already, so it comes after super.onCreate.
        registerHelper = new StatusView(mContentLayout);
        // This sets 129, the hidden-password state that the toggle in onClick compares against.
        mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    @OnClick({R.id.ppx_iv_toggle_pwd, R.id.ppx_btn_register, R.id.ppx_tv_register_licence})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ppx_btn_register:
                String loginName = mEtUserName.getText().toString();
                String loginPwd = mEtPwd.getText().toString();
                // Only length is tested here, 4 to 16 characters inclusive. Checks run in order:
                // username, then password, then licence, and the first failure shows its toast and
                // stops. For example, a three-character name fails with the account message before
                // the password is looked at.
                if (!TextUtils.isEmpty(loginName) && loginName.length() >= 4 && loginName.length() <= 16) {
                    if (!TextUtils.isEmpty(loginPwd) && loginPwd.length() >= 4 && loginPwd.length() <= 16) {
                        if (mCbLicence.isChecked()) {
                            ((AccountRegisterPresenter) getPresenter()).startLogin(loginName, loginPwd);
                            // The keyboard is hidden after the request starts, so the loading
                            // overlay is not covered.
                            hideKeyboard(this);
                            return;
                        }
                        showToast("请先阅读并勾选同意《用户协议与隐私政策》哦～");
                        return;
                    }
                    showToast("请输入4-16位数字/字母密码");
                    return;
                }
                showToast("请输入4-16位数字/字母账号");
                return;
            case R.id.ppx_iv_toggle_pwd:
                // 144 is TYPE_TEXT_VARIATION_VISIBLE_PASSWORD and 129 is the hidden value set in
                // onCreate. From the start state, the first tap shows the password and the second
                // hides it again.
                if (mEtPwd.getInputType() == 144) {
                    mEtPwd.setInputType(129);
                    mTogglePwd.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_hide);
                    return;
                }
                mEtPwd.setInputType(144);
                mTogglePwd.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_show);
                return;
            case R.id.ppx_tv_register_licence:
                // Any "/?" in the base URL is removed before the licence path is added, so a base
                // ending in "/?" becomes a plain path prefix.
                ActivityNavigator.openGameWeb(ApiConfig.getBaseUrl().replace("/?", "") + "/html/license.html");
                return;
            default:
                return;
        }
    }
}
