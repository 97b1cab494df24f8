/*
 * Password reset page inside LoginActivity: the user enters a phone number, requests an SMS code,
 * then submits the code together with a new password. Code sending goes through a CodePresenter
 * created on each send tap. It reports back through the CodeView callbacks, which drive the send
 * button's countdown. Submission is validated locally and then handed to the activity's
 * LoginPresenter through checkAccount. The help button appears only when the SDK user profile has
 * both a QQ and a phone contact.
 */
package com.brivivia.sdk.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.CodePresenter;
import com.brivivia.sdk.account.CodePresenter.CodeView;
import com.brivivia.sdk.account.LoginPresenter;
import com.brivivia.sdk.common.model.ServiceContact;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.sdk.common.util.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.activity.LoginActivity;
import com.brivivia.sdk.ui.dialog.ServiceDialog;

/**
 * 重置密码
 *
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener,
								 
	CodeView {
	private LoginActivity loginActivity;

	/**
	 * Null until the first send tap; each tap replaces it with a new presenter.
	 */
	private CodePresenter smsSender;
	private ImageView  helpButton;
	private ImageView backButton;
	private Button submitButton;
	private TextView sendCodeButton;
	private EditText passwordInput;
	private EditText codeInput;
	private EditText phoneInput;

	public static ResetPasswordFragment newInstance() {
		ResetPasswordFragment fragment = new ResetPasswordFragment();

		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.ppx_fragment_find_pwd;
	}

	/**
	 * Evaluated only in onViewCreated, so a profile change while the page is shown does not update
	 * the button.
	 */
	private void updateHelpVisibility() {
		final ServiceContact profile = SdkContext.getInstance().getUserProfile();
		
		if (
			profile != null
			&& !TextUtils.isEmpty(profile.getQq())
			&& !TextUtils.isEmpty(profile.getPhone())
		) {
			helpButton.setVisibility(View.VISIBLE);
		} else {
			helpButton.setVisibility(View.GONE);
		}
	}

	private void submit() {
		String mobile = phoneInput.getText().toString();
		String activeCode = codeInput.getText().toString();
		String newPwd = passwordInput.getText().toString();
		// Checks run in the order phone, code, then new password length 4 to 16, and stop at the
		// first failure with a toast. For example, a 3-character password is rejected.
		if (TextUtils.isEmpty(mobile)) {
			showToast("请输入手机号");
			return;
		}

		if (TextUtils.isEmpty(activeCode)) {
			showToast("请输入短信验证码");
			return;
		}

		if (TextUtils.isEmpty(newPwd) || newPwd.length() < 4 || newPwd.length() > 16) {
			showToast("请输入4-16位新密码");
			return;
		}

		// When a code was requested, its countdown is reset before the reset request is sent.
		if (smsSender != null) {
			smsSender.resetCountdown();
		}
		((LoginPresenter)loginActivity.getPresenter()).checkAccount(mobile, activeCode, newPwd);

		hideKeyboard(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loginActivity = (LoginActivity) getActivity();
	}

	@Override
	public void showError(String error) {
		ToastUtils.show(error);
	}

	@Override
	public void showCountdown(final int remaining) {
		// The button stays disabled while the countdown runs; for example, remaining 30 shows
		// "30s".
		sendCodeButton.setEnabled(false);
		sendCodeButton.setText(remaining + "s");
	}

	@Override
	public void onCountdownFinished() {
		// Re-enabled with a retry label, so another code can be requested.
		sendCodeButton.setEnabled(true);
		sendCodeButton.setText("重新获取");
	}

	@Override
	public void onCountdownStarted() {
		ToastUtils.show("验证码发送成功，请注意查收");
	}

	@Override
	public void onClick(View view) {
		if (view == submitButton) {
			submit();
		} else if (view == sendCodeButton) {
			String mobile = phoneInput.getText().toString();
			// Only an empty phone number is rejected here before a new presenter sends the
			// request.
			if (TextUtils.isEmpty(mobile)) {
				showToast("请输入手机号");
				return;
			}
			smsSender = new CodePresenter(this);
            smsSender.requestCode("","",mobile,2);
		} else if (view == backButton) {
			// Back returns to LoginActivity page id 17.
			loginActivity.showPage(17);
		} else if (view == helpButton) {
			final ServiceDialog serviceDialog = new ServiceDialog(loginActivity);
			serviceDialog.show();
		}
	}

	@Override
	public void onViewCreated(View root, Bundle savedInstanceState) {
		super.onViewCreated(root, savedInstanceState);

		this.phoneInput = (EditText)root.findViewById(IdIds.ppx_et_phone);
		this.codeInput = (EditText)root.findViewById(IdIds.ppx_et_code);
		this.passwordInput = (EditText)root.findViewById(IdIds.ppx_et_new_pwd);
		this.sendCodeButton = (TextView)root.findViewById(IdIds.ppx_tv_get_code);
		this.submitButton = (Button)root.findViewById(IdIds.ppx_btn_submit);
		this.backButton = (ImageView)root.findViewById(IdIds.btn_titlebar_back);
		this.helpButton = (ImageView)root.findViewById(IdIds.iv_title_service);

		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);

		updateHelpVisibility();
	}
}
