/*
 * Shows an anti-addiction notice whose buttons and form depend on the FcmConfig type passed in the
 * "key_fcminfo" extra: a real-name form, a service contact, a plain tip or a forced logout.
 * createContentView inflates the views, sizes the dialog and strips spaces from the form fields.
 * onCreate reads the config into fcmInfo and sets labels and visibility by type. onClick acts on
 * that same type, either submitting the form through AccountBindPresenter, opening a QQ chat or
 * exiting the app. The presenter answers through showLoading, showError and showLogin.
 */
package com.brivivia.sdk.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.AccountBindPresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseDialogActivity;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.FcmConfig;
import com.brivivia.sdk.common.model.ServiceContact;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 
 * 健康系统提示页
 * 
 */
public class OnlineControlActivity extends BaseDialogActivity implements
      View.OnClickListener, AccountBindPresenter.AccountBindView
{
   /**
    * True from onCreate until finish.
    */
   public static boolean isShowing  = false;

   private View          rootView;

   private View          contentView;
   private TextView      messageText;
   private EditText      nameEdit;
   private EditText      idCardEdit;
   private Button        leftButton;
   private Button        rightButton;
   private LinearLayout  formLayout;
   private ImageView     closeButton;

   /**
    * Set in onCreate. createContentView reads its own local copy from the intent, so this field is
    * filled only after the view is built.
    */
   private FcmConfig      fcmInfo;
   /**
    * Wraps rootView to show a loading state. It is created in onCreate, after createContentView
    * has inflated rootView.
    */
   private StatusView    dialogHelper;

   // 客服账号
   private String        serviceAccount;
   // 客服账号KEY
   private String        serviceKey;

   private boolean isCancelable()
   {
   	// Only types 1 and 3 may be dismissed, which matches the close view shown in onCreate. A null
   	// config counts as not cancelable, so back is then ignored.
   	return fcmInfo != null
   	      && (fcmInfo.getType() == 1 || fcmInfo.getType() == 3);
   }

   @Override
   public void showLoading()
   {
   	// Called by the presenter while the bind request is running.
   	dialogHelper.showDefaultLoading();
   }

   @Override
   public void showError(String error)
   {
   	// Hides the loading state before the toast, so the form can be submitted again.
   	dialogHelper.hide();
   	ToastUtils.show(error);
   }

   @Override
   public void showInfo(String title, String message)
   {

   }

   @Override
   public void showLogin(int loginType, String offlineTip, String encName)
   {
   	// A loginType of 1 passes offlineTip to OfflineForceActivity under the key that activity
   	// reads, then closes this page. Any other value shows the submitted toast and broadcasts
   	// USER_INFO_CHANGED before closing.
   	if (loginType == 1)
   	{
   		// 跳转强制下线提示页面
   		Intent intent = new Intent(this, OfflineForceActivity.class);
   		intent.putExtra("key_offline_tip", offlineTip);
   		startActivity(intent);
   		// 关闭当前页
   		finish();
   	}
   	else
   	{
   		ToastUtils.show("已提交实名认证信息");

   		// 广播通知用户信息已变更
   		BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));

   		// 关闭当前页
   		finish();
   	}
   }

   @Override
   public void finish()
   {
   	super.finish();
   	isShowing = false;
   }

   public AccountBindPresenter newPresenter()
   {
   	return new AccountBindPresenter(this);
   }

   @Override
   public BasePresenter createPresenter()
   {
   	return newPresenter();
   }

   @Override
   protected View createContentView()
   {
   	int orientation;
   	rootView = getLayoutInflater().inflate(ResourceIds.LayoutIds.ppx_activity_online_control, null);
   	contentView = rootView.findViewById(ResourceIds.IdIds.ppx_layout_center);
   	messageText = (TextView)rootView.findViewById(ResourceIds.IdIds.ppx_tv_tip);
   	nameEdit = (EditText)rootView.findViewById(ResourceIds.IdIds.ppx_et_chinese_name);
   	idCardEdit = (EditText)rootView.findViewById(ResourceIds.IdIds.ppx_et_identity);
   	leftButton = (Button)rootView.findViewById(ResourceIds.IdIds.ppx_btn_cancel);
   	rightButton = (Button)rootView.findViewById(ResourceIds.IdIds.ppx_btn_confirm);
   	formLayout = (LinearLayout)rootView.findViewById(ResourceIds.IdIds.ppx_layout_realname);
   	closeButton = (ImageView)rootView.findViewById(ResourceIds.IdIds.iv_close);

   	// Height is chosen from the type and the screen shape. A 1080x1920 screen is portrait, so type
   	// 1 gets 280dp; a 1920x1080 screen with type 3 gets 170dp. Without the extra, the layout's own
   	// height is kept.
   	if (getIntent() != null && getIntent().hasExtra("key_fcminfo"))
   	{
   		FcmConfig fcmInfo = (FcmConfig)getIntent().getSerializableExtra(
   		      "key_fcminfo");
   		int type = fcmInfo.getType();
   		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView
   		      .getLayoutParams();
   		int[] size = DeviceUtils.getScreenSizePixels();
   		if (size[0] > size[1])
   		{
   			// 横屏
   			orientation = 1;
   		}
   		else
   		{
   			// 竖屏
   			orientation = 0;
   		}
   		if (type == 1 || type == 2)
   		{
   			// 含实名输入框的高度
   			lp.height = DeviceUtils.dipToPx(orientation == 0 ? 280f : 260f);
   		}
   		else
   		{
   			// 纯信息的高度
   			lp.height = DeviceUtils.dipToPx(orientation == 0 ? 190f : 170f);
   		}
   	}

   	leftButton.setOnClickListener(this);
   	rightButton.setOnClickListener(this);
   	closeButton.setOnClickListener(this);

   	nameEdit.addTextChangedListener(new TextWatcher() {
   		@Override
   		public void onTextChanged(CharSequence s, int start, int before,
   		      int count)
   		{
   			// Spaces and newlines are removed as they are typed, so "张 三" becomes "张三" with the
   			// cursor at 2. setText fires this watcher again, but the cleaned text has no spaces,
   			// so it stops after one round.
   			if (!TextUtils.isEmpty(s)
   			      && (s.toString().contains(" ") || s.toString()
   			            .contains("\n")))
   			{
   				String string = s.toString().replace(" ", "")
   				      .replace("\n", "");
   				nameEdit.setText(string);
   				nameEdit.setSelection(string.length());
   			}
   		}

   		@Override
   		public void beforeTextChanged(CharSequence s, int start, int count,
   		      int after)
   		{
   		}

   		@Override
   		public void afterTextChanged(Editable s)
   		{
   		}
   	});

   	idCardEdit.addTextChangedListener(new TextWatcher() {
   		@Override
   		public void onTextChanged(CharSequence s, int start, int before,
   		      int count)
   		{
   			// Applies the same cleanup to the ID number, so "1101 05" becomes "110105".
   			if (!TextUtils.isEmpty(s)
   			      && (s.toString().contains(" ") || s.toString()
   			            .contains("\n")))
   			{
   				String string = s.toString().replace(" ", "")
   				      .replace("\n", "");
   				idCardEdit.setText(string);
   				idCardEdit.setSelection(string.length());
   			}
   		}

   		@Override
   		public void beforeTextChanged(CharSequence s, int start, int count,
   		      int after)
   		{
   		}

   		@Override
   		public void afterTextChanged(Editable s)
   		{
   		}
   	});

   	// The service account and key stay null when no contact is available, and are passed unchanged
   	// to the QQ chat calls in onClick.
   	ServiceContact serviceContact = SdkContext.getInstance().getUserProfile();
   	if(serviceContact != null){
   		serviceAccount = serviceContact.getServiceAccount();
   		serviceKey = serviceContact.getServiceKey();
   	}

   	return rootView;
   }

   @Override
   public void onClick(View v)
   {
   	if (v == closeButton)
   	{
   		finish();
   	}
   	else
   	{

   		if (v == leftButton)
   		{
   			// Left button: type 2 opens the QQ chat and keeps the page open, type 4 finishes
   			// stopped activities and kills the process, and every other type just closes the page.
   			int type = fcmInfo.getType();
   			if (type == 2)
   			{
   				// 联系qq客服
   				AppUtils.openQqChat(serviceAccount, serviceKey);
   			}
   			else if(type == 4){
   				//直接退出APP
   				AppUtils.finishStoppedActivities();
   				android.os.Process.killProcess(android.os.Process.myPid());
   			}
   			else
   			{
   				// 关闭
   				finish();
   			}
   		}
   		else if (v == rightButton)
   		{
   			int type = fcmInfo.getType();

   			// Right button: types 3 and 4 open the QQ chat, but only type 3 then closes the page,
   			// so a forced-logout notice stays up. Types 1 and 2 submit the real-name form.
   			if (type == 3 || type == 4)
   			{
   				AppUtils.openQqChat(serviceAccount, serviceKey);

   				if(type == 3){
   					finish();
   				}
   			}
   			else
   			{
   				String name = nameEdit.getText().toString();
   				String idCard = idCardEdit.getText().toString();

   				// Only emptiness is checked here, name first, so at most one toast shows per tap.
   				if (TextUtils.isEmpty(name))
   				{
   					ToastUtils.show("姓名不能为空");
   					return;
   				}
   				if (TextUtils.isEmpty(idCard))
   				{
   					ToastUtils.show("身份证号码不能为空");
   					return;
   				}

   				// 提交绑定
   				String loginAccount = UserManager.getUserName();
   				// The bind request carries the login name and session token together with the form
   				// data. Its outcome comes back through showLoading, showError and showLogin.
   				String sessionKey = UserManager.getToken();

   				((AccountBindPresenter)presenter).bindAccount(loginAccount, sessionKey, name, idCard);
   			}
   		}
   	}
   }

   @SuppressLint("NewApi")
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
   	super.onCreate(savedInstanceState);
   	// When the base class is already finishing, dialogHelper and fcmInfo stay unset and isShowing
   	// stays false.
   	if (isFinishing()) {
   		return;
   	}

   	// rootView must already be inflated by createContentView at this point.
   	dialogHelper = new StatusView(rootView);
   	isShowing = true;

   	if (getIntent() != null && getIntent().hasExtra("key_fcminfo"))
   	{
   		fcmInfo = (FcmConfig)getIntent().getSerializableExtra("key_fcminfo");
   		/**
   		 * 防沉迷开关：1，实名认证； 2，联系客服； 3，提示信息； 4，强制下线；0表示关闭
   		 */
   		int type = fcmInfo.getType();

   		// Type 0 means the control is off, so the page closes without showing anything.
   		if (type == 0)
   		{
   			// 0，关闭直接结束本页
   			finish();
   		}
   		else
   		{
   			// Types 1 and 3 show the close view, matching isCancelable. Types 2 and 4 make it
   			// invisible while it keeps its space.
   			final int cancelVisible = (type == 1 || type == 3) ? View.VISIBLE
   			      : View.INVISIBLE;
   			closeButton.setVisibility(cancelVisible);
   			messageText.setText(Html.fromHtml(fcmInfo.getTip()));

   			leftButton.setVisibility(View.VISIBLE);
   			rightButton.setVisibility(View.VISIBLE);

   			// Each type sets its own labels. The form is shown for types 1 and 2 and removed from
   			// the layout for 3 and 4, which also drop the left button's right margin. A type
   			// outside 0 to 4 keeps both buttons with the layout's defaults.
   			if (type == 1)
   			{
   				// 1，实名认证；
   				leftButton.setText("暂不填写");
   				rightButton.setText("提交信息");
   				formLayout.setVisibility(View.VISIBLE);
   			}

   			if (type == 2)
   			{
   				// 2，联系客服；
   				leftButton.setText("联系qq客服");
   				rightButton.setText("提交信息");
   				formLayout.setVisibility(View.VISIBLE);
   			}

   			if (type == 3)
   			{
   				// 3，提示信息；
   				leftButton.setText("知道了");
   				rightButton.setText("联系qq客服");
   				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)leftButton
   				      .getLayoutParams();
   				lp.rightMargin = 0;
   				leftButton.setLayoutParams(lp);
   				formLayout.setVisibility(View.GONE);
   			}

   			if (type == 4)
   			{
   				// 4，强制下线
   				leftButton.setText("下线休息");
   				rightButton.setText("联系qq客服");
   				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)leftButton
   				      .getLayoutParams();
   				lp.rightMargin = 0;
   				leftButton.setLayoutParams(lp);
   				formLayout.setVisibility(View.GONE);
   			}
   		}
   	}
   	else
   	{
   		finish();
   	}
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event)
   {
   	// Back reaches the default handling only when isCancelable is true. For types 2 and 4 it is
   	// swallowed, so the notice stays up.
   	if (keyCode == KeyEvent.KEYCODE_BACK)
   	{
   		if (!isCancelable())
   		{
   			return true;
   		}
   	}
   	return super.onKeyDown(keyCode, event);
   }

}
