/*
 * Shows the logged-in user's profile and a menu of account actions, taking every displayed value
 * from UserManager. onCreate first reads the optional ModInfo from the "KEY_DATA" extra. initViews
 * then wires each row to onClick and decides the red dot and which rows are visible. The
 * UserInfoReceiver presenter's onUserInfoChanged callback re-runs refreshUserInfo, and onClick
 * sends each row to a screen through Navigator or an explicit Intent, with some rows also sending
 * a numbered event through AsyncExecutor.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.UserInfoReceiver;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.executor.AsyncExecutor;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.SwitchState;
import com.brivivia.sdk.common.model.ModInfo;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ImageLoader;
import com.brivivia.sdk.common.util.ResourceIds;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 个人中心sdk界面
 */
public class PersonalCenterActivity extends BaseTitleActivity implements
        View.OnClickListener, UserInfoReceiver.UserInfoReceiverView {
    private ImageLoader imageLoader;

    private RoundedImageView avatarImage;
    private TextView nicknameText;
    private TextView headerText;
    private ImageView levelIcon;
    private TextView accountIdText; //账号id
    private TextView balanceText;   //钱数量
    private TextView accountSecurityText;
    private TextView passwordText;  //返利申请
    /**
     * Optional data from the "KEY_DATA" extra. When it is null, the red dot is never shown and its
     * version is never stored.
     */
    private ModInfo userInfo;
    private LinearLayout accountRow;   //礼物
    private LinearLayout contactRow;
    private LinearLayout recordRow;  //VIP
    private LinearLayout settingsRow; //客服
    private LinearLayout noticeRow;   //消息
    private LinearLayout phoneBindRow; //电话绑定
    private LinearLayout identityRow;   //实名认证
    private LinearLayout modifyPwdRow;   //密码修改
    private LinearLayout floatToggleRow;   //是否开启那个图标
    private LinearLayout logoutRow;   //登出
    private ImageView redDot;
    private ImageView floatIcon;
    private TextView floatText;
    private TextView maskedPhoneText;
    private TextView realNameText;
    private View dividerView;

    @Override
    public BasePresenter createPresenter() {
        return newPersonalCenterPresenter();
    }

    public UserInfoReceiver newPersonalCenterPresenter() {
        return new UserInfoReceiver(this);
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_personal_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before initViews, which reads userInfo to decide the red dot.
        onCountdownStarted();
        setTitleText("个人中心");
        initViews();
    }

    private void onCountdownStarted() {
        Intent intent = getIntent();
        userInfo = (ModInfo) intent.getParcelableExtra("KEY_DATA");
    }

    @Override
    public void onUserInfoChanged() {
        refreshUserInfo();
    }

    private void initViews() {
        imageLoader = new ImageLoader();
        avatarImage = (RoundedImageView) findViewById(ResourceIds.IdIds.ppx_iv_head); //头像
        nicknameText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_nickname); //名字
        headerText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin);
        headerText.setText(DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_coin_balance)));
        levelIcon = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_grade); //等级拉
        accountIdText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_account); //账户ID
        balanceText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_coin); //余额
        accountSecurityText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_item_charge);
        passwordText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_item_rebate);
        accountRow = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_my_gift);
        contactRow = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_coupon);
        recordRow = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_vip); //VIP
        settingsRow = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_service);
        noticeRow = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_message);
        phoneBindRow = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_phone);
        identityRow = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_real_info);
        modifyPwdRow = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_change_pwd);
        floatToggleRow = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_float_icon);
        logoutRow = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_change_account);
        redDot = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_red_dot);
        floatText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_float_view);
        maskedPhoneText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_phone);
        realNameText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_real_info_state);
        floatIcon = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_float_view);
        dividerView = findViewById(ResourceIds.IdIds.ppx_view_divider);
        //设置事件
        accountSecurityText.setOnClickListener(this);
        passwordText.setOnClickListener(this);
        accountRow.setOnClickListener(this);
        contactRow.setOnClickListener(this);
        recordRow.setOnClickListener(this);
        settingsRow.setOnClickListener(this);
        noticeRow.setOnClickListener(this);
        phoneBindRow.setOnClickListener(this);
        identityRow.setOnClickListener(this);
        modifyPwdRow.setOnClickListener(this);
        floatToggleRow.setOnClickListener(this);
        logoutRow.setOnClickListener(this);
        //刷新用户信息
        refreshUserInfo();

        // The red dot shows when the data's state is 1 and its version differs from the one stored
        // when the message center was last opened. Opening it stores that version, so the dot
        // stays hidden until a new version arrives.
        if (userInfo != null) {
            int state = userInfo.getState();
            String version = userInfo.getVersion();
            if (state == 1 && !AccountStore.getPrefs().getUserCenterRedPointVersion().equals(version)) {
                redDot.setVisibility(View.VISIBLE);
            }
        }
        // Non-official accounts lose both the VIP row and the level badge.
        if (UserManager.getOfficial() == 0) {
            recordRow.setVisibility(View.GONE);
            levelIcon.setVisibility(View.GONE);
        }
        // The coupon row follows the SDK's enabled flag, and the divider copies its visibility so
        // no stray line is left.
        contactRow.setVisibility(SdkContext.getInstance().enabled ? View.VISIBLE
                : View.GONE);
        dividerView.setVisibility(contactRow.getVisibility());
    }

    private void refreshUserInfo() {
        // Called at setup and again on each onUserInfoChanged, so every header field is read fresh
        // from UserManager each time.
        String headUrl = UserManager.getHeadUrl(); //头像
        imageLoader
                .display(avatarImage,
                        ResourceIds.DrawableIds.ppx_ic_head_portrait,
                        ResourceIds.DrawableIds.ppx_ic_head_portrait, headUrl);
        nicknameText.setText(UserManager.getNickName());  //呢称
        accountIdText.setText("账号：" + UserManager.getUserName());  //设置账号/id
        balanceText.setText(UserManager.formatCoin());  //显示钱数
        maskedPhoneText.setText(AppUtils.maskPhone(UserManager.getPhone()));  //设置电话
        // Only a value of 1 shows the verified label; any other value leaves the text empty.
        realNameText.setText(UserManager.getIsReg() == 1 ? "已实名" : "");  //实名验证
        levelIcon.setImageResource(AppUtils.getBackgroundRes(UserManager.getVip()));
    }

    @Override
    public void onClick(View v) {
        if (v == accountSecurityText) {
            Navigator.openCharge();
            AsyncExecutor.sendInBackground(15);
        } else if (v == passwordText) { //充值返利
            Navigator.openRebateListCurrent();
            AsyncExecutor.sendInBackground(16);
        } else if (v == accountRow) { //我的礼包
            Navigator.openMyGiftList();
        } else if (v == contactRow) {
            Navigator.openCoupon();
        } else if (v == recordRow) {
            Navigator.openVip();  //VIP
        } else if (v == settingsRow) {//客户中心
            Navigator.openServiceCenterCurrent();
        } else if (v == noticeRow) { //消息中心
            Navigator.openPersonalMsg();
            // The dot is hidden at once, and the current version is stored so it stays hidden on
            // the next visit.
            redDot.setVisibility(View.GONE);
            if (userInfo != null) {
                AccountStore.getPrefs().setUserCenterRedPointVersion(userInfo.getVersion());
            }
            AsyncExecutor.sendInBackground(17);
        } else if (v == phoneBindRow) { //电话绑定

            // A user with no phone is sent to bind one. Accounts whose agent value is 1 or 3
            // cannot rebind and get a hint instead, and all others go to rebinding.
            if (TextUtils.isEmpty(UserManager.getPhone())) {
                startActivity(new Intent(this, BindPhoneActivity.class));
            } else if (UserManager.getAgents() == 1 || UserManager.getAgents() == 3) {
                showToast("该账号无法换绑手机号，请联系客服处理");
            } else {
                Navigator.openReBindPhone();
            }
        } else if (v == identityRow) { //实名验证
            startActivity(new Intent(this, IdentityCollectNewActivity.class));
        } else if (v == modifyPwdRow) {//修改密码
            // Login type 1 changes the password through the phone screen; any other type uses the
            // plain form.
            startActivity(UserManager.getLoginType() == 1 ? new Intent(
                    this, ModifyPwdByPhoneActivity.class)
                    : new Intent(this, ModifyPwdActivity.class));
        } else if (v == logoutRow) { //退出登录
            showToast("正在退出中，请稍候...");
            // The logout flag is stored before the restart, so it is already set when the app
            // starts again.
            AccountStore.getPrefs().setUserLogout(true);
            AppUtils.restartApp(this);
        } else if (v == floatToggleRow) { //管理图标开启关闭
            // Only sends a hide or show broadcast and switches the row to offer the opposite
            // action; this method does not change SwitchState itself.
            if (SwitchState.isEnabled()) {  //开启
                floatIcon
                        .setImageResource(ResourceIds.DrawableIds.ppx_ic_float_hidden);
                floatText.setText(ResourceIds.StringIds.ppx_show_float_icon);
                BroadcastUtils.sendLocalBroadcast(new Intent(
                        "com.brivivia.sdk.HIDE_FLOAT_VIEW"));
                ToastUtils.show("悬浮图标已隐藏");
            } else {
                floatIcon.setImageResource(ResourceIds.DrawableIds.ppx_ic_float_shown);
                floatText.setText(ResourceIds.StringIds.ppx_hide_float_icon);
                BroadcastUtils.sendLocalBroadcast(new Intent(
                        "com.brivivia.sdk.SHOW_FLOAT_VIEW"));
                ToastUtils.show("悬浮图标已显示");
            }
        }
    }
}
