/*
 * Password reset screen: the user enters a phone number, requests an SMS code, types a new
 * password and submits. ResetPasswordPresenter, the activity's presenter, runs the reset and
 * reports start, success and failure. A CodePresenter made on the first code request calls back
 * the countdown methods. A loading overlay on the content layout shows on start and hides on
 * failure; success closes the screen and opens login with the user name.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.ResetPasswordPresenter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.CodePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.ResourceIds;

public class FindPwdActivity extends BaseTitleActivity implements ResetPasswordPresenter.ResetPasswordView,
        CodePresenter.CodeView {

    @BindView(R.id.app_content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.ppx_et_phone)
    EditText mEtPhone;
    @BindView(R.id.ppx_et_code)
    EditText mEtCode;
    @BindView(R.id.ppx_tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.ppx_et_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.ppx_iv_toggle_pwd)
    ImageButton mIvTogglePwd;
    @BindView(R.id.ppx_btn_submit)
    Button mBtnSubmit;

    /**
     * Created in onCreate over mContentLayout; onResetStart and onResetFailed need it non-null.
     */
    private StatusView stateView;
    /**
     * 验证码发送
     */
    private CodePresenter smsCodeSender;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_find_pwd;
    }

    public ResetPasswordPresenter createResetPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return createResetPresenter();
    }

    @Override
    public void onCountdownStarted() {
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    /**
     * Disables the code button and shows the remaining time, so 59 shows "59"; onCountdownFinished
     * enables it again.
     */
    @Override
    public void showCountdown(int time) {
        mTvGetCode.setEnabled(false);
        mTvGetCode.setText(time + "");
    }

    @Override
    public void onCountdownFinished() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("");
    }

    @Override
    public void onResetStart() {
        stateView.showDefaultLoading();
    }

    @Override
    public void onResetSuccess(String userName) {
        // The screen closes first and then opens login with the user name from the presenter.
        finish();
        //重置成功后,自动跳转到登陆界面
        ActivityNavigator.openLogin(userName);
    }

    @Override
    public void onResetFailed() {
        stateView.hide();
    }

    @Override
    public void showError(String desc) {
        ToastUtils.show(desc);
    }

    /**
     * Checks phone, then code, then password, and shows one toast for the first that fails. The
     * password must be 4 to 16 characters inclusive, so 3 is rejected and 16 accepted.
     */
    private void submit() {
        String phoneStr = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        String pwd = mEtNewPwd.getText().toString();

        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            showToast("");
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 4 || pwd.length() > 16) {
            showToast("");
        } else {
            // A countdown exists only if a code was requested on this screen; it is reset before
            // the reset request is sent.
            if (null != smsCodeSender) {
                smsCodeSender.resetCountdown();
            }
            ((ResetPasswordPresenter) getPresenter()).resetPassword(phoneStr, code, pwd);
            hideKeyboard(this);
        }
    }

    @OnClick({R.id.ppx_tv_get_code, R.id.ppx_iv_toggle_pwd, R.id.ppx_btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ppx_tv_get_code:
                // An empty phone number stops the request before any presenter is made.
                String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (smsCodeSender == null) {
                    smsCodeSender = new CodePresenter(this);
                }
                smsCodeSender.requestCode("", "", phone, 2);
                break;
            case R.id.ppx_iv_toggle_pwd:
                // Only the visible-password type switches back to a masked text password with the
                // hide icon; any other type, including the starting one, switches to visible.
                if (mEtNewPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    //隐藏密码
                    mEtNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mIvTogglePwd.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_hide);
                } else {
                    //显示密码
                    mEtNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mIvTogglePwd.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_show);
                }
                // 让输入框的指针到文字的最后面
                if (!(TextUtils.isEmpty(mEtNewPwd.getText()))) {
                    mEtNewPwd.setSelection(mEtNewPwd.getText().toString().length());
                }
                break;
            case R.id.ppx_btn_submit:
                submit();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("");
        // The title bar service icon opens the service Q&A screen.
        setViewClick(ResourceIds.IdIds.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openServiceQa();
            }
        });
        // mContentLayout must already be bound here, since the status view wraps it.
        stateView = new StatusView(mContentLayout);
    }
}
