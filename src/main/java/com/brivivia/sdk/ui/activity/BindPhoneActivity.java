/*
 * Binds a phone number to the signed-in account on a full-screen titled page. The player first
 * taps the get-code text, which makes a CodePresenter send a code to the typed number and drives a
 * countdown on that text. The bind button then passes the user name, token, phone and code to the
 * AccountLoginPresenter made by createPresenter. When that presenter delivers a user, it becomes
 * the current user, three local broadcasts go out and the page closes.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.AccountLoginPresenter;
import com.brivivia.sdk.account.CodePresenter;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseTitleActivity implements View.OnClickListener,
        AccountLoginPresenter.AccountLoginView, CodePresenter.CodeView {

    private ScrollView scrollView;
    private StatusView loadingHelper;
    private TextView accountText;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView getCodeText;
    private Button bindButton;

    @Override
    public void showLoading() {

        // loadingHelper is created at the end of bindViews in onCreate, so this callback relies on
        // onCreate having completed.
        loadingHelper.showDefaultLoading();
    }

    @Override
    public void showUser(UserInfo userInfo) {

        // A null user skips the store and the broadcasts, but the success toast still shows and
        // the page still closes.
        if (userInfo != null) {
            UserManager.setCurrentUser(userInfo);
            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.BIND_PHONE_SUCCESS"));
            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO"));
        }
        ToastUtils.show("手机号绑定成功");
        finish();
    }

    @Override
    public void showError(String error) {

        // Only shows a toast; unlike showFailure, it leaves any loading overlay in place.
        ToastUtils.show(error);
    }

    @Override
    public void showFailure(String error) {

        loadingHelper.hide();
        ToastUtils.show(error);
    }

    @Override
    public void showCountdown(int second) {
        // Disabled during the countdown so no second code request can start; e.g.
        // showCountdown(42) shows "42s".
        getCodeText.setEnabled(false);
        getCodeText.setText(second + "s");
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_bind_phone;
    }

    @Override
    public void onCountdownFinished() {
        // Re-enables the text with a retry label so a new code can be requested.
        getCodeText.setEnabled(true);
        getCodeText.setText("重新获取");
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    /**
     * 验证码发送成功提示
     */
    @Override
    public void onCountdownStarted() {
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    /**
     * 获取控件
     */
    private void bindViews() {
        setTitleText("手机号绑定");
        scrollView = findViewById(ResourceIds.IdIds.ppx_scrollview);
        accountText = findViewById(ResourceIds.IdIds.ppx_tv_account);
        phoneInput = findViewById(ResourceIds.IdIds.ppx_et_phone);
        codeInput = findViewById(ResourceIds.IdIds.ppx_et_code);
        getCodeText = findViewById(ResourceIds.IdIds.ppx_tv_get_code);
        bindButton = findViewById(ResourceIds.IdIds.ppx_btn_bind_phone);

        getCodeText.setOnClickListener(this);
        bindButton.setOnClickListener(this);

        // Shows the name from UserManager. That name and the stored token are also sent with both
        // the code request and the bind.
        accountText.setText("账号：" + UserManager.getUserName());

        loadingHelper = new StatusView(scrollView);
    }

    public AccountLoginPresenter newPresenter() {
        return new AccountLoginPresenter(this);
    }

    @Override
    public void onClick(View v) {

        if (v == getCodeText) {
            // 获取验证码
            String phoneNum = phoneInput.getText().toString();
            // Only an empty number is rejected before the request.
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.show("请输入手机号");
            } else {
                String userName = UserManager.getUserName();
                String token = UserManager.getToken();
                // A new CodePresenter is made on each tap, with this activity as its CodeView, so
                // its countdown callbacks update getCodeText.
                CodePresenter codePresenter = new CodePresenter(this);
                codePresenter.requestCode(userName, token, phoneNum, 4);

                // 隐藏键盘
                hideKeyboard(this);
            }
        } else if (v == bindButton) {
            // 绑定手机号
            String phoneNum = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            // The phone is checked before the code, so when both are empty only the phone prompt
            // appears.
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.show("请输入手机号");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入手机验证码");
            } else {
                String userName = UserManager.getUserName();
                String token = UserManager.getToken();
                ((AccountLoginPresenter) presenter).login(userName, token, phoneNum, code);

                // 隐藏键盘
                hideKeyboard(this);
            }
        }
    }
}
