/*
 * Handles login by phone number and SMS code inside LoginActivity. The phone field has a clear
 * button driven by this fragment's TextWatcher and its touch and focus listeners, plus a dropdown
 * of saved accounts filled by setAccounts and shown in a SelectPopupWindow built on first use
 * under the phone row. Sending a code creates a CodePresenter whose countdown callbacks set the
 * send-code view's text and enabled state. Login, page switches, the register action and the
 * saved-account list go through the host activity and its LoginPresenter, which is fetched in
 * onActivityCreated, after onViewCreated has found the views those calls use.
 */
package com.brivivia.sdk.ui.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.CodePresenter;
import com.brivivia.sdk.account.LoginPresenter;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds.DrawableIds;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.sdk.common.util.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.activity.LoginActivity;
import com.brivivia.sdk.ui.dialog.SelectPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PhoneLoginFragment extends BaseFragment implements TextWatcher, View.OnClickListener, CodePresenter.CodeView, SelectPopupWindow.ItemActionListener {
    private EditText phoneInput;
    private EditText smsCodeInput;
    LinearLayout accountAnchor;
    ImageView clearButton;
    ImageView dropdownButton;
    private TextView sendCodeView;
    private TextView switchLoginView;
    private Button registerButton;
    private Button loginButton;
    private CheckBox agreeCheckBox;
    private TextView licenseView;
    /**
     * Null until the dropdown is first opened; later opens reuse this one window.
     */
    SelectPopupWindow accountPopup;
    /**
     * Null until the first send-code tap and replaced on each later tap; submitLogin checks it for
     * null.
     */
    private CodePresenter sendCodePresenter;
    /**
     * Saved accounts shown in the dropdown: setAccounts replaces its contents, onItemClicked
     * removes from it, and the popup is given this same list.
     */
    private List<UserInfo> accountList = new ArrayList();
    private LoginActivity loginActivity;

    public PhoneLoginFragment() {
    }

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    private void showAccountPopup() {
        if (this.accountPopup == null) {
            // Its width comes from the anchor's width at this first build and is not updated on
            // later shows.
            this.accountPopup = new SelectPopupWindow(this.getActivity(), 1);
            this.accountPopup.setWidth(this.accountAnchor.getWidth());
            this.accountPopup.setListener(this);
            this.accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PhoneLoginFragment.this.dropdownButton.setImageResource(DrawableIds.ppx_ic_arrow_down);
                }
            });
        }

        this.accountPopup.setItems(this.accountList);
        // The y offset is minus 2 dp in pixels, so the popup overlaps the bottom of the phone row
        // slightly.
        this.accountPopup.showAsDropDown(this.accountAnchor, 0, DeviceUtils.dipToPx(2.0F) * -1);
    }

    // Removes a saved account from the list and from the local cache
    @Override
    public void onItemClicked(int position, UserInfo item) {
        // position indexes accountList, the list passed to the popup's setItems; the cache entry
        // is deleted as well as the list entry.
        this.accountList.remove(position);
        UserCache.deleteUser(item);
        this.accountPopup.setItems(this.accountList);
        // With no accounts left, the arrow is hidden and the popup closed, so an empty list cannot
        // be reopened from the arrow.
        if (this.accountList.size() == 0) {
            this.dropdownButton.setVisibility(View.GONE);
            this.accountPopup.dismiss();
        }

    }

    /**
     * Null or empty input leaves the list empty and hides the arrow below.
     */
    public void setAccounts(List<UserInfo> data) {
        this.accountList.clear();
        if (data != null && data.size() > 0) {
            this.accountList.addAll(data);
        }

        this.dropdownButton.setVisibility(this.accountList.size() == 0 ? 8 : 0);
        // Prefills from the first account only when the field is empty, so typed text is not
        // replaced here.
        if (this.accountList.size() > 0 && TextUtils.isEmpty(this.phoneInput.getText())) {
            // The watcher is detached during the prefill so onTextChanged does not show the clear
            // button for text the user did not type, then reattached.
            this.phoneInput.removeTextChangedListener(this);
            this.phoneInput.setText(((UserInfo) this.accountList.get(0)).getPhone());
            this.phoneInput.addTextChangedListener(this);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int count, int after) {
        // Shows the clear button whenever the field has text (0 is VISIBLE) and hides it when
        // empty (8 is GONE).
        this.clearButton.setVisibility(TextUtils.isEmpty(cs) ? 8 : 0);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ppx_fragment_login_by_phone;
    }

    /**
     * Checks run in the order phone, SMS code, agreement checkbox, and only the first failure is
     * shown as a toast; nothing is sent unless all pass.
     */
    public void submitLogin() {
        String phone = this.phoneInput.getText().toString();
        String pwd = this.smsCodeInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            this.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            this.showToast("请输入短信验证码");
        } else if (!this.agreeCheckBox.isChecked()) {
            this.showToast("请先阅读并勾选同意《用户协议与隐私政策》哦～");
        } else {
            Bundle bundle = new Bundle();
            // The presenter receives the inputs under the keys "phone" and "smsCode".
            bundle.putString("phone", phone);
            bundle.putString("smsCode", pwd);
            // Skipped when no code was requested here, since sendCodePresenter is only created by
            // a send-code tap.
            if (this.sendCodePresenter != null) {
                this.sendCodePresenter.resetCountdown();
            }
            ((LoginPresenter) this.loginActivity.getPresenter()).login(1, bundle);
            this.hideKeyboard(this.getActivity());
        }
    }

    @Override
    public void onItemAction(int context, UserInfo value) {
        // The empty-string concatenation turns getPhone's value into a String, and the same
        // string's length puts the cursor at its end.
        this.phoneInput.setText("" + value.getPhone());
        this.phoneInput.setSelection(("" + value.getPhone()).length());
        this.accountPopup.dismiss();
        // Set after setText, because setText fires onTextChanged, which would otherwise leave the
        // clear button showing for the picked number.
        this.clearButton.setVisibility(View.GONE);
    }

    @Override
    public void showCountdown(int time) {
        // Disabled while the countdown runs so another code cannot be requested; each tick shows
        // the seconds left, e.g. 59 shows as 59s.
        this.sendCodeView.setEnabled(false);
        this.sendCodeView.setText(time + "s");
    }

    @Override
    public void onCountdownFinished() {
        // Re-enabled once the countdown ends, with a request-again label.
        this.sendCodeView.setEnabled(true);
        this.sendCodeView.setText("重新获取");
    }

    @Override
    public void onCountdownStarted() {
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    @Override
    public void showError(String description) {
        ToastUtils.show(description);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loginActivity = (LoginActivity) this.getActivity();
        ((LoginPresenter) this.loginActivity.getPresenter()).loadAccountList();
        this.clearButton.setVisibility(View.GONE);
        // The cursor stays hidden until the touch-down handler below turns it on.
        this.phoneInput.setCursorVisible(false);
        this.phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View phoneInput, boolean hasFocus) {
                if (!hasFocus) {
                    PhoneLoginFragment.this.clearButton.setVisibility(View.GONE);
                }

            }
        });
        this.phoneInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View phoneInput, MotionEvent event) {
                // Action 0 is MotionEvent.ACTION_DOWN; returning false lets the EditText still
                // handle the touch for focus and editing.
                if (event.getAction() == 0) {
                    PhoneLoginFragment.this.phoneInput.setCursorVisible(true);
                    PhoneLoginFragment.this.clearButton.setVisibility(TextUtils.isEmpty(PhoneLoginFragment.this.phoneInput.getText()) ? 8 : 0);
                }

                return false;
            }
        });
        this.phoneInput.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this.loginButton) {
            this.submitLogin();
        } else if (v == this.switchLoginView) {
            this.loginActivity.showPage(17);
        } else if (v == this.registerButton) {
            this.loginActivity.getResetFragment().setGravity(Gravity.CENTER_VERTICAL);
            this.loginActivity.showPage(21);
        } else if (v == this.sendCodeView) {
            String phone = this.phoneInput.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                this.showToast("请输入手机号");
            } else {
                // A new CodePresenter is created on every tap and replaces the previous one, whose
                // reference submitLogin then no longer reaches.
                this.sendCodePresenter = new CodePresenter(this);
                this.sendCodePresenter.requestCode("", "", phone, 1);
            }
        } else if (v == this.clearButton) {
            // Clearing fires onTextChanged, which hides the clear button.
            this.phoneInput.setText("");
        } else if (v == this.dropdownButton) {
            this.hideKeyboard(this.getActivity());
            // Delay so the keyboard is gone before the popup is anchored
            this.accountAnchor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check runs inside the delayed task, so a second tap within the delay or
                    // while the list is open does not show the popup again.
                    if (PhoneLoginFragment.this.accountPopup == null || !PhoneLoginFragment.this.accountPopup.isShowing()) {
                        PhoneLoginFragment.this.showAccountPopup();
                        PhoneLoginFragment.this.dropdownButton.setImageResource(DrawableIds.ppx_ic_arrow_up);
                    }
                }
            }, 200L);
        } else if (v == this.licenseView) {
            // Removes any "/?" from the base URL before adding the page path, so a base ending in
            // /? becomes base + /html/license.html.
            Navigator.openGameWebNoTitle(ApiConfig.getBaseUrl().replace("/?", "") + "/html/license.html");
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to shown reloads the accounts; hiding does nothing extra.
        if (!hidden) {
            ((LoginPresenter) this.loginActivity.getPresenter()).loadAccountList();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.accountAnchor = (LinearLayout) view.findViewById(IdIds.ppx_ll_phone);
        this.clearButton = (ImageView) view.findViewById(IdIds.ppx_iv_clear);
        this.dropdownButton = (ImageView) view.findViewById(IdIds.ppx_iv_arrow);
        this.phoneInput = (EditText) view.findViewById(IdIds.ppx_et_phone);
        this.smsCodeInput = (EditText) view.findViewById(IdIds.ppx_et_code);
        this.sendCodeView = (TextView) view.findViewById(IdIds.ppx_tv_get_code);
        this.switchLoginView = (TextView) view.findViewById(IdIds.ppx_tv_account_login);
        this.registerButton = (Button) view.findViewById(IdIds.ppx_btn_fast_register);
        this.loginButton = (Button) view.findViewById(IdIds.ppx_btn_enter_game);
        this.agreeCheckBox = (CheckBox) view.findViewById(IdIds.ppx_cb_licence);
        this.licenseView = (TextView) view.findViewById(IdIds.ppx_tv_register_licence);
        this.clearButton.setOnClickListener(this);
        this.dropdownButton.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.switchLoginView.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.sendCodeView.setOnClickListener(this);
        this.licenseView.setOnClickListener(this);
        // When this config value is 2 the register button is hidden and the login button's left
        // margin is set to 0; the cast needs the login button's parent to be a LinearLayout.
        if (SdkContext.getInstance().getConfigInt1() == 2) {
            this.registerButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.loginButton.getLayoutParams();
            layoutParams.leftMargin = 0;
            this.loginButton.setLayoutParams(layoutParams);
        }

    }
}
