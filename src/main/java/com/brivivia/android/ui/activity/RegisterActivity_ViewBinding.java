/*
 * Connects RegisterActivity to its layout. The constructor fills seven fields. It also sends
 * clicks from the password toggle, the register button and the licence text to the same onClick
 * method, each through its own debouncing listener. unbind clears all seven fields and the three
 * listeners. A second call throws IllegalStateException.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;
    /**
     * Each of these three views holds one clickable view, so unbind can detach its listener.
     */
    private View view2;
    /**
     * Holds the register button.
     */
    private View view3;
    /**
     * Holds the licence text.
     */
    private View view4;

    public RegisterActivity_ViewBinding(final RegisterActivity registerActivity, View view) {
        this.target = registerActivity;
        // Views with no click handling are found and cast in a single call.
        registerActivity.mContentLayout = Utils.findRequiredViewAsType(view, R.id.app_content_layout, "field 'mContentLayout'", LinearLayout.class);
        registerActivity.mEtUserName = Utils.findRequiredViewAsType(view, R.id.ppx_et_username, "field 'mEtUserName'", EditText.class);
        registerActivity.mEtPwd = Utils.findRequiredViewAsType(view, R.id.ppx_et_pwd, "field 'mEtPwd'", EditText.class);
        // Views that are both fields and click targets are found once, then cast, then given a
        // listener.
        View togglePwdView = Utils.findRequiredView(view, R.id.ppx_iv_toggle_pwd, "field 'mTogglePwd' and method 'onClick'");
        registerActivity.mTogglePwd = Utils.castView(togglePwdView, R.id.ppx_iv_toggle_pwd, "field 'mTogglePwd'", ImageButton.class);
        this.view2 = togglePwdView;
        // All three listeners call the one onClick, which tells the views apart by id.
        togglePwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                registerActivity.onClick(v);
            }
        });
        registerActivity.mCbLicence = Utils.findRequiredViewAsType(view, R.id.ppx_cb_licence, "field 'mCbLicence'", CheckBox.class);
        View registerView = Utils.findRequiredView(view, R.id.ppx_btn_register, "field 'mBtnRegister' and method 'onClick'");
        registerActivity.mBtnRegister = Utils.castView(registerView, R.id.ppx_btn_register, "field 'mBtnRegister'", Button.class);
        this.view3 = registerView;
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                registerActivity.onClick(v);
            }
        });
        View licenceView = Utils.findRequiredView(view, R.id.ppx_tv_register_licence, "field 'mTvLicence' and method 'onClick'");
        registerActivity.mTvLicence = Utils.castView(licenceView, R.id.ppx_tv_register_licence, "field 'mTvLicence'", TextView.class);
        this.view4 = licenceView;
        licenceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                registerActivity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity registerActivity = this.target;
        // Fields are nulled first and listeners removed after; both steps run only while target is
        // still set.
        if (registerActivity != null) {
            this.target = null;
            registerActivity.mContentLayout = null;
            registerActivity.mEtUserName = null;
            registerActivity.mEtPwd = null;
            registerActivity.mTogglePwd = null;
            registerActivity.mCbLicence = null;
            registerActivity.mBtnRegister = null;
            registerActivity.mTvLicence = null;
            // The stored views are used here because the activity's fields were cleared above.
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            this.view4.setOnClickListener(null);
            this.view4 = null;
            return;
        }
        // Reached only when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
