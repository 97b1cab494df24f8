/*
 * Settings screen for account security, download and install switches, the app version and the
 * cache size. onCreate asks CacheSizeLoader for the size of StorageUtils.APP_DIR, then
 * onCountdownStarted syncs the logout button, the three switches and the account rows with
 * UserManager and SettingPreference. Switch changes go straight to SettingPreference in
 * onToggleChanged, and taps on a row are forwarded to that row's switch. The size reported in
 * onCacheSize is kept in cacheSize, which decides whether the clear-cache dialog appears and what
 * it shows.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.SettingPreference;
import com.brivivia.android.common.navigation.UpdateNotifier;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.presenter.CacheSizeLoader;
import com.brivivia.android.ui.widget.button.SwitchButton;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.activity.BindPhoneActivity;
import com.brivivia.sdk.ui.activity.IdentityCollectNewActivity;
import com.brivivia.sdk.ui.activity.ModifyPwdActivity;
import com.brivivia.sdk.ui.activity.ModifyPwdByPhoneActivity;
import com.brivivia.sdk.ui.activity.ReBindPhoneActivity;
import com.brivivia.sdk.ui.dialog.MessageDialog;

public class SettingActivity extends BaseTitleActivity implements CacheSizeLoader.CacheSizeCallback, SwitchButton.OnToggleChangedListener {


    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.switch_button_auto_delete_apk)
    SwitchButton mSwitchButtonAutoDeleteApk;
    @BindView(R.id.rl_auto_delete_apk)
    RelativeLayout mRlAutoDeleteApk;
    @BindView(R.id.switch_button_save_flow)
    SwitchButton mSwitchButtonSaveFlow;
    @BindView(R.id.rl_save_flow)
    RelativeLayout mRlSaveFlow;
    @BindView(R.id.ll_check_update)
    LinearLayout mLlCheckUpdate;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @BindView(R.id.switch_button_auto_install_apk)
    SwitchButton mSwitchButtonAutoInstallApk;
    @BindView(R.id.rl_auto_install_apk)
    RelativeLayout mRlAutoInstallApk;
    @BindView(R.id.layout_account_security)
    View mLayoutAccountSecurity;
    @BindView(R.id.app_layout_identity)
    View mLayoutIdentity;
    @BindView(R.id.app_layout_bindphone)
    View mLayoutBindPhone;
    @BindView(R.id.app_layout_pwd)
    View mLayoutPwd;

    @BindView(R.id.app_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.app_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_check_update)
    TextView mTvCheckUpdate;
    @BindView(R.id.tv_auto_install_apk)
    TextView mTvAutoInstallApk;
    @BindView(R.id.tv_auto_delete_apk)
    TextView mTvAutoDeleteApk;
    @BindView(R.id.tv_save_flow)
    TextView mTvSaveFlow;
    @BindView(R.id.tv_clear_cache)
    TextView mTvClearCache;

    /**
     * Last size reported by onCacheSize, set to zero after a clear. Zero or less means there is
     * nothing to clear.
     */
    private long cacheSize = 0L;

    /**
     * Runs from onCreate and again from onCleared, so it rebuilds all of this state from the
     * current user and the preferences each time.
     */
    private void onCountdownStarted() {

        mBtnLogout.setVisibility(UserManager.isLoggedIn() ? View.VISIBLE : View.GONE);

        mSwitchButtonAutoDeleteApk.setChecked(SettingPreference.getPrefs().isAutoDeleteAfterInstall());
        mSwitchButtonSaveFlow.setChecked(SettingPreference.getPrefs().isOnlyWifiDownload());
        mSwitchButtonAutoInstallApk.setChecked(SettingPreference.getPrefs().isAutoInstall());

        // On the first run the listeners are attached after the switches are seeded, so the
        // seeding does not reach onToggleChanged.
        mSwitchButtonAutoDeleteApk.setOnToggleChanged(this);
        mSwitchButtonSaveFlow.setOnToggleChanged(this);
        mSwitchButtonAutoInstallApk.setOnToggleChanged(this);

        refreshAccountInfo();
    }


    /**
     * 查询手机号和实名信息
     */
    private void refreshAccountInfo() {
        UserInfo userInfo = UserManager.getCurrentUser();
        // With no current user the security section is hidden. Otherwise the phone and real-name
        // rows each get a text, colored common_w1 when set and common_w3 when missing.
        mLayoutAccountSecurity.setVisibility(userInfo == null ? View.GONE : View.VISIBLE);
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                mTvPhone.setText(userInfo.getPhone());
                mTvPhone.setTextColor(getResources().getColor(R.color.common_w1));
            } else {
                mTvPhone.setText("未绑定");
                mTvPhone.setTextColor(getResources().getColor(R.color.common_w3));
            }

            // Only getIsReg() == 1 counts as verified; any other value shows 未实名.
            if (userInfo.getIsReg() == 1) {
                mTvIdentity.setText("已实名");
                mTvIdentity.setTextColor(getResources().getColor(R.color.common_w1));
            } else {
                mTvIdentity.setText("未实名");
                mTvIdentity.setTextColor(getResources().getColor(R.color.common_w3));
            }
        }
    }

    @Override
    public void onCleared() {
        // Callbacks may arrive after the screen has started finishing, so the views are not
        // touched then.
        if (isFinishing()) {
            return;
        }
        onCountdownStarted();
    }

    @Override
    public void onCacheSize(long cacheSize) {
        if (isFinishing()) {
            return;
        }
        this.cacheSize = cacheSize;
        // A zero size hides the label instead of showing an empty size.
        mTvCacheSize.setVisibility(cacheSize > 0 ? View.VISIBLE : View.GONE);
        mTvCacheSize.setText(AppUtils.formatFileSize(cacheSize));
    }

    @Override
    public void onToggleChanged(View view, boolean isOn) {
        switch (view.getId()) {
            case R.id.switch_button_auto_delete_apk://安装后自动删除安装包
                SettingPreference.getPrefs().setAutoDeleteAfterInstall(isOn);
                break;
            case R.id.switch_button_save_flow://省流量小助手
                SettingPreference.getPrefs().setOnlyWifiDownload(isOn);
                break;
            case R.id.switch_button_auto_install_apk://自动安装
                SettingPreference.getPrefs().setAutoInstall(isOn);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_setting;
    }


    @Override
    public CacheSizeLoader createPresenter() {
        return new CacheSizeLoader(this);
    }

    @OnClick({R.id.ll_check_update, R.id.ll_clear_cache, R.id.btn_logout, R.id.rl_auto_delete_apk, R.id.rl_save_flow, R.id.rl_auto_install_apk, R.id.app_layout_identity, R.id.app_layout_bindphone, R.id.app_layout_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check_update:
                UpdateNotifier.getInstance().checkUpdate(false);
                break;
            case R.id.ll_clear_cache:
                // Without a positive size there is nothing to clear, so only a toast is shown.
                if (cacheSize <= 0) {
                    ToastUtils.show("当前没有缓存");
                    return;
                }

                // The dialog is attached to the top activity from ActivityStack. Confirming clears
                // all cache and resets the shown size to zero without asking the loader again.
                MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), String.format("是否清除缓存（%s）？", AppUtils.formatFileSize(cacheSize)));
                dialog.setRightButtonText("否");
                dialog.setLeftButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StorageUtils.clearAllCache();
                        cacheSize = 0;
                        mTvCacheSize.setVisibility(View.GONE);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_logout://退出登录
                // Logs out, records the logout in the preferences and closes the screen.
                UserManager.logout();
                SettingPreference.getPrefs().setUserLogout(true);
                finish();
                break;
            case R.id.rl_auto_delete_apk://安装后自动删除安装包
                // Tapping the whole row toggles its switch, and the change then goes through
                // onToggleChanged.
                mSwitchButtonAutoDeleteApk.performClick();
                break;
            case R.id.rl_save_flow://省流量小助手
                mSwitchButtonSaveFlow.performClick();
                break;
            case R.id.rl_auto_install_apk://自动安装
                mSwitchButtonAutoInstallApk.performClick();
                break;
            case R.id.app_layout_identity://实名认证
                startActivity(new Intent(this, IdentityCollectNewActivity.class));
                break;
            case R.id.app_layout_bindphone://绑定手机
                // With no phone the user goes to binding. With a phone, agents values 1 and 3 get
                // a toast saying the number cannot be changed, and every other value goes to
                // rebinding.
                if (TextUtils.isEmpty(UserManager.getPhone())) {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                } else {
                    if (UserManager.getAgents() == 1 || UserManager.getAgents() == 3) {
                        showToast("该账号无法换绑手机号，请联系客服处理");
                    } else {
                        startActivity(new Intent(this, ReBindPhoneActivity.class));
                    }
                }
                break;
            case R.id.app_layout_pwd://修改密码
                // Login type 1 changes the password through the phone flow; every other type uses
                // the ordinary change screen.
                if (UserManager.getLoginType() == 1) {
                    startActivity(new Intent(this, ModifyPwdByPhoneActivity.class));
                } else {
                    startActivity(new Intent(this, ModifyPwdActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("设置");
        mTvVersion.setText("当前版本 V" + AppUtils.getVersionName());

        ((CacheSizeLoader) presenter).requestCacheSize(StorageUtils.APP_DIR);

        // The cache size requested just above arrives later through onCacheSize; this call fills
        // in the rest of the screen.
        onCountdownStarted();
    }
}
