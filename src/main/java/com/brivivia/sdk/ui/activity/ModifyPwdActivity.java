/*
 * Lets a signed-in user change the password by entering the old and new one. onCreate binds the
 * views, shows the current user name and starts both password fields masked. onClick validates the
 * input and hands the user name, old password and new password to the AccountUpdatePresenter built
 * by createPresenter; it also flips either field between masked and plain text. The presenter
 * reports back through onSuccess, which stores the returned user and closes the page, or through
 * onFailure, which only shows the error.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.AccountUpdatePresenter;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 修改密码（输入旧密码）
 */
public class ModifyPwdActivity extends BaseTitleActivity implements
      View.OnClickListener, AccountUpdatePresenter.AccountUpdateView
{
   private TextView     accountText;
   private EditText     oldPwdEdit;
   private EditText     newPwdEdit;
   private Button       submitButton;
   // 旧密码明文/密文切换按钮
   private ImageButton  oldPwdToggle;
   // 新密码明文/密文切换按钮
   private ImageButton  newPwdToggle;

   /**
    * Called by the presenter after a successful update. A null result still shows the toast and
    * closes the page; it only leaves the stored user unchanged.
    */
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
   public void onFailure(String error)
   {
   	// The page stays open, so the user can correct the input and submit again.
   	ToastUtils.show(error);
   }

   @Override
   protected int getLayoutId()
   {
   	return ResourceIds.LayoutIds.ppx_activity_modify_pwd;
   }

   /**
    * Factory used by createPresenter. The cast to AccountUpdatePresenter in onClick relies on the
    * presenter coming from here.
    */
   public AccountUpdatePresenter newPresenter()
   {
   	return new AccountUpdatePresenter(this);
   }

   @Override
   public BasePresenter createPresenter()
   {
   	return newPresenter();
   }

   @Override
   public void onClick(View source)
   {
   	if (source == submitButton)
   	{
   		String oldPwd = oldPwdEdit.getText().toString();
   		// Both passwords must be 4 to 16 characters: "abc" (3) and any 17-character string are
   		// rejected, while "abcd" passes. The old password is checked first, so at most one toast
   		// shows per tap.
   		if (TextUtils.isEmpty(oldPwd) || oldPwd.length() < 4
   		      || oldPwd.length() > 16)
   		{
   			showToast("请输入4-16位旧密码");
   			return;
   		}

   		String pwd = newPwdEdit.getText().toString();
   		if (TextUtils.isEmpty(pwd) || pwd.length() < 4 || pwd.length() > 16)
   		{
   			showToast("请输入4-16位新密码");
   			return;
   		}

   		// The user name is read from UserManager at submit time, not taken from the text shown in
   		// accountText.
   		String username = UserManager.getUserName();

   		// 提交修改
   		((AccountUpdatePresenter)presenter).update(username, oldPwd, pwd);
   		// The keyboard is hidden only after a submission that passed validation, because the
   		// failed checks return before this line.
   		hideKeyboard(this);
   	}
   	// 旧密码切换逻辑
   	else if (source == oldPwdToggle)
   	{
   		// Comparing with the shared HideReturnsTransformationMethod instance tells plain text from
   		// masked text. onCreate starts the field masked, so the first tap reveals the text and
   		// switches the icon to the show image.
   		if (oldPwdEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance())
   		{
   			oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
   			oldPwdToggle.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_hide);
   		}
   		else
   		{
   			oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
   			oldPwdToggle.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_show);
   		}
   	}
   	// 新密码切换逻辑
   	else if (source == newPwdToggle)
   	{
   		//1.判断当前是明文还是密文
   		if (newPwdEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance())
   		{
   			//当前是明文：则切换为密文
   			newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
   			// Mirrors the old-password toggle, using its own field and icon.
   			newPwdToggle.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_hide);
   		}
   		else
   		{
   			//当前是密文：切换为明文
   			newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
   			newPwdToggle.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_show);
   		}
   	}
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
   	super.onCreate(savedInstanceState);

   	setTitleText("修改密码");

   	accountText = (TextView)findViewById(ResourceIds.IdIds.ppx_tv_account);
   	oldPwdEdit = (EditText)findViewById(ResourceIds.IdIds.ppx_et_old_pwd);
   	newPwdEdit = (EditText)findViewById(ResourceIds.IdIds.ppx_et_new_pwd);
   	submitButton = (Button)findViewById(ResourceIds.IdIds.ppx_btn_submit);
   	oldPwdToggle = (ImageButton)findViewById(ResourceIds.IdIds.ppx_iv_toggle_old_pwd);
   	newPwdToggle = (ImageButton)findViewById(ResourceIds.IdIds.ppx_iv_toggle_new_pwd);

   	submitButton.setOnClickListener(this);
   	oldPwdToggle.setOnClickListener(this);
   	newPwdToggle.setOnClickListener(this);

   	String username = UserManager.getUserName();
   	accountText.setText("账号：" + username);
   	// Both fields start masked, which the toggle branches in onClick depend on when deciding what
   	// the first tap does.
   	oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
   	newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
   }
}
