/*
 * SMS check before selling a role. The dialog body is built in code: it shows the points text and
 * the bound phone from UserManager, above a number-only code field and a send button. The send
 * button asks the CodePresenter to text a code, and the presenter's callbacks then drive that
 * button, showing a seconds countdown and enabling it again when the countdown ends or the request
 * fails. The confirm button hands the trimmed code to the OnVerifyListener and never dismisses, so
 * the caller closes the dialog.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.CodePresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.ui.dialog.CommonDialog;

/**
 * 出售角色短信验证：向绑定手机发送验证码，确认后把输入的验证码交给 OnVerifyListener
 */
public class SaleRoleSmsVerifyDialog extends CommonDialog<CodePresenter> implements CodePresenter.CodeView, View.OnClickListener {

    private LinearLayout contentView;
    private EditText codeInput;
    private TextView sendButton;
    private OnVerifyListener listener;

    public SaleRoleSmsVerifyDialog(Activity activity, String points) {
        super(activity);
        setTitle("短信验证");
        setLeftButtonText("取消");
        setDismissOnRight(false);
        setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                // Input of only spaces becomes empty after trim and is rejected with a toast; if
                // no listener is set, a filled-in code is ignored.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                } else if (listener != null) {
                    listener.onVerify(code);
                }
            }
        });
        int padding = AppUtils.dipToPx(15f);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(padding, padding, padding, padding);
        TextView messageView = new TextView(activity);
        messageView.setText("出售成功可获得" + points + "\n验证码将发送至绑定手机：" + UserManager.getPhone());
        contentView.addView(messageView);
        LinearLayout codeLayout = new LinearLayout(activity);
        codeInput = new EditText(activity);
        codeInput.setHint("请输入短信验证码");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Zero width with weight 1 lets the input take all the width the send button leaves.
        codeLayout.addView(codeInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new TextView(activity);
        sendButton.setText("获取验证码");
        sendButton.setPadding(padding, 0, 0, 0);
        sendButton.setOnClickListener(this);
        codeLayout.addView(sendButton);
        contentView.addView(codeLayout);
    }

    public void setOnVerifyListener(OnVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    protected CodePresenter createPresenter() {
        return new CodePresenter(this);
    }

    @Override
    protected View createContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // This listener is set only on the send button. Without a bound phone no request is made,
        // and the button stays enabled.
        if (TextUtils.isEmpty(UserManager.getPhone())) {
            ToastUtils.show("未绑定手机号");
            return;
        }
        // The button is disabled before the request so repeated taps cannot send several codes;
        // showError or the end of the countdown enables it again.
        sendButton.setEnabled(false);
        presenter.requestCode(UserManager.getUserName(), UserManager.getToken(), UserManager.getPhone(), 8);
    }

    @Override
    public void onCountdownStarted() {
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    @Override
    public void onCountdownFinished() {
        sendButton.setEnabled(true);
        sendButton.setText("重新获取");
    }

    @Override
    public void showCountdown(int seconds) {
        sendButton.setText(seconds + "s");
    }

    @Override
    public void showError(String error) {
        sendButton.setEnabled(true);
        ToastUtils.show(error);
    }

    public interface OnVerifyListener {
        void onVerify(String code);
    }
}
