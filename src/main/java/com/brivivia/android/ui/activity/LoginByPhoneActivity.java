/*
 * Phone-number login screen: the user types or picks a phone number, requests an SMS code through
 * a CodePresenter created on first use, and submits phone and code to the LoginPresenter once the
 * licence box is ticked. On create the presenter loads recent accounts, and onAccountsLoaded
 * copies them into accountHistory, which the dropdown popup displays and from which removeAccount
 * deletes entries. The clear icon beside the phone field is kept in step with the field's text by
 * the TextWatcher callbacks, the touch listener and the focus listener. Presenter callbacks drive
 * the code countdown label and the loading overlay, and close the screen on success.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.LoginPresenter;
import com.brivivia.android.ui.dialog.AccountListPopup;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.CodePresenter;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.StatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机号登录
 */
public class LoginByPhoneActivity extends BaseTitleActivity implements TextWatcher, LoginPresenter.LoginView, AccountListPopup.AccountSelectListener, CodePresenter.CodeView {

    @BindView(R.id.app_content_layout)
    LinearLayout mContentLayout;

    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;

    @BindView(R.id.ppx_et_phone)
    EditText mEtPhone;

    @BindView(R.id.ppx_iv_clear)
    ImageView mIvClear;

    @BindView(R.id.ppx_iv_more)
    ImageView mIvMore;

    @BindView(R.id.ppx_et_code)
    EditText mEtSmsCode;

    @BindView(R.id.ppx_tv_get_code)
    TextView mTvGetCode;

    @BindView(R.id.ppx_tv_account_login)
    TextView mTvAccountLogin;

    @BindView(R.id.ppx_tv_account_register)
    TextView mTvRegister;

    @BindView(R.id.ppx_btn_login)
    Button mBtnLogin;

    @BindView(R.id.ppx_cb_licence)
    CheckBox mCbLicence;

    @BindView(R.id.ppx_tv_register_licence)
    TextView mTvLicence;

    /**
     * Created on the first get-code click and reused afterwards, so later requests go through the
     * same CodePresenter.
     */
    private CodePresenter smsCodeSender;

    AccountListPopup accountPopup;
    /**
     * This same list instance is handed to the popup by setAccounts, so the index passed back to
     * removeAccount refers to positions in this list.
     */
    private List<UserInfo> accountHistory = new ArrayList<>();
    private StatusView loadingHelper;

    public LoginPresenter newLoginPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return newLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_login_by_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("手机号登录");
        // Built before any presenter work starts, because onLoading and onLoginError call into it.
        loadingHelper = new StatusView(mContentLayout);
        ((LoginPresenter)presenter).loadRecentAccounts();

        // The clear icon and the cursor start hidden; a first touch on the field reveals them.
        mIvClear.setVisibility(View.GONE);
        mEtPhone.setCursorVisible(false);
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Losing focus hides the clear icon; gaining focus leaves it alone, and the touch
                // listener and onTextChanged decide its visibility then.
                if (!focus) {
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });
        mEtPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEtPhone.setCursorVisible(true);
                    mIvClear.setVisibility(TextUtils.isEmpty(mEtPhone.getText()) ? View.GONE : View.VISIBLE);
                }
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself (focus, cursor placement, keyboard).
                return false;
            }
        });
        // onAccountsLoaded detaches and re-attaches this same watcher around its own setText.
        mEtPhone.addTextChangedListener(this);
    }

    @OnClick({R.id.ppx_iv_clear, R.id.ppx_iv_more, R.id.ppx_tv_get_code, R.id.ppx_tv_account_login, R.id.ppx_tv_account_register, R.id.ppx_btn_login, R.id.ppx_tv_register_licence})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ppx_iv_clear:
                mEtPhone.setText("");
                break;
            case R.id.ppx_iv_more:
                // The keyboard is hidden first and the popup is shown 200 ms later through the
                // phone row's message queue; the check inside skips a second popup if one is
                // already showing, for example after a repeated tap within the delay.
                hideKeyboard(LoginByPhoneActivity.this);
                mLlPhone.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (accountPopup == null || !accountPopup.isShowing()) {
                            showAccountPopup();
                            mIvMore.setImageResource(R.drawable.ppx_ic_arrow_up);
                        }
                    }
                }, 200);
                break;
            case R.id.ppx_tv_get_code:
                String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (smsCodeSender == null) {
                    smsCodeSender = new CodePresenter(this);
                }
                smsCodeSender.requestCode("", "", phone, 1);
                break;
            case R.id.ppx_tv_account_login:
                Intent intent = new Intent(getBaseContext(), LoginByAccountActivity.class);
                startActivity(intent);
                // Fades instead of the default transition and finishes this screen, so the account
                // login screen replaces it rather than stacking on top; the register screen below
                // is opened on top without finishing.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.ppx_tv_account_register:
                intent = new Intent(getBaseContext(), RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.ppx_tv_register_licence:
                // Every "/?" is removed from the base URL before the licence path is appended, so
                // a base ending in "/?" becomes base + "/html/license.html" without the query
                // marker.
                ActivityNavigator.openGameWeb(ApiConfig.getBaseUrl().replace("/?", "") + "/html/license.html");
                break;
            case R.id.ppx_btn_login:
                phone = mEtPhone.getText().toString();
                String code = mEtSmsCode.getText().toString();
                // Checks run in the order phone, code, licence checkbox; the first that fails
                // shows its toast and returns without calling the presenter.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入短信验证码");
                    return;
                }
                if (!mCbLicence.isChecked()) {
                    showToast("请先阅读并勾选同意《用户协议与隐私政策》哦～");
                    return;
                }
                ((LoginPresenter)presenter).loginWithSms(phone, code);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change, typed or set in code, shows the clear icon when the field is non-empty and
        // hides it when empty.
        mIvClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Builds the popup once, sized to the phone row's width, then on every call refreshes it from
     * accountHistory and anchors it under mLlPhone, shifted up by dipToPx(2.0f) pixels through the
     * negative y offset. The dismiss listener turns the arrow back down, pairing with the up arrow
     * set by the click handler.
     */
    private void showAccountPopup() {
        if (accountPopup == null) {
            accountPopup = new AccountListPopup(this, 1);
            accountPopup.setWidth(mLlPhone.getWidth());
            accountPopup.setAccountSelectListener(this);
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    mIvMore.setImageResource(R.drawable.ppx_ic_arrow_down);
                }
            });
        }
        accountPopup.setAccounts(accountHistory);
        accountPopup.showAsDropDown(mLlPhone, 0, AppUtils.dipToPx(2.0f) * -1);

    }

    @Override
    public void fillAccount(int index, UserInfo userInfo) {
        // setText fires onTextChanged, which would show the clear icon, so the icon is hidden
        // again afterwards; the selection puts the cursor after the last digit.
        mEtPhone.setText("" + userInfo.getPhone());
        mEtPhone.setSelection(("" + userInfo.getPhone()).length());
        accountPopup.dismiss();
        mIvClear.setVisibility(View.GONE);
    }

    @Override
    public void removeAccount(int index, UserInfo userInfo) {
        // index must be a valid position in accountHistory; the entry is removed both here and
        // from UserCache, then the popup gets the shorter list. When the last entry goes, the more
        // arrow is hidden and the popup closed, so it cannot be reopened empty.
        accountHistory.remove(index);
        UserCache.deleteUser(userInfo);
        accountPopup.setAccounts(accountHistory);
        if (accountHistory.size() == 0) {
            mIvMore.setVisibility(View.GONE);
            accountPopup.dismiss();
        }
    }

    @Override
    public void onAccountsLoaded(List<UserInfo> userInfos) {
        // A null or empty result leaves accountHistory empty and hides the more arrow; otherwise
        // the first account's phone is prefilled.
        accountHistory.clear();
        if (userInfos != null && userInfos.size() > 0) {
            accountHistory.addAll(userInfos);
        }
        mIvMore.setVisibility(accountHistory.size() == 0 ? View.GONE : View.VISIBLE);
        if (accountHistory.size() > 0) {
            // The watcher is detached around this setText so onTextChanged does not reveal the
            // clear icon for the prefilled number.
            mEtPhone.removeTextChangedListener(this);
            mEtPhone.setText(accountHistory.get(0).getPhone());
            mEtPhone.addTextChangedListener(this);
        }
    }

    @Override
    public void showCountdown(int countdown) {
        // Each tick disables the get-code label and shows the remaining seconds, e.g. 42 becomes
        // "42s"; onCountdownFinished re-enables it with a retry label.
        mTvGetCode.setEnabled(false);
        mTvGetCode.setText(countdown + "s");
    }

    @Override
    public void onCountdownStarted() {
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    @Override
    public void onCountdownFinished() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("重新获取");
    }

    @Override
    public void onLoading() {
        loadingHelper.showDefaultLoading();
    }

    @Override
    public void onLoginError(String errMsg, boolean pwdError) {
        // Only the error path hides the overlay; on success the screen just finishes.
        loadingHelper.hide();
        ToastUtils.show(errMsg);
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }
}
