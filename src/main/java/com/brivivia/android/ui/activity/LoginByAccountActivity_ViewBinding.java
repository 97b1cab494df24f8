/*
 * Connects LoginByAccountActivity to its inflated layout. The constructor looks up each id in the
 * root view and assigns the activity's fields; for the eight clickable views it also keeps the
 * view and installs a listener that forwards to the activity's onClick. unbind reverses this by
 * nulling the activity's fields, removing those eight listeners and dropping its own references,
 * and a second call throws. The activity's bound fields stay null until the constructor has run.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class LoginByAccountActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null value marks the bindings as already released.
     */
    private LoginByAccountActivity target;
    /**
     * Clickable views kept so unbind can remove their listeners; each is the same object assigned
     * to the matching activity field.
     */
    private View clearAccountView;
    private View clearPwdView;
    private View moreView;
    private View togglePwdView;
    private View phoneLoginView;
    private View registerView;
    private View loginView;
    private View findPwdView;
    /**
     * Each Butter Knife lookup throws if the id is missing or the view has the wrong type, and the
     * quoted description goes into the message, so a layout mismatch fails at bind time.
     */
    public LoginByAccountActivity_ViewBinding(final LoginByAccountActivity loginByAccountActivity, View view) {
        this.target = loginByAccountActivity;
        loginByAccountActivity.mPpxCbSavePwd = Utils.findRequiredViewAsType(view, R.id.ppx_cb_save_pwd, "field 'mPpxCbSavePwd'", CheckBox.class);
        loginByAccountActivity.mContentLayout = Utils.findRequiredViewAsType(view, R.id.app_content_layout, "field 'mContentLayout'", LinearLayout.class);
        loginByAccountActivity.mEtUserName = Utils.findRequiredViewAsType(view, R.id.ppx_et_username, "field 'mEtUserName'", EditText.class);
        loginByAccountActivity.mLlUsername = Utils.findRequiredViewAsType(view, R.id.ll_username, "field 'mLlUsername'", LinearLayout.class);
        // Lookup and cast are split so the untyped view can be stored for listener removal; the
        // description names both the field and the onClick method that need this view.
        View clearAccount = Utils.findRequiredView(view, R.id.ppx_iv_clear_account, "field 'mIvClearAccount' and method 'onClick'");
        loginByAccountActivity.mIvClearAccount = Utils.castView(clearAccount, R.id.ppx_iv_clear_account, "field 'mIvClearAccount'", ImageView.class);
        clearAccountView = clearAccount;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled; doClick then forwards to the shared onClick, which branches on the view id.
        clearAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginByAccountActivity.onClick(view);
            }
        });
        View clearPwd = Utils.findRequiredView(view, R.id.ppx_iv_clear_pwd, "field 'mIvClearPwd' and method 'onClick'");
        loginByAccountActivity.mIvClearPwd = Utils.castView(clearPwd, R.id.ppx_iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
        clearPwdView =  clearPwd;
        clearPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginByAccountActivity.onClick(view);
            }
        });
        View more = Utils.findRequiredView(view, R.id.ppx_iv_more, "field 'mIvMore' and method 'onClick'");
        loginByAccountActivity.mIvMore = Utils.castView(more, R.id.ppx_iv_more, "field 'mIvMore'", ImageView.class);
        moreView =  more;
        more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginByAccountActivity.onClick(view);
            }
        });
        View togglePwd = Utils.findRequiredView(view, R.id.ppx_iv_toggle_pwd, "field 'mTogglePwd' and method 'onClick'");
        loginByAccountActivity.mTogglePwd = Utils.castView(togglePwd, R.id.ppx_iv_toggle_pwd, "field 'mTogglePwd'", ImageButton.class);
        togglePwdView =  togglePwd;
        togglePwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginByAccountActivity.onClick(view);
            }
        });
        // The password field is bound by type only; it has no click binding, so no view is stored
        // for it.
        loginByAccountActivity.mEtPwd = Utils.findRequiredViewAsType(view, R.id.ppx_et_pwd, "field 'mEtPwd'", EditText.class);
        View phoneLogin = Utils.findRequiredView(view, R.id.ppx_tv_phone_login, "field 'mTvPhoneLogin' and method 'onClick'");
        loginByAccountActivity.mTvPhoneLogin = Utils.castView(phoneLogin, R.id.ppx_tv_phone_login, "field 'mTvPhoneLogin'", TextView.class);
        phoneLoginView = phoneLogin;
        phoneLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginByAccountActivity.onClick(view);
            }
        });
        View register = Utils.findRequiredView(view, R.id.ppx_tv_account_register, "field 'mTvRegister' and method 'onClick'");
        loginByAccountActivity.mTvRegister = Utils.castView(register, R.id.ppx_tv_account_register, "field 'mTvRegister'", TextView.class);
        registerView = register;
        register.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginByAccountActivity.onClick(view);
            }
        });
        // Login clicks go through the same debounced forwarding as the other seven clickable
        // views.
        View login = Utils.findRequiredView(view, R.id.ppx_btn_login, "field 'mBtnLogin' and method 'onClick'");
        loginByAccountActivity.mBtnLogin = Utils.castView(login, R.id.ppx_btn_login, "field 'mBtnLogin'", Button.class);
        loginView =  login;
        login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginByAccountActivity.onClick(view);
            }
        });
        View findPwd = Utils.findRequiredView(view, R.id.ppx_tv_find_pwd, "field 'mTvFindPwd' and method 'onClick'");
        loginByAccountActivity.mTvFindPwd = Utils.castView(findPwd, R.id.ppx_tv_find_pwd, "field 'mTvFindPwd'", TextView.class);
        findPwdView = findPwd;
        findPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                loginByAccountActivity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByAccountActivity loginByAccountActivity = this.target;
        if (loginByAccountActivity != null) {
            this.target = null;
            loginByAccountActivity.mPpxCbSavePwd = null;
            loginByAccountActivity.mContentLayout = null;
            loginByAccountActivity.mEtUserName = null;
            loginByAccountActivity.mLlUsername = null;
            loginByAccountActivity.mIvClearAccount = null;
            loginByAccountActivity.mIvClearPwd = null;
            loginByAccountActivity.mIvMore = null;
            loginByAccountActivity.mTogglePwd = null;
            loginByAccountActivity.mEtPwd = null;
            loginByAccountActivity.mTvPhoneLogin = null;
            loginByAccountActivity.mTvRegister = null;
            loginByAccountActivity.mBtnLogin = null;
            loginByAccountActivity.mTvFindPwd = null;
            clearAccountView.setOnClickListener(null);
            clearAccountView = null;
            clearPwdView.setOnClickListener(null);
            clearPwdView = null;
            moreView.setOnClickListener(null);
            moreView = null;
            togglePwdView.setOnClickListener(null);
            togglePwdView = null;
            phoneLoginView.setOnClickListener(null);
            phoneLoginView = null;
            registerView.setOnClickListener(null);
            registerView = null;
            loginView.setOnClickListener(null);
            loginView = null;
            findPwdView.setOnClickListener(null);
            findPwdView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
