/*
 * Lets the signed-in user move the account to a new phone number. Each send button builds a fresh
 * CodePresenter whose callbacks drive that button's countdown text and enabled state. Type 3
 * requests a code for the current phone and type 4 for the new one typed in. Submit checks the
 * three inputs, resets both countdowns, and passes the user name, token, new phone and joined
 * codes to the RegisterPresenter from createPresenter. Results come back through showLoading,
 * onSuccess and onFailure, which show the StatusView spinner, store the returned user and close,
 * or hide the spinner and toast the message.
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
import com.brivivia.sdk.account.CodePresenter;
import com.brivivia.sdk.account.RegisterPresenter;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 重新绑定手机号界面
 */
public class ReBindPhoneActivity extends BaseTitleActivity implements View.OnClickListener, RegisterPresenter.RegisterView {
    /**
     * Wrapped by loadingHelper in onCreate, so the loading state covers this scroll area.
     */
    private ScrollView scrollView;
    private TextView accountText;
    private TextView oldPhoneText;
    private EditText oldCodeEdit;
    private EditText newPhoneEdit;
    private EditText newCodeEdit;
    private TextView sendOldCodeButton;
    private TextView sendNewCodeButton; // 发送新验证码按钮
    private Button submitButton;
    private TextView tipText;
    /**
     * Null until the end of onCreate; showLoading and onFailure both dereference it.
     */
    private StatusView loadingHelper;

    /**
     * Each stays null until its send button is first tapped, and every tap replaces the previous
     * instance. submit resets only the ones that exist.
     */
    private CodePresenter oldPhoneTimer;
    private CodePresenter newPhoneTimer;

    /**
     * Public factory used by createPresenter. submit casts the inherited presenter field back to
     * RegisterPresenter, so both must keep the same type.
     */
    public RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_rebind_phone;
    }

    @Override
    public void onClick(View v) {
        if (v == sendOldCodeButton) { // 发送原验证码
            String oldPhone = UserManager.getPhone();
            String userName = UserManager.getUserName();
            String token = UserManager.getToken();
            // A new presenter is made on every tap and replaces the field. The button is disabled
            // while a countdown shows, so taps land only between countdowns.
            oldPhoneTimer = new CodePresenter(new CodePresenter.CodeView() {
                @Override
                public void showError(String error) {
                    ToastUtils.show(error);
                }

                @Override
                public void showCountdown(int setp) {
                    sendOldCodeButton.setEnabled(false);
                    sendOldCodeButton.setText(setp + "s");
                }

                @Override
                public void onCountdownFinished() {
                    sendOldCodeButton.setEnabled(true);
                    sendOldCodeButton.setText("重新获取");
                }

                @Override
                public void onCountdownStarted() {
                    ToastUtils.show("验证码已发送原手机号，请注意查收");
                }
            });
            // The old number comes from UserManager rather than an input field, so nothing is
            // validated before requesting.
            oldPhoneTimer.requestCode(userName, token, oldPhone, 3); // 类型3：原手机号验证码
            hideKeyboard(this);
        } else if (v == sendNewCodeButton) { // 发送新验证码
            String newPhone = newPhoneEdit.getText().toString();
            // Only emptiness is checked here; the number's format is left to the request.
            if (TextUtils.isEmpty(newPhone)) {
                ToastUtils.show("请输入新的手机号");
                return;
            }
            String userName = UserManager.getUserName();
            String token = UserManager.getToken();
            newPhoneTimer = new CodePresenter(new CodePresenter.CodeView() {
                @Override
                public void showError(String error) {
                    ToastUtils.show(error);
                }

                @Override
                public void showCountdown(int setp) {
                    sendNewCodeButton.setEnabled(false);
                    sendNewCodeButton.setText(setp + "s");
                }

                @Override
                public void onCountdownFinished() {
                    sendNewCodeButton.setEnabled(true);
                    sendNewCodeButton.setText("重新获取");
                }

                @Override
                public void onCountdownStarted() {
                    ToastUtils.show("验证码已发送新手机号，请注意查收");
                }
            });
            newPhoneTimer.requestCode(userName, token, newPhone, 4); // 类型4：新手机号验证码
            hideKeyboard(this);
        } else if (v == submitButton) { // 提交
            submit();
        }
    }

    /**
     * Validates the new phone, then the old code, then the new code. It stops at the first empty
     * one with a toast, so the user sees one message at a time.
     */
    private void submit() {
        String newPhone = newPhoneEdit.getText().toString();
        String oldCode = oldCodeEdit.getText().toString();
        String newCode = newCodeEdit.getText().toString();
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtils.show("请输入新手机号");
            return;
        }
        if (TextUtils.isEmpty(oldCode)) {
            ToastUtils.show("请输入原手机验证码");
            return;
        }
        if (TextUtils.isEmpty(newCode)) {
            ToastUtils.show("请输入新手机验证码");
            return;
        }
        // The codes are joined old first with no separator: old 1234 and new 5678 are sent as
        // 12345678.
        String userName = UserManager.getUserName();
        String token = UserManager.getToken();
        // A timer is null if its code was never requested, hence the guards before resetCountdown.
        if (null != oldPhoneTimer) {
            oldPhoneTimer.resetCountdown();
        }
        if (null != newPhoneTimer) {
            newPhoneTimer.resetCountdown();
        }
        ((RegisterPresenter) presenter).register(userName, token, newPhone, oldCode + newCode); // 原、新验证码拼接后提交
        hideKeyboard(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("手机号绑定");
        // The title bar's service icon opens the customer service center.
        setViewClick(ResourceIds.IdIds.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openServiceCenterCurrent();
            }
        });
        scrollView = (ScrollView) findViewById(ResourceIds.IdIds.ppx_scrollview);
        accountText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_account);
        oldPhoneText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_phone);
        oldCodeEdit = (EditText) findViewById(ResourceIds.IdIds.ppx_et_code);
        newPhoneEdit = (EditText) findViewById(ResourceIds.IdIds.ppx_et_phone);
        newCodeEdit = (EditText) findViewById(ResourceIds.IdIds.ppx_et_code_new);
        sendOldCodeButton = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_get_code);
        sendNewCodeButton = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_get_code_new);
        submitButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_submit);
        tipText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_tip);

        // All three controls share this activity's onClick, which tells them apart by reference.
        sendOldCodeButton.setOnClickListener(this);
        sendNewCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // 填充数据
        accountText.setText("账号：" + UserManager.getUserName());
        // Both labels are read once here and do not refresh if UserManager changes while the
        // screen is open.
        oldPhoneText.setText("原手机号：" + UserManager.getPhone());
        tipText.setText("若有疑问，请点击右上角图标联系客服");

        // Must follow the view lookups because it wraps scrollView.
        loadingHelper = new StatusView(scrollView);
    }

    /**
     * Shown when the request starts. Only the failure path hides it, because success closes the
     * screen.
     */
    @Override
    public void showLoading() {
        loadingHelper.showDefaultLoading();
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // A null user still counts as success: the toast shows and the screen closes, but the
        // cache update and broadcast are skipped.
        if (userInfo != null) {
            UserManager.setCurrentUser(userInfo); // 缓存用户信息
            // Components listening locally for this action can refresh their user display.
            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
        }
        ToastUtils.show("新手机号绑定成功");
        finish();
    }

    @Override
    public void onFailure(String msg) {
        // Hiding the spinner lets the user correct the inputs and submit again.
        loadingHelper.hide();
        ToastUtils.show(msg);
    }
}
