/*
 * Login screen hosted by LoginActivity that accepts either an account name with a password or a
 * saved login token. Choosing a recent account that has a token, or calling fillAccount with a
 * token, writes a fixed placeholder into the password box and sets tokenLogin. Any later edit of
 * the password box goes through passwordWatcher, which clears the token and returns to password
 * login. Recent accounts are requested from the LoginPresenter in onActivityCreated and whenever
 * the fragment is shown again. They come back through setAccounts, which feeds the drop-down
 * SelectPopupWindow. doLogin validates the input and passes a password bundle (type 2) or a token
 * bundle (type 3) to the presenter.
 */
package com.brivivia.sdk.ui.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.account.LoginPresenter;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds.DrawableIds;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.sdk.common.util.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.activity.LoginActivity;
import com.brivivia.sdk.ui.dialog.SelectPopupWindow;
import com.brivivia.sdk.ui.dialog.SelectPopupWindow.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面
 *
 */
public class LoginFragment extends BaseFragment
		implements View.OnClickListener, ItemActionListener {
	/**
	 * 用于占位隐藏真实的密码
	 */
	private final String placeholder = "XXXXXXXXXX";

	/**
	 * 是否是token登录
	 */
	private boolean tokenLogin;
	/**
	 * token登录必须要的
	 */
	private String token;
	/**
	 * Id of the account chosen from the list or passed to fillAccount; sent with the request only
	 * in token login.
	 */
	private String userId;
	LinearLayout accountLayout;
	ImageView clearAccountButton;

	/**
	 * 密码右侧的清除按钮
	 */
	ImageView clearPasswordButton;
	/**
	 * Created lazily by the first showAccountPopup call and reused after that.
	 */
	SelectPopupWindow accountPopup;
	/**
	 * The fragment's own list of recent accounts. setAccounts replaces its contents, and
	 * onItemClicked removes entries from it.
	 */
	private List<UserInfo> accounts = new ArrayList<UserInfo>();
	/**
	 * Set in onActivityCreated; the click handlers and doLogin depend on it being set by then.
	 */
	private LoginActivity loginActivity;
	private ImageButton togglePasswordButton;
	private EditText passwordInput;

	/**
	 * 账号右侧的下拉按钮
	 */
	ImageView accountArrow;
	private EditText accountInput;
	private TextView registerLink;
	private TextView forgotLink;
	private Button quickLoginButton;
	private Button loginButton;

	public static LoginFragment newInstance() {
		LoginFragment fragment = new LoginFragment();
		fragment.setArguments(new Bundle());

		return fragment;
	}

	private void showAccountPopup() {
		if (accountPopup == null) {
			accountPopup = new SelectPopupWindow(getActivity(),
												 0);
			// The width is taken from the account row only when the popup is first created.
			accountPopup.setWidth(accountLayout.getWidth());
			accountPopup.setListener(this);
			// Whatever closes the popup (a choice, a touch outside, or the list becoming empty)
			// turns the arrow back to pointing down.
			accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					accountArrow.setImageResource(DrawableIds.ppx_ic_arrow_down);
				}
			});
		}

		// Items are set on every show so that removals and reloads since the last show appear.
		accountPopup.setItems(accounts);
		// Shown 2 dp above the bottom edge of the account row, so it overlaps that row slightly.
		accountPopup.showAsDropDown(accountLayout, 0, -DeviceUtils.dipToPx(2));
	}

	//给账号及密码栏增加按钮或更换图标
	private void initListeners() {
		// Starting state: the clear and show-password buttons are hidden, the cursors are hidden,
		// and the password is masked. The listeners below reveal these helpers only when a field
		// is touched or reached through the keyboard, and hide them again when focus leaves.
		clearPasswordButton.setVisibility(View.GONE);
		clearAccountButton.setVisibility(View.GONE);
		//给定初始光标隐藏
		accountInput.setCursorVisible(false);
		passwordInput.setCursorVisible(false);
		togglePasswordButton.setVisibility(View.GONE);

		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		togglePasswordButton.setImageResource(DrawableIds.ppx_ic_pwd_hide);

		accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus) {
					clearAccountButton.setVisibility(View.GONE);
				}
			}
		});
		passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus) {
					clearPasswordButton.setVisibility(View.GONE);
					togglePasswordButton.setVisibility(View.GONE);
				}
			}
		});

		// Returning false lets the EditText still handle the touch itself, for focus and cursor
		// placement.
		accountInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				//按下时才把右边按钮显示出来
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					accountInput.setCursorVisible(true);
					clearAccountButton.setVisibility(TextUtils.isEmpty(accountInput.getText()) ? View.GONE : View.VISIBLE);
				}
				return false;
			}
		});
		passwordInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					passwordInput.setCursorVisible(true);
					clearPasswordButton.setVisibility(TextUtils.isEmpty(passwordInput.getText()) ? View.GONE : View.VISIBLE);
					togglePasswordButton.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});
		// In token mode a delete key empties the whole placeholder at once instead of one
		// character. The resulting text change also ends token mode through passwordWatcher.
		passwordInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL && tokenLogin) {
					passwordInput.setText("");
				}
				return false;
			}
		});

		// The Next action prepares the password field the same way a touch on it does; returning
		// false keeps the default focus move.
		accountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent key) {
				switch (actionId) {
					case EditorInfo.IME_ACTION_NEXT:
						passwordInput.setCursorVisible(true);
						clearPasswordButton.setVisibility(TextUtils.isEmpty(passwordInput.getText()) ? View.GONE : View.VISIBLE);
						togglePasswordButton.setVisibility(View.VISIBLE);
						break;
				}
				return false;
			}
		});
		passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent key) {
				switch (actionId) {
					case EditorInfo.IME_ACTION_DONE:
						passwordInput.setCursorVisible(true);
						clearPasswordButton.setVisibility(TextUtils.isEmpty(passwordInput.getText()) ?  View.GONE : View.VISIBLE);
						togglePasswordButton.setVisibility(View.VISIBLE);
						break;
				}
				return false;
			}
		});

		passwordInput.addTextChangedListener(passwordWatcher);
		accountInput.addTextChangedListener(accountWatcher);
	}


	/**
	 * 密码框监听器
	 */
	private TextWatcher passwordWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			// Fires on every change, including setText calls from this class. Code that writes the
			// placeholder therefore sets token and tokenLogin only after writing it
			// (onItemAction), or detaches this watcher first (fillAccount).
			token = "";
			tokenLogin = false;

			clearPasswordButton.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	};

	/**
	 * 账号框监听器
	 */
	private TextWatcher accountWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			// Emptying the account field also empties the password field, which through
			// passwordWatcher ends token login.
			clearAccountButton.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
			if (TextUtils.isEmpty(charSequence)) {
				passwordInput.setText("");
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	};

	@Override
	public void onItemAction(int position, UserInfo item) {
		// A chosen account always starts with the password masked and the eye icon reset.
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		togglePasswordButton.setImageResource(DrawableIds.ppx_ic_pwd_hide);

		userId = item.getUserId();
		accountInput.setText("" + item.getUserName());
		accountInput.setSelection(accountInput.getText().toString().length());
		// With a token, the placeholder is written first and the token fields are set afterwards,
		// because the setText call runs passwordWatcher, which clears them. Without a token, the
		// password is emptied and token login stays off.
		if (!TextUtils.isEmpty(item.getToken())) {
			passwordInput.setText(placeholder);
			passwordInput.setSelection(placeholder.length());
			token = item.getToken();
			tokenLogin = true;
		} else {
			passwordInput.setText("");
		}
		accountPopup.dismiss();
		//隐藏光标
		accountInput.setCursorVisible(false);
		passwordInput.setCursorVisible(false);
		clearAccountButton.setVisibility(View.GONE);
		clearPasswordButton.setVisibility(View.GONE);

		togglePasswordButton.setVisibility(View.GONE);
	}

	@Override
	public void onItemClicked(int position, UserInfo item) {
		// Removes the row from the local list and from UserCache. The position indexes accounts
		// because the popup was given this same list.
		accounts.remove(position);
		//把该用户信息从缓存中删除
		UserCache.deleteUser(item);
		//刷新数据
		accountPopup.setItems(accounts);
		// When the last account is removed, the arrow and the popup both go away, since there is
		// nothing left to choose.
		if (accounts.size() == 0) {
			//隐藏下拉按钮
			accountArrow.setVisibility(View.GONE);
			//隐藏下拉列表
			accountPopup.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.ppx_fragment_login_by_account;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host activity to be a LoginActivity.
		loginActivity = (LoginActivity) getActivity();
		//获取最近最近使用的登录账号
		((LoginPresenter) loginActivity.getPresenter()).loadRecentAccounts();
	}

	@Override
	public void onClick(View view) {
		// The link buttons open other LoginActivity pages by their numeric page ids.
		if (view == loginButton) {
			doLogin();
		} else if (view == registerLink) {
			loginActivity.showPage(16);
		} else if (view == quickLoginButton) {
			// 快捷登录
			loginActivity.getResetFragment().setGravity(Gravity.CENTER);
			loginActivity.showPage(21);
		} else if (view == forgotLink) {
			loginActivity.showPage(22);
		} else if (view == togglePasswordButton) {
			// If the password is currently shown, it is masked again. Otherwise it is revealed,
			// but in token mode the placeholder is emptied first so it never appears as plain
			// text. Emptying it also ends token mode.
			if (passwordInput.getTransformationMethod()
					== HideReturnsTransformationMethod.getInstance()) {
				passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				togglePasswordButton.setImageResource(DrawableIds.ppx_ic_pwd_hide);
			} else {
				if (tokenLogin) {
					passwordInput.setText("");
				}
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				togglePasswordButton.setImageResource(DrawableIds.ppx_ic_pwd_show);
			}
			// After the transformation change, the cursor is moved to the end, but only when there
			// is text.
			if (!TextUtils.isEmpty(passwordInput.getText())) {
				//这里先验证有文本的情况
				passwordInput.setSelection(passwordInput.getText().toString().length());
			}
		}
		else if (view == accountArrow) {
			hideKeyboard(getActivity());
			// Runs 200 ms after the keyboard is hidden; the arrow is turned up only when this task
			// actually shows the popup.
			accountLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					//这里要注意，如果原来是弹着的，点一下就会自动dismiss，但是又会调showAccountPopup，那么就一直弹不掉 所以dismiss的要跳过这一步
					if (accountPopup == null || !accountPopup.isShowing()) {
						showAccountPopup();
						accountArrow.setImageResource(DrawableIds.ppx_ic_arrow_up);
					}
				}
			}, 200);
		} else if (view == clearAccountButton) {
			// Clearing the account also clears the password, which ends any token login.
			accountInput.setText("");
			passwordInput.setText("");
		} else if (view == clearPasswordButton) {
			passwordInput.setText("");
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads the recent accounts each time the fragment becomes visible again, so the list
		// reflects changes made on other pages.
		if (!hidden) {
			//获取最近最近使用的登录账号
			((LoginPresenter) loginActivity.getPresenter()).loadRecentAccounts();
		}
	}

	@Override
	public void onViewCreated(View root, Bundle savedInstanceState) {
		super.onViewCreated(root, savedInstanceState);

		this.accountLayout = (LinearLayout) root.findViewById(IdIds.ppx_ll_username);
		this.clearAccountButton = (ImageView) root.findViewById(IdIds.ppx_iv_clear_account);
		this.clearPasswordButton = (ImageView) root.findViewById(IdIds.ppx_iv_clear_pwd);
		this.accountArrow = (ImageView) root.findViewById(IdIds.ppx_iv_arrow);
		this.accountInput = (EditText) root.findViewById(IdIds.ppx_et_username);
		this.passwordInput = (EditText) root.findViewById(IdIds.ppx_et_pwd);
		this.registerLink = (TextView) root.findViewById(IdIds.ppx_tv_phone_login);
		this.forgotLink = (TextView) root.findViewById(IdIds.ppx_tv_find_pwd);
		this.quickLoginButton = (Button) root.findViewById(IdIds.ppx_btn_fast_register);
		this.loginButton = (Button) root.findViewById(IdIds.ppx_btn_enter_game);
		this.togglePasswordButton = (ImageButton) root.findViewById(IdIds.ppx_iv_toggle_pwd);

		clearAccountButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		accountArrow.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerLink.setOnClickListener(this);
		quickLoginButton.setOnClickListener(this);
		forgotLink.setOnClickListener(this);
		togglePasswordButton.setOnClickListener(this);

		initListeners();

		// Each prefill key is removed after use, so a later onViewCreated on the same fragment,
		// for example after the view is rebuilt, does not fill the fields again.
		Bundle args = getArguments();
		if (args != null) {
			// All three keys are needed for a token prefill; with only "username", just the
			// account field is filled. In that branch, username must be non-null for the length
			// call.
			if (args.containsKey("username") && args.containsKey("token") &&
					args.containsKey("userid")) {
				String username = args.getString("username");
				String token = args.getString("token");
				String userid = args.getString("userid");
				args.remove("username");
				args.remove("token");
				args.remove("userid");
				fillAccount(username, token, userid);
			} else if (args.containsKey("username")) {
				String username = args.getString("username");
				accountInput.setCursorVisible(false);
				// The watcher is detached while writing the name, so the password box is left
				// untouched.
				accountInput.removeTextChangedListener(accountWatcher);
				accountInput.setText(username);
				accountInput.setSelection(username.length());
				accountInput.addTextChangedListener(accountWatcher);
				args.remove("username");
			}
		}
		//不显示快捷登录
		if (SdkContext.getInstance().getConfigInt1() == 2) {
			quickLoginButton.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
			params.leftMargin = 0;
			loginButton.setLayoutParams(params);
		}
	}

	/**
	 * 填充账号密码
	 */
	public void fillAccount(String username, String token, String userid) {
		// Both watchers are detached during the update so that writing the placeholder does not
		// clear the token; they are reattached at the end. Example: fillAccount("abcd", "t1",
		// "42") shows the placeholder and sets tokenLogin to true and token to "t1". An empty
		// username matches neither branch, so only the UI reset and userId change.
		clearPasswordButton.setVisibility(View.GONE);
		clearAccountButton.setVisibility(View.GONE);
		accountInput.setCursorVisible(false);
		passwordInput.setCursorVisible(false);

		togglePasswordButton.setVisibility(View.GONE);
		this.userId = userid;
		accountInput.removeTextChangedListener(accountWatcher);
		passwordInput.removeTextChangedListener(passwordWatcher);
		// With a name but no token, token login is ended and the placeholder, if shown, is
		// cleared; otherwise the password field is left as it was.
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(token)) {
			passwordInput.setText(placeholder);
			passwordInput.setSelection(placeholder.length());
			tokenLogin = true;
			this.token = token;
			accountInput.setText(username);
			accountInput.setSelection(username.length());
		} else if (!TextUtils.isEmpty(username)) {
			if (tokenLogin) {
				passwordInput.setText("");
			}
			tokenLogin = false;
			this.token = "";
			accountInput.setText(username);
			accountInput.setSelection(username.length());
		}
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		togglePasswordButton.setImageResource(DrawableIds.ppx_ic_pwd_hide);
		accountInput.addTextChangedListener(accountWatcher);
		passwordInput.addTextChangedListener(passwordWatcher);
	}

	/**
	 * 设置最近登录的账号信息
	 */
	public void setAccounts(List<UserInfo> accounts) {
		// A null or empty list leaves accounts empty and hides the arrow. A non-empty list fills
		// an empty account field with the first entry's name, with the watcher detached so the
		// password field is not cleared.
		this.accounts.clear();
		if (accounts != null && accounts.size() > 0) {
			this.accounts.addAll(accounts);
		}
		accountArrow.setVisibility(this.accounts.size() == 0 ? View.GONE : View.VISIBLE);

		//添加实际显示的账号
		if (this.accounts.size() > 0 && TextUtils.isEmpty(accountInput.getText())) {
			accountInput.removeTextChangedListener(accountWatcher);
			accountInput.setText(this.accounts.get(0).getUserName());
			accountInput.addTextChangedListener(accountWatcher);
		}
	}

	public void doLogin() {
		String username = accountInput.getText().toString();
		String password = passwordInput.getText().toString();

		// The account name must be 4 to 16 characters: "abc" and a 17-character name are rejected,
		// "abcd" passes. The password gets the same length check only outside token mode, where
		// the box holds real input rather than the placeholder.
		if (TextUtils.isEmpty(username) || username.length() < 4 || username.length() > 16) {
			showToast("请输入4-16位账号");
			return;
		}
		if (!tokenLogin &&
				(TextUtils.isEmpty(password) || password.length() < 4 || password.length() > 16)) {
			showToast("请输入4-16位密码");
			return;
		}

		Bundle args;
		int type;
		if (!tokenLogin) {
			args = new Bundle();
			args.putString("username", username);
			args.putString("pwd", password);
			type = 2;
		} else {
			args = new Bundle();
			args.putString("username", username);
			args.putString("token", token);
			args.putString("userid", userId);
			type = 3;
		}

		((LoginPresenter) loginActivity.getPresenter()).login(type, args);
		hideKeyboard(getActivity());
	}


	/**
	 * Empties the password box, which ends token mode through passwordWatcher. It also blanks the
	 * token of each entry in accounts whose name equals the current account text. It returns early
	 * when the name is empty or the list has no entries.
	 */
	public void clearAccountPassword() {
		passwordInput.setText("");
		//删除token
		String username = accountInput.getText().toString();

		if (TextUtils.isEmpty(username) || accounts.size() <= 0) {
			return;
		}

		for (final UserInfo userInfo : accounts) {
			if (TextUtils.equals(username, userInfo.getUserName())) {
				userInfo.setToken("");
			}
		}
	}
}
