/*
 * Runs the phone-binding flow inside a dialog-style activity. Code requests and binding work
 * through CodePresenter and AccountLoginPresenter, as in the titled page. A successful bind
 * launches the login activity with SdkState's extra listener before finishing. Cancel and back do
 * the same unless a configured bind state allows a plain close.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.brivivia.sdk.common.base.BaseDialogActivity;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 绑定手机号
 */
public class BindPhoneDialogActivity extends BaseDialogActivity
        implements View.OnClickListener, AccountLoginPresenter.AccountLoginView, CodePresenter.CodeView {

    private ScrollView scrollView;
    private StatusView loadingHelper;
    private TextView accountText;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView getCodeText;
    private Button bindButton;
    private Button cancelButton;

    @Override
    protected View createContentView() {
        return View.inflate(this, ResourceIds.LayoutIds.ppx_activity_bind_phone_dialog, null);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity; returning here skips looking up
        // views that would then go unused.
        if (isFinishing()) {
            return;
        }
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

        scrollView = findViewById(ResourceIds.IdIds.ppx_scrollview);
        accountText = findViewById(ResourceIds.IdIds.ppx_tv_tip);
        phoneInput = findViewById(ResourceIds.IdIds.ppx_et_phone);
        codeInput = findViewById(ResourceIds.IdIds.ppx_et_code);
        getCodeText = findViewById(ResourceIds.IdIds.ppx_tv_get_code);
        bindButton = findViewById(ResourceIds.IdIds.ppx_btn_bind_phone);
        cancelButton = findViewById(ResourceIds.IdIds.ppx_btn_close);

        getCodeText.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The tip line shows configured text from SdkContext instead of the account name.
        accountText.setText(SdkContext.getInstance().getConfigText1());

        loadingHelper = new StatusView(scrollView);
    }

    public AccountLoginPresenter newPresenter() {
        return new AccountLoginPresenter(this);
    }

    @Override
    public void onClick(View v) {

        // Each branch compares the tapped view by identity with the three views bound in
        // bindViews.
        if (v == getCodeText) {
            // 获取验证码
            String phoneNum = phoneInput.getText().toString();
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.show("请输入手机号");
            } else {
                String userName = UserManager.getUserName();
                String token = UserManager.getToken();
                CodePresenter codePresenter = new CodePresenter(this);
                codePresenter.requestCode(userName, token, phoneNum, 4);

                // 隐藏键盘
                hideKeyboard(this);
            }
        } else if (v == bindButton) {
            // 绑定手机号
            String phoneNum = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.show("请输入手机号");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入手机验证码");
            } else {
                // The bind sends the stored user name and token with the typed phone and code.
                // Both fields must be non-empty, and the phone is checked first.
                String userName = UserManager.getUserName();
                String token = UserManager.getToken();
                ((AccountLoginPresenter) presenter).login(userName, token, phoneNum, code);

                // 隐藏键盘
                hideKeyboard(this);
            }
        } else if (v == cancelButton) {
            // checkBindState may already start the login activity and finish; the finish that
            // follows closes the dialog in every case.
            checkBindState();
            finish();
        }
    }

    @Override
    public void showLoading() {

        loadingHelper.showDefaultLoading();
    }

    @Override
    public void showUser(UserInfo userInfo) {

        // Unlike the titled page, this sends no GET_MINE_INFO broadcast. After the toast, the
        // login activity starts and the dialog closes, whether or not a user came back.
        if (userInfo != null) {
            UserManager.setCurrentUser(userInfo);
            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.BIND_PHONE_SUCCESS"));
        }
        ToastUtils.show("手机号绑定成功");
        AppUtils.startLoginActivity(this, SdkState.getExtraListener());
        finish();
    }

    @Override
    public void showError(String error) {

        // Only shows a toast and leaves any loading overlay showing.
        ToastUtils.show(error);
    }

    @Override
    public void showFailure(String error) {

        loadingHelper.hide();
        ToastUtils.show(error);
    }

    @Override
    public void showCountdown(int second) {
        // Locks the get-code text during the countdown, e.g. showCountdown(9) shows "9s";
        // onCountdownFinished unlocks it.
        getCodeText.setEnabled(false);
        getCodeText.setText(second + "s");
    }

    @Override
    public void onCountdownFinished() {
        getCodeText.setEnabled(true);
        getCodeText.setText("重新获取");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same bind-state check as cancel, then passes the key on to the default
        // handling in super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回
            checkBindState();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检测绑定状态
     */
    private void checkBindState() {
        // A config value of 2 lets the dialog simply close. Any other value, e.g. 0, starts the
        // login activity with SdkState's extra listener and finishes first.
        int bindState = SdkContext.getInstance().getConfigInt4();
        if (bindState != 2) {
            AppUtils.startLoginActivity(this, SdkState.getExtraListener());
            finish();
        }
    }

}
