/*
 * Hosts the login flow as a dialog: seven fragments are added to one container and showPage makes
 * one of them visible by an integer page code, while LoginPresenter drives the switches through
 * the LoginView callbacks. onCreate finds the root layout, adds the fragments, then checkAutoLogin
 * picks a first page or starts a cached-account login. Page 23 is the loading message and disables
 * back while shown. Success and logout paths broadcast LOGIN_SUCCESS and close; finish resets
 * backEnabled and the static loginShowing flag.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.LoginPresenter;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseDialogActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.account.HintFragment;
import com.brivivia.sdk.ui.account.LoginFailedFragment;
import com.brivivia.sdk.ui.account.LoginFragment;
import com.brivivia.sdk.ui.account.RegisterFragment;
import com.brivivia.sdk.ui.account.MessageFragment;
import com.brivivia.sdk.ui.account.PhoneLoginFragment;
import com.brivivia.sdk.ui.account.ResetPasswordFragment;

import java.util.List;

public class LoginActivity extends BaseDialogActivity implements LoginPresenter.LoginView {

    /**
     * Page codes in showPage map to these fields: 16 loginFragment, 17 registerFragment, 19
     * accountFragment, 20 phoneFragment, 21 resetFragment, 22 verifyFragment and 23
     * loadingFragment.
     */
    private PhoneLoginFragment loginFragment;
    private LoginFragment registerFragment;

    private HintFragment accountFragment;
    private LoginFailedFragment phoneFragment;
    private RegisterFragment resetFragment;
    private ResetPasswordFragment verifyFragment;
    private MessageFragment loadingFragment;

    /**
     * Its background swaps between a loading color on page 23 and the dialog drawable on other
     * pages.
     */
    private ViewGroup contentLayout;

    public static boolean loginShowing = false;

    /**
     * False only while page 23 is the current page; onKeyDown reads it.
     */
    private boolean backEnabled = true;

    /**
     * All fragments start visible in the container after this commit; the first showPage call
     * hides all but one. Commits run in order, so a later showPage transaction applies after this
     * one.
     */
    private void initFragments() {

        loadingFragment = MessageFragment.newInstance();
        loginFragment = PhoneLoginFragment.newInstance();
        registerFragment = LoginFragment.newInstance();
        accountFragment = HintFragment.newInstance();
        phoneFragment = LoginFailedFragment.newInstance();
        resetFragment = RegisterFragment.newInstance();
        verifyFragment = ResetPasswordFragment.newInstance();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ResourceIds.IdIds.ppx_layout_addview, loadingFragment);
        transaction.add(ResourceIds.IdIds.ppx_layout_addview, loginFragment);
        transaction.add(ResourceIds.IdIds.ppx_layout_addview, registerFragment);

        transaction.add(ResourceIds.IdIds.ppx_layout_addview, accountFragment);
        transaction.add(ResourceIds.IdIds.ppx_layout_addview, phoneFragment);
        transaction.add(ResourceIds.IdIds.ppx_layout_addview, resetFragment);
        transaction.add(ResourceIds.IdIds.ppx_layout_addview, verifyFragment);
        transaction.commit();
    }

    @Override
    public void onLoginSuccess() {
        // Clearing the logged-out flag lets checkAutoLogin try the cached account next time.
        AccountStore.getPrefs().setUserLogout(false);

        notifyLoginSuccess();

        finish();
    }

    private void notifyLoginSuccess() {
        // The sub-account chooser opens only when a current user is set; the broadcast goes out
        // either way.
        if (UserManager.getCurrentUser() != null) {
           Navigator.openChooseSubAccount();
        }
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.LOGIN_SUCCESS"));
    }

    @Override
    public void onLoginFailed() {
        // Type 1 returns to page 16; any other type goes to page 17, and type 3, the
        // cached-account login started by checkAutoLogin, also refills that fragment with the
        // username, token and user id from the presenter's extras.
        int type = ((LoginPresenter) getPresenter()).getType();
        if (type == 1) {
            showPage(16);
        } else {
            showPage(17);
            if (type == 3) {
                Bundle extras = ((LoginPresenter) getPresenter()).getExtras();
                String username = extras.getString("username");
                String token = extras.getString("token");
                String userid = extras.getString("userid");
                registerFragment.fillAccount(username, token, userid);
            }
        }
    }

    @Override
    public void onLogout() {
        // Uses the same notify path as a successful login, including the sub-account chooser when
        // a user is set.
        notifyLoginSuccess();
        finish();
    }

    @Override
    public void onTokenInvalid() {
        if (registerFragment != null) {
            registerFragment.clearAccountPassword();
        }
    }

    @Override
    public void showLoading() {
        showPage(23);
        // Showing page 23 also disables back until another page replaces it.
        loadingFragment.showMessage("正在登录，请稍候...");
    }

    @Override
    public void hideLoading() {
        // Routes exactly as onLoginFailed, so leaving the loading page after a type 3 attempt
        // brings back the prefilled page 17.
        int type = ((LoginPresenter) getPresenter()).getType();
        if (type == 1) {
            showPage(16);
        } else {
            showPage(17);
            if (type == 3) {
                Bundle extras = ((LoginPresenter) getPresenter()).getExtras();
                String username = extras.getString("username");
                String token = extras.getString("token");
                String userid = extras.getString("userid");
                registerFragment.fillAccount(username, token, userid);
            }
        }
    }

    @Override
    public void showAccounts(List<UserInfo> accountlist, int type) {
        // Type 0 fills registerFragment's list; any other type fills loginFragment's list.
        if (type == 0) {
            registerFragment.setAccounts(accountlist);
        } else {
            loginFragment.setAccounts(accountlist);
        }
    }

    @Override
    public void onRequestStart() {
        showPage(23);
        loadingFragment.showMessage("正在注册，请稍候...");
    }

    @Override
    public void onRegisterStart() {
        showPage(21);
    }

    @Override
    public void onRegisterSuccess() {
        showPage(23);
        loadingFragment.showMessage("正在重置密码，请稍候...");
    }

    @Override
    public void onRegisterFailed() {
        // Shows a password-changed toast, starts an automatic login through AppUtils and closes
        // this dialog.
        ToastUtils.show("已更改密码");
        AppUtils.autoLogin(this);
        finish();
    }

    @Override
    public void onBindRequired() {
        showPage(22);
    }

    public void showPage(int page) {
        // Once finishing, no new fragment transaction is made.
        if (isFinishing()) {
            return;
        }

        // Example: showPage(23) sets backEnabled false; showPage(16) sets it true again.
        backEnabled = (23 != page);

        if (23 == page) {
            contentLayout.setBackgroundResource(ResourceIds.ColorIds.ppx_loading_bg);
        } else {
            contentLayout.setBackgroundResource(ResourceIds.DrawableIds.ppx_bg_dialog);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every fragment; the show call in the switch below joins the same transaction,
        // which is committed after it.
        transaction.hide(loginFragment).hide(registerFragment).hide(accountFragment).hide(phoneFragment).hide(resetFragment).hide(verifyFragment).hide(loadingFragment);

        // 横屏时高度改为包裹内容
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // In landscape the window height becomes wrap-content; in portrait the current height is
        // left unchanged.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        // A code not listed here, such as 18, leaves every fragment hidden.
        switch (page) {
            case 23:
                transaction.show(loadingFragment);
                break;
            case 16:
                transaction.show(loginFragment);
                break;
            case 19:
                // The message is set from the presenter's account name before the page appears;
                // page 20 does the same.
                accountFragment.setMessage(((LoginPresenter) getPresenter()).getAccountName());
                transaction.show(accountFragment);
                break;
            case 20:
                phoneFragment.setMessage(((LoginPresenter) getPresenter()).getAccountName());
                transaction.show(phoneFragment);
                break;
            case 17:
                transaction.show(registerFragment);
                break;
            case 21:
                transaction.show(resetFragment);
                break;
            case 22:
                transaction.show(verifyFragment);
                break;
        }
        transaction.commit();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        // Must be found before initFragments and checkAutoLogin, since showPage sets its
        // background.
        contentLayout = (ViewGroup) findViewById(ResourceIds.IdIds.ppx_layout_dialog_root_view);
        initFragments();
        checkAutoLogin();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !backEnabled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        backEnabled = true;
        loginShowing = false;
    }

    @Override
    protected View createContentView() {
        return View.inflate(this, ResourceIds.LayoutIds.ppx_activity_login, null);
    }

    @Override
    protected boolean isOrientationFixed() {
        return true;
    }

    public void checkAutoLogin() {
        // Example: a cached user with a token, not flagged as logged out, and the auto-loading
        // extra absent (default true) leads to a type 3 login; a cached user without a token lands
        // on page 17 with only the username filled.
        UserInfo account = UserCache.loadBestUser();
        boolean autoLoginDisabled = AccountStore.getPrefs().isUserLogout();
        boolean intentKeyAutoLoading = getIntent().getBooleanExtra("intent_key_isauto_loading", true);
        if (account == null || autoLoginDisabled) {
            showPage(16);
            return;
        }
        String username = account.getUserName();
        String token = account.getToken();
        String userid = account.getUserId();
        if (TextUtils.isEmpty(token)) {
            // The username goes into registerFragment's arguments.
            registerFragment.getArguments().putString("username", username);
            showPage(17);
            return;
        }
        Bundle bun = new Bundle();
        bun.putString("username", username);
        bun.putString("token", token);
        bun.putString("userid", userid);
        // With auto-loading turned off, the same three values are handed to registerFragment and
        // page 17 shows instead of a login request; otherwise the bundle above is passed to a type
        // 3 login.
        if (!intentKeyAutoLoading) {
            registerFragment.getArguments().putString("username", username);
            registerFragment.getArguments().putString("token", token);
            registerFragment.getArguments().putString("userid", userid);
            showPage(17);
            return;
        }
        ((LoginPresenter) getPresenter()).login(3, bun);
    }

    public RegisterFragment getResetFragment() {
        return resetFragment;
    }
}
