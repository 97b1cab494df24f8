/*
 * Shows the current user's phone number and real-name status, and sends taps on three rows to the
 * phone-binding, identity or password screens. refreshAccountInfo reads UserManager.getCurrentUser
 * and sets the two labels' text and colour. It runs once in onCreate and again each time the
 * USER_INFO_CHANGED broadcast arrives, so changes made in the launched screens appear here. The
 * receiver is registered in onCreate and unregistered in onDestroy, so those two steps must stay
 * paired.
 */
package com.brivivia.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.activity.BindPhoneActivity;
import com.brivivia.sdk.ui.activity.IdentityCollectNewActivity;
import com.brivivia.sdk.ui.activity.ModifyPwdActivity;
import com.brivivia.sdk.ui.activity.ModifyPwdByPhoneActivity;
import com.brivivia.sdk.ui.activity.ReBindPhoneActivity;

/*
    功    能： 设置页面
 */
public class AccountSettingActivity extends BaseTitleActivity {

    @BindView(R.id.app_tv_phone)
    TextView mTvPhone;

    @BindView(R.id.app_tv_identity)
    TextView mTvIdentity;

    @BindView(R.id.app_layout_bindphone)
    View mLayoutBindPhone;

    @BindView(R.id.app_layout_identity)
    View mLayoutIdentity;

    @BindView(R.id.app_layout_pwd)
    View mLayoutPwd;

    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private BaseBroadcastReceiver userInfoReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_account_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("账号安全");

        // Fills the labels right away; after this, updates come only through the broadcast
        // registered below.
        refreshAccountInfo();

        // 账号信息发生改变广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivivia.sdk.USER_INFO_CHANGED");
        userInfoReceiver = new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                // The action is checked again, so any other action later added to the filter will
                // not cause a refresh.
                if ("com.brivivia.sdk.USER_INFO_CHANGED".equals(intent.getAction())) {
                    refreshAccountInfo();
                }
            }
        };
        BroadcastUtils.registerAll(userInfoReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached the registration.
        if (userInfoReceiver != null) {
            BroadcastUtils.unregisterAll(userInfoReceiver);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; every value here is read straight from UserManager.
        return null;
    }

    @OnClick({R.id.app_layout_bindphone, R.id.app_layout_identity, R.id.app_layout_pwd})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.app_layout_bindphone:
                // A null or empty phone opens the bind screen. Otherwise an agents value of 1 or 3
                // only shows a toast, and any other value, such as 0 or 2, opens the rebind
                // screen.
                if (TextUtils.isEmpty(UserManager.getPhone())) {
                    // 绑定手机号码
                    startActivity(new Intent(AccountSettingActivity.this, BindPhoneActivity.class));

                } else {
                    if (UserManager.getAgents() == 1 || UserManager.getAgents() == 3) {
                        showToast("该账号无法换绑手机号，请联系客服处理");
                    }else{
                        startActivity(new Intent(AccountSettingActivity.this, ReBindPhoneActivity.class));
                    }
                }
                break;

            case R.id.app_layout_identity:
                // 实名认证
                startActivity(new Intent(AccountSettingActivity.this, IdentityCollectNewActivity.class));
                break;

            case R.id.app_layout_pwd:
                // 修改密码
                Intent intent;
                // Only login type 1 picks the phone-based password screen; every other value,
                // including 0, opens ModifyPwdActivity.
                if (UserManager.getLoginType() == 1) {
                    intent = new Intent(this, ModifyPwdByPhoneActivity.class);
                } else {
                    intent = new Intent(this, ModifyPwdActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    private void refreshAccountInfo() {
        UserInfo userInfo = UserManager.getCurrentUser();
        // With no current user the labels keep whatever text the layout gave them.
        if (userInfo != null) {
            // 更新手机号显示
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                mTvPhone.setText(userInfo.getPhone());
                mTvPhone.setTextColor(getResources().getColor(R.color.common_w1));
            } else {
                mTvPhone.setText("未绑定");
                mTvPhone.setTextColor(getResources().getColor(R.color.common_w3));
            }
            // 更新实名认证显示
            if (userInfo.getIsReg() == 1) {
                mTvIdentity.setText("已实名");
                mTvIdentity.setTextColor(getResources().getColor(R.color.common_w1));
            } else {
                mTvIdentity.setText("未实名");
                mTvIdentity.setTextColor(getResources().getColor(R.color.common_w3));
            }
        }
    }


}
