/*
 * Collects an account, password and optional real-name details, checks them locally and hands them
 * to the hosting LoginActivity's presenter for authentication. Views are looked up and wired to
 * this single click listener in onViewCreated, and the host activity is cached in
 * onActivityCreated. Each time the fragment is shown, onHiddenChanged lays out the form from the
 * SDK's app config and the integer from getConfigInt2. onClick dispatches on view identity to
 * submit, password visibility, back navigation, opening the license or notice page, and expanding
 * the real-name section. The real-name fields strip spaces and newlines as the user types.
 */
package com.brivivia.sdk.ui.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.account.LoginPresenter;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.AppConfig;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.activity.LoginActivity;

public class RegisterFragment extends BaseFragment implements
		View.OnClickListener {
	private ScrollView scrollView;
	private EditText accountInput;
	private EditText passwordInput;
	private CheckBox agreementCheck;
	private TextView licenseLink;
	private Button loginButton;
	private ImageButton togglePasswordButton;
	private ImageView backButton;
	/**
	 * Cast from getActivity() in onActivityCreated; the submit and back paths dereference it, so
	 * the fragment must be hosted by a LoginActivity.
	 */
	private LoginActivity activity;
	private View infoLayout;
	private EditText realNameInput;
	private EditText idCardInput;
	private ImageView expandButton;
	private TextView noticeText;
	private View noticeLayout;
	/**
	 * Passed to LoginActivity.showPage when the back button is tapped; stays centered unless
	 * setGravity is called.
	 */
	private int gravity = Gravity.CENTER;

	public static RegisterFragment newInstance() {
		RegisterFragment f = new RegisterFragment();
		return f;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	@Override
	protected int getLayoutId() {
		return ResourceIds.LayoutIds.ppx_fragment_register;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (LoginActivity) getActivity();
	}

	@Override
	public void onClick(View v) {
		// Submit path: checks run in order, and the first failure shows a toast and returns
		// without reaching the presenter.
		if (v == loginButton) {
			String account = accountInput.getText().toString();
			String password = passwordInput.getText().toString();
			String realName = realNameInput.getText().toString();
			String idCard = idCardInput.getText().toString();

			// Length is counted in chars and must be 4 to 16 inclusive, e.g. "abc" (3) fails and
			// "abcd" (4) passes.
			if (TextUtils.isEmpty(account) || account.length() < 4
					|| account.length() > 16) {
				showToast("请输入4-16位数字/字母账号");
				return;
			}
			if (TextUtils.isEmpty(password) || password.length() < 4
					|| password.length() > 16) {
				showToast("请输入4-16位数字/字母密码");
				return;
			}
			// Mode 2 makes both real-name fields mandatory; any other mode accepts both empty or
			// both filled, e.g. a name with an empty ID number prompts for the ID.
			int realNameMode = SdkContext.getInstance().getConfigInt2();
			if (realNameMode == 2) {
				if (TextUtils.isEmpty(realName)) {
					showToast("请输入姓名");
					return;
				} else if (TextUtils.isEmpty(idCard)) {
					showToast("请输入身份证号码");
					return;
				}
			} else {
				if (TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCard)) {
					showToast("请输入姓名");
					return;
				} else if (TextUtils.isEmpty(idCard)
						&& !TextUtils.isEmpty(realName)) {
					showToast("请输入身份证号码");
					return;
				}
			}
			// The agreement box is checked last, so field errors are reported first; once it
			// passes, all four values go to the presenter, the real-name pair possibly both empty.
			if (!agreementCheck.isChecked()) {
				showToast("请先阅读并勾选同意《用户协议与隐私政策》哦～");
				return;
			}
			((LoginPresenter) activity.getPresenter()).authenticate(account,
					password, realName, idCard);
			hideKeyboard(getActivity());
		} else if (v == togglePasswordButton) {
			// Compares by identity with the shared singleton; since onViewCreated starts the field
			// masked, the first tap reveals the text and shows the show icon.
			if (passwordInput.getTransformationMethod() == HideReturnsTransformationMethod
					.getInstance()) {
				passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				togglePasswordButton
						.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_hide);
			} else {
				passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				togglePasswordButton
						.setImageResource(ResourceIds.DrawableIds.ppx_ic_pwd_show);
			}
		} else if (v == backButton) {
			activity.showPage(gravity);
		} else if (v == licenseLink) {
			// Removes every "/?" from the configured base URL before appending the license path,
			// so a base ending in "/?" becomes the base plus "/html/license.html".
			Navigator.openGameWebNoTitle(ApiConfig.getBaseUrl().replace("/?", "")
					+ "/html/license.html");
		} else if (v == expandButton) {
			if (infoLayout.getVisibility() == View.GONE) {
				infoLayout.setVisibility(View.VISIBLE);
				expandButton.setImageResource(ResourceIds.DrawableIds.ppx_ic_arrow_up);
			} else {
				infoLayout.setVisibility(View.GONE);
				expandButton.setImageResource(ResourceIds.DrawableIds.ppx_ic_arrow_down);
			}
		} else if (v == noticeText) {
			AppConfig appConfig2 = SdkContext.getInstance().getAppConfig();
			// Nothing opens when there is no config or it has no notice URL.
			if (appConfig2 != null
					&& !TextUtils.isEmpty(appConfig2.getNoticeUrl())) {
				Navigator.openGameWebNoTitle(appConfig2.getNoticeUrl());
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.scrollView = (ScrollView) view
				.findViewById(ResourceIds.IdIds.ppx_scrollview);
		this.accountInput = (EditText) view
				.findViewById(ResourceIds.IdIds.ppx_et_username);
		this.passwordInput = (EditText) view
				.findViewById(ResourceIds.IdIds.ppx_et_pwd);
		this.agreementCheck = (CheckBox) view
				.findViewById(ResourceIds.IdIds.ppx_cb_licence);
		this.licenseLink = (TextView) view
				.findViewById(ResourceIds.IdIds.ppx_tv_register_licence);
		this.loginButton = (Button) view.findViewById(ResourceIds.IdIds.ppx_btn_register);
		this.togglePasswordButton = (ImageButton) view
				.findViewById(ResourceIds.IdIds.ppx_iv_toggle_pwd);
		this.backButton = (ImageView) view.findViewById(ResourceIds.IdIds.btn_titlebar_back);
		this.noticeText = (TextView) view
				.findViewById(ResourceIds.IdIds.ppx_tv_realname_tip);
		this.infoLayout = view.findViewById(ResourceIds.IdIds.ppx_layout_realname);
		this.realNameInput = (EditText) view
				.findViewById(ResourceIds.IdIds.ppx_et_chinese_name);
		this.idCardInput = (EditText) view
				.findViewById(ResourceIds.IdIds.ppx_et_identity);
		this.expandButton = (ImageView) view
				.findViewById(ResourceIds.IdIds.ppx_iv_expand);
		this.noticeText = (TextView) view
				.findViewById(ResourceIds.IdIds.ppx_tv_realname_tip);
		noticeLayout = view.findViewById(ResourceIds.IdIds.ppx_layout_real_tip);
		// All clickable views share this fragment as their listener, which is why onClick branches
		// on view identity.
		this.loginButton.setOnClickListener(this);
		this.togglePasswordButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.licenseLink.setOnClickListener(this);
		this.expandButton.setOnClickListener(this);
		noticeText.setOnClickListener(this);
		// Starts masked; the toggle branch in onClick depends on this starting state.
		this.passwordInput
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());

		realNameInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Rewrites the text without spaces and newlines and moves the cursor to the end,
				// e.g. pasting "a b" leaves "ab". setText fires this watcher again, but the
				// cleaned text contains neither character, so the second pass changes nothing.
				if (!TextUtils.isEmpty(s)) {
					if (s.toString().contains(" ")
							|| s.toString().contains("\n")) {
						String text = s.toString();
						text = text.replace(" ", "");
						text = text.replace("\n", "");
						realNameInput.setText(text);
						realNameInput.setSelection(text.length());
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		// Same stripping as the name field.
		idCardInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!TextUtils.isEmpty(s)) {
					if (s.toString().contains(" ")
							|| s.toString().contains("\n")) {
						String text = s.toString();
						text = text.replace(" ", "");
						text = text.replace("\n", "");
						idCardInput.setText(text);
						idCardInput.setSelection(text.length());
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Layout is recomputed only on hide/show transitions; the framework does not call this
		// when the fragment is first added, so the first display keeps the XML defaults until the
		// host hides and shows it.
		if (!hidden) {
			AppConfig appConfig = SdkContext.getInstance().getAppConfig();
			// The notice shows only when config exists, its notice state is non-zero and its
			// content is non-empty.
			if (appConfig != null
					&& appConfig.getNoticeState() != 0
					&& !TextUtils.isEmpty(appConfig.getNoticeContent())) {
				noticeLayout.setVisibility(View.VISIBLE);
			} else {
				noticeLayout.setVisibility(View.GONE);
			}
			int realNameMode = SdkContext.getInstance().getConfigInt2();

			// The real-name section follows the notice as decided from config alone, before the
			// mode override below. A non-zero mode with no notice therefore shows the notice area
			// but keeps the section hidden.
			if (noticeLayout.getVisibility() == View.VISIBLE) {
				infoLayout.setVisibility(View.VISIBLE);
			} else {
				infoLayout.setVisibility(View.GONE);
			}
			if (appConfig != null) {
				// Content is rendered as HTML; appending "" turns the value into a String before
				// parsing.
				noticeText.setText(Html.fromHtml(appConfig.getNoticeContent() + ""));
			}
			// Assumes the scroll view sits in a LinearLayout; the height is written into its
			// existing params object.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView
					.getLayoutParams();
			// Scroll height grows with the real-name UI shown: 195dp for mode 0, 235dp for mode 1
			// with a collapsible section, and 255dp for mode 2, where the expand arrow is hidden.
			// Other values leave height and arrow untouched.
			switch (realNameMode) {
			case 0:
				layoutParams.height = DeviceUtils.dipToPx(195.0F);
				break;
			case 1:
				layoutParams.height = DeviceUtils.dipToPx(235.0F);
				expandButton.setImageResource(ResourceIds.DrawableIds.ppx_ic_arrow_up);
				expandButton.setVisibility(View.VISIBLE);
				break;
			case 2:
				layoutParams.height = DeviceUtils.dipToPx(255.0F);
				expandButton.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// Any non-zero mode forces the notice area visible, even when config turned it off
			// above.
			if (realNameMode != 0) {
				noticeLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
