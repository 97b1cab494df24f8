/*
 * Lets the user set a new password with an SMS verification code instead of the old password.
 * Tapping the get-code view creates a CodePresenter, which requests the code and drives a
 * countdown through onCountdownStarted, showCountdown and onCountdownFinished. Tapping submit
 * validates the code and password, stops that countdown, and sends the phone number, password and
 * code through the AccountQueryPresenter from createPresenter. onSuccess stores any returned user
 * and closes the page; showError and onFailure only show a toast.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.AccountQueryPresenter;
import com.brivivia.sdk.account.CodePresenter;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 通过手机验证码修改密码
 */
public class ModifyPwdByPhoneActivity extends BaseTitleActivity implements
      View.OnClickListener, AccountQueryPresenter.AccountQueryView,
      CodePresenter.CodeView
{
   private TextView     accountText;
   private EditText     codeEdit;
   private TextView     getCodeButton;
   private EditText     passwordEdit;
   private Button       submitButton;
   private ImageButton  passwordToggle;
   /**
    * Created again on each get-code tap and kept so that submit can stop its countdown; it is null
    * until the first tap.
    */
   private CodePresenter codeSender;

   @Override
   public void onSuccess(UserInfo data)
   {
   	if (null != data)
   	{
   		// 手动更新用户数据
   		UserManager.setCurrentUser(data);
   	}
   	ToastUtils.show("修改成功");

   	finish();
   }

   @Override
   public void showError(String error)
   {
   	ToastUtils.show(error);
   }

   @Override
   public void onFailure(String error)
   {
   	ToastUtils.show(error);
   }

   @Override
   public void showCountdown(int seconds)
   {
   	// Runs on each countdown tick. The view stays disabled, so no new request can start until
   	// onCountdownFinished re-enables it; with 5 seconds left the label reads "5s".
   	getCodeButton.setEnabled(false);
   	getCodeButton.setText(seconds + "s");
   }

   @Override
   protected int getLayoutId()
   {
   	return ResourceIds.LayoutIds.ppx_activity_modify_pwd_by_phone;
   }

   @Override
   public void onCountdownFinished()
   {
   	// Re-enables the get-code view and relabels it as a prompt to request the code again.
   	getCodeButton.setEnabled(true);
   	getCodeButton.setText("重新获取");
   }

   @Override
   public BasePresenter createPresenter()
   {
   	return newPresenter();
   }

   @Override
   public void onCountdownStarted()
   {
   	ToastUtils.show("验证码发送成功，请注意查收");
   }

   public AccountQueryPresenter newPresenter()
   {
   	return new AccountQueryPresenter(this);
   }

   @Override
   public void onClick(View source)
   {
   	if (source == getCodeButton)
   	{
   		// 请求发送验证码
   		String account = UserManager.getUserName();
   		// The code goes to the user's bound phone; 2 is the reset-password code type.
   		String type = UserManager.getToken();
   		// Each tap replaces any earlier CodePresenter, so submit only resets the countdown of the
   		// latest request.
   		codeSender = new CodePresenter(ModifyPwdByPhoneActivity.this);
   		//调用接口：发送验证码
   		codeSender.requestCode(account, type, UserManager.getPhone(), 2);

   		hideKeyboard(this);
   	}
   	else if (source == submitButton)
   	{
   		String pwd = passwordEdit.getText().toString();
   		String captcha = codeEdit.getText().toString();

   		// The code is checked only for being non-empty. The password must then be 4 to 16
   		// characters, so "abc" fails and "abcd" passes.
   		if (TextUtils.isEmpty(captcha))
   		{
   			showToast("请输入手机验证码");
   			return;
   		}

   		if (TextUtils.isEmpty(pwd) || pwd.length() < 4 || pwd.length() > 16)
   		{
   			showToast("请输入4-16位密码");
   			return;
   		}

   		// The phone number from UserManager, not the user name, is passed as the first argument to
   		// query.
   		String username = UserManager.getPhone();
   		// codeSender is null when no code was requested on this page, and the reset is skipped in
   		// that case.
   		if (codeSender != null)
   		{
   			// 停止验证码倒计时
   			codeSender.resetCountdown();
   		}
   		// 提交修改
   		((AccountQueryPresenter)presenter).query(username, pwd, captcha);

   		hideKeyboard(this);
   	}
   	else if (source == passwordToggle)
   	{
   		//1.判断当前是明文还是密文
   		if (passwordEdit.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
   		{
   			//当前是明文：则切换为密文
   			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
   			// The plain-text state is detected by exact equality with the visible-password
   			// variation. That match works only because the else branch sets this value alone. The
   			// masked state combines the text class with the password variation, as onCreate does
   			// at start.
   			passwordToggle.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_hide);
   		}
   		else
   		{
   			//当前是密文：切换为明文
   			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
   			passwordToggle.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_show);
   		}
   	}
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
   	super.onCreate(savedInstanceState);

   	setTitleText("修改密码");

   	accountText = (TextView)findViewById(ResourceIds.IdIds.ppx_tv_account);

   	codeEdit = (EditText)findViewById(ResourceIds.IdIds.ppx_et_code);
   	getCodeButton = (TextView)findViewById(ResourceIds.IdIds.ppx_tv_get_code);

   	passwordEdit = (EditText)findViewById(ResourceIds.IdIds.ppx_et_pwd);
   	submitButton = (Button)findViewById(ResourceIds.IdIds.ppx_btn_submit);
   	passwordToggle = (ImageButton)findViewById(ResourceIds.IdIds.ppx_iv_toggle_pwd);

   	getCodeButton.setOnClickListener(this);
   	submitButton.setOnClickListener(this);
   	passwordToggle.setOnClickListener(this);

   	String username = UserManager.getUserName();
   	accountText.setText("账号：" + username);

   	// Starting masked means the first toggle tap takes the else branch and shows the text.
   	passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
   	      | InputType.TYPE_TEXT_VARIATION_PASSWORD);
   }
}
