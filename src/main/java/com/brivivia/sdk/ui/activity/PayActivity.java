/*
 * Presents a dialog-styled checkout for one order passed in the "payinfo" extra, where the user
 * picks one of three pay methods and may pick a coupon before payment is launched. onCreate builds
 * the views in initViews. setupPayView then fills them from UserManager and the order and asks the
 * RebateApplyPresenter for rebate data. showLoading, showResult and showError render that request
 * and store the coupon count and total used later. onClick keeps the three check boxes mutually
 * exclusive, opens the coupon chooser and starts payment through PayLauncher; onActivityResult
 * handles the payment outcome and the chosen coupon, and canExit gates each close path.
 */
package com.brivivia.sdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.RebateApplyPresenter;
import com.brivivia.sdk.core.PayCallback;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseDialogActivity;
import com.brivivia.sdk.common.context.CallbackNotifier;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.executor.AsyncExecutor;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.BannerInfo;
import com.brivivia.sdk.common.model.CouponInfo;
import com.brivivia.sdk.common.pay.manager.PayChannelStore;
import com.brivivia.sdk.common.pay.manager.PayLauncher;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ImageLoader;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.dialog.RechargeResultDialog;

/**
 * 支付
 */
public class PayActivity extends BaseDialogActivity implements
        View.OnClickListener, RebateApplyPresenter.RebateApplyView {
    /**
     * Parent of the content container; showLoading and showResult swap its background between the
     * loading color and the dialog drawable.
     */
    private ViewGroup rootContainer;
    private ViewGroup contentContainer;

    /**
     * Overlays the loading and retry states on contentContainer.
     */
    private StatusView loadingHelper;

    private ImageView closeButton;  //关闭
    private TextView accountText;    //游戏名字
    private TextView userIdText;     //用户id
    private TextView payAmountText;  //金额1
    private TextView couponText;     //优惠券
    private TextView totalText;      //总价格
    private CheckBox aliPayCheck;  //支付宝
    private CheckBox wechatPayCheck;  //微信
    private CheckBox coinPayCheck;    //币
    private Button payButton;          //支付按钮
    private TextView titleText;
    private TextView balanceText;
    private ImageView gameIcon;
    private ImageView levelIcon;


    //支付宝
    private View aliPayRow;
    private ImageView aliPayIcon;
    private TextView aliPayLabel;

    //微信
    private View wechatPayRow;
    private ImageView wechatPayIcon;
    private TextView wechatLabel;

    //币
    private View coinPayRow;
    private View dividerView;

    /**
     * Set from the return of PayLauncher.startPay and cleared when a request-16 result arrives
     * with RESULT_OK; while it is true, canExit refuses to close the screen.
     */
    private boolean paying;

    /**
     * Order taken from the "payinfo" extra. Its coupon id is set or reset here as coupons are
     * chosen or dropped, and its amount is sent with each rebate request.
     */
    private PayCallback payInfo;
    /**
     * Coupon picked in the chooser, or null when none applies; it is cleared when coin payment is
     * chosen and after each payment result.
     */
    private CouponInfo selectedCoupon;
    /**
     * Total from the last showResult, in the unit that DeviceUtils.formatYuan formats. The coupon
     * quota is never subtracted from it, so choosing coin payment can show it again as the
     * undiscounted total.
     */
    private int totalAmount;
    /**
     * Count of usable coupons from the last showResult; it decides the coupon hint text whenever
     * the pay method changes.
     */
    private int couponCount;
    /**
     * True only after a showResult with a positive coupon count; showError resets it, and while it
     * is false the coupon chooser cannot be opened.
     */
    private boolean hasCoupons;

    private ImageLoader imageLoader;

    /**
     * Static flag that finish clears; nothing in this class sets it to true.
     */
    public static boolean payActivityShowing;

    @Override
    public void finish() {
        // The flag is cleared after super.finish on every close path, including the early finish
        // for a missing "payinfo" extra.
        super.finish();
        payActivityShowing = false;
    }


    /**
     * 上报支付事件
     * @param payType  类型
     * @param success  状态
     */
    private void reportPayEvent(int payType, boolean success) {
        // Only the two listed groups of pay types produce an event. Each group sends one code when
        // the flag is true and another when it is false, and any other type sends nothing.
        switch (payType) {
            case 2:
            case 7:
            case 9:
            case 12:
                AsyncExecutor.sendInBackground(success ? 3 : 4);
                break;
            case 3:
            case 8:
            case 13:
            case 16:
            case 20:
                AsyncExecutor.sendInBackground(success ? 7 : 8);
                break;
            default:
                break;
        }
    }

    private void initViews() {
        imageLoader = new ImageLoader();
        // contentContainer has to be found first, because its parent becomes rootContainer and the
        // StatusView is built on it.
        contentContainer = (ViewGroup) findViewById(ResourceIds.IdIds.ppx_layout_center);
        rootContainer = (ViewGroup) contentContainer.getParent();
        loadingHelper = new StatusView(contentContainer);

        titleText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin);
        titleText.setText(DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));

        accountText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_game_name);
        userIdText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_username);
        payAmountText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_price);

        totalText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_need_money);
        couponText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_coupon_choose_tips);

        //支付宝
        aliPayRow = findViewById(ResourceIds.IdIds.ppx_layout_alipay);
        aliPayIcon = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_alipay_icon);
        aliPayLabel = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_alipay);
        aliPayCheck = (CheckBox) findViewById(ResourceIds.IdIds.ppx_cb_alipay);

        //微信
        wechatPayRow = findViewById(ResourceIds.IdIds.ppx_layout_wechat);
        wechatPayIcon = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_wechat_icon);
        wechatLabel = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_wechat);
        wechatPayCheck = (CheckBox) findViewById(ResourceIds.IdIds.ppx_cb_wechat);

        //币
        coinPayRow = findViewById(ResourceIds.IdIds.ppx_layout_coinpay);
        dividerView = findViewById(ResourceIds.IdIds.ppx_view_divider);
        coinPayCheck = (CheckBox) findViewById(ResourceIds.IdIds.ppx_cb_go_coin);

        payButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_pay_now);
        balanceText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_balance);
        closeButton = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_close);
        gameIcon = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_icon);
        levelIcon = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_grade);

        couponText.setOnClickListener(this);
        payButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        aliPayRow.setOnClickListener(this);
        wechatPayRow.setOnClickListener(this);
        coinPayRow.setOnClickListener(this);

        aliPayCheck.setOnClickListener(this);
        wechatPayCheck.setOnClickListener(this);
        coinPayCheck.setOnClickListener(this);

        BannerInfo appConfig = SdkContext.getInstance().getClientConfig();


        // Falls back to the bundled default icon when there is no client config or its icon URL is
        // empty; the same drawable also serves as the loader's placeholder and error image.
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getIconUrl())) {
            //如果请求到appConfig，直接使用返回的图片
            String url = appConfig.getIconUrl();
            imageLoader.display(gameIcon,
                    ResourceIds.DrawableIds.ppx_img_default_icon,
                    ResourceIds.DrawableIds.ppx_img_default_icon,
                    url);
        } else {
            //如果没有请求到appConfig，使用默认的图片
            gameIcon.setImageResource(ResourceIds.DrawableIds.ppx_img_default_icon);
        }




        Window window = getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams params = window.getAttributes();
        int[] size = DeviceUtils.getScreenSizePixels();
        // Session version 1 makes the dialog 80% of the shorter screen side wide, and any other
        // version 72% of the longer side; on a 1080 by 1920 screen that gives 864 or 1382 pixels.
        params.width = SdkState.getSessionVersion() == 1 ?
                (int) (Math.min(size[0], size[1]) * 0.8) :
                (int) (Math.max(size[0], size[1]) * 0.72);
        window.setAttributes(params);

    }

    private void setupPayView() {
        // Runs before the extra check, so the pay channel rows are styled even when the screen is
        // about to close.
        refreshPayMethods();

        // Without the order extra there is nothing to pay, so the activity finishes before any
        // receiver is registered or the presenter is called.
        if (getIntent() == null || !getIntent().hasExtra("payinfo")) {
            finish();
            return;
        }

        IntentFilter userIntentFilter = new IntentFilter();
        userIntentFilter.addAction("com.brivivia.sdk.USER_INFO_CHANGED");
        // Keeps the balance and VIP badge current while the dialog is open, redrawing them
        // whenever a user-info-changed broadcast arrives.
        BroadcastUtils.registerAll(new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                if ("com.brivivia.sdk.USER_INFO_CHANGED".equals(intent.getAction())) {
                    //更新用户余额
                    balanceText.setText("(余额:" + UserManager.getCoin() + ")");
                    levelIcon.setImageResource(AppUtils.getBackgroundRes(UserManager.getVip()));
                }
            }
        }, userIntentFilter);
        //判断vip等级
        levelIcon.setImageResource(AppUtils.getBackgroundRes(UserManager.getVip()));

        //传入支付的信息
        payInfo = (PayCallback) getIntent().getParcelableExtra("payinfo");
        accountText.setText(DeviceUtils.getAppName(this));
        userIdText.setText(UserManager.getUserName());
        // The price and the total both start at the raw order amount; showResult later replaces
        // the total.
        payAmountText.setText(payInfo.getAmountText() + "元");
        totalText.setText(payInfo.getAmountText() + "元");
        couponText.setText(ResourceIds.StringIds.ppx_no_coupon_available);
        balanceText.setText("(余额:" + UserManager.formatCoin() + ")");
        //获得返利
        ((RebateApplyPresenter) presenter).requestApply(UserManager.getUserName(), UserManager.getToken(),
                payInfo.getAmount());
        // Non-official accounts get no VIP badge.
        if (UserManager.getOfficial() == 0) {
            levelIcon.setVisibility(View.GONE);
        }
    }

    private void refreshPayMethods() {
        // WeChat is pre-checked whenever it is enabled, which makes it the default method, while
        // Alipay is only styled and left unchecked. Disabled rows stay clickable and are turned
        // down in onClick instead.
        if (PayChannelStore.isWechatEnabled()) {
            wechatPayIcon.setImageResource(ResourceIds.DrawableIds.ppx_img_pay_weixin);
            wechatLabel.setTextColor(getResources().getColor(
                    ResourceIds.ColorIds.ppx_text_normal));
            wechatPayCheck.setChecked(true);
        } else {
            wechatPayIcon.setImageResource(ResourceIds.DrawableIds.ppx_img_pay_weixin_unenable);
            wechatLabel.setTextColor(getResources().getColor(
                    ResourceIds.ColorIds.ppx_text_disabled));
        }

        if (PayChannelStore.isAlipayEnabled()) {
            aliPayIcon.setImageResource(ResourceIds.DrawableIds.ppx_img_pay_alipay);
            aliPayLabel.setTextColor(getResources().getColor(
                    ResourceIds.ColorIds.ppx_text_normal));
        } else {
            aliPayIcon.setImageResource(ResourceIds.DrawableIds.ppx_img_pay_alipay_unenable);
            aliPayLabel.setTextColor(getResources().getColor(
                    ResourceIds.ColorIds.ppx_text_disabled));
        }
    }

    /**
     * Blocks closing while a payment launch is pending and tells the user to wait. On every
     * allowed exit it reports a pay cancel before the caller finishes the activity.
     */
    private boolean canExit() {
        if (paying) {
            ToastUtils.show("正在支付中，请稍候...");
            return false;
        }

        CallbackNotifier.notifyPayCancel();
        return true;
    }

    @Override
    public void showLoading() {
        // Loading uses a plain background on the root; showResult puts the dialog drawable back.
        rootContainer.setBackgroundResource(ResourceIds.ColorIds.ppx_loading_bg);
        loadingHelper.showDefaultLoading();
    }

    @Override
    public void showResult(int discount, int couponCount, int totalAmount, float balance) {
        // Stored for the coin balance check in onClick and as the undiscounted total shown again
        // when coupons are cleared.
        this.totalAmount = totalAmount;
        this.couponCount = couponCount;
        // Writes the returned balance into the current user, so later UserManager.getCoin calls,
        // including the coin balance check, see it.
        UserManager.getCurrentUser().setCoin(balance);
        //更新数字币
        balanceText.setText("(余额:" + UserManager.formatCoin() + ")");
        hasCoupons = false;
        if (couponCount > 0) {//代金券张数
            hasCoupons = true;
            couponText.setTextColor(getResources().getColor(
                    ResourceIds.ColorIds.ppx_text_normal));
            // For example, a count of 3 renders "有 3 张可用福利券" with the 3 in the highlight color.
            couponText.setText(Html.fromHtml("有 <font color='"
                    + getResources().getColor(ResourceIds.ColorIds.ppx_text_highlight)
                    + "'>" + couponCount + "</font> 张可用福利券"));
        } else {
            couponText
                    .setTextColor(getResources().getColor(
                            ResourceIds.ColorIds.ppx_common_hint_color));
            couponText.setText(ResourceIds.StringIds.ppx_no_coupon_available);
        }
        totalText.setText(DeviceUtils.formatYuan(this.totalAmount) + "元");
        rootContainer.setBackgroundResource(ResourceIds.DrawableIds.ppx_bg_dialog);
        loadingHelper.hide();
    }

    @Override
    public void showError() {
        // Clears the coupon state so the chooser cannot open, then offers a retry that repeats the
        // same rebate request with the current order amount.
        hasCoupons = false;
        couponText.setTextColor(getResources().getColor(
                ResourceIds.ColorIds.ppx_common_hint_color));
        couponText.setText(ResourceIds.StringIds.ppx_no_coupon_available);
        loadingHelper.showRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RebateApplyPresenter) presenter).requestApply(UserManager.getUserName(),
                        UserManager.getToken(), payInfo.getAmount());
            }
        });
    }

    public RebateApplyPresenter newPayPresenter() {
        return new RebateApplyPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPayPresenter();
    }

    @Override
    protected View createContentView() {
        // Session version 1 uses the portrait layout, matching the width rule in initViews; any
        // other version uses the landscape one.
        return View
                .inflate(
                        this,
                        SdkState.getSessionVersion() == 1 ? ResourceIds.LayoutIds.ppx_activity_pay
                                : ResourceIds.LayoutIds.ppx_activity_pay_land,
                        null);
    }

    /**
     * 页面返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, such as backing out of the coupon chooser, is ignored and leaves the
        // current coupon and flags as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 16 carries the payment outcome. A result of 1 shows the recharge result
        // dialog, 2 shows any message and reports the event with false, and 3 reports it with
        // true. Any other value only falls through to the reset below.
        if (requestCode == 16) {
            //支付返回
            int payResult = data.getIntExtra("pay_result", -1);
            String payMsg = data.getStringExtra("pay_msg");
            String orderId = data.getStringExtra("pay_outorderid");
            int payType = data.getIntExtra("pay_type", -1);
            if (payResult == 1) {
                //支付成功
                new RechargeResultDialog(this, orderId, 1).show();
            } else if (payResult == 2) {
                if (!TextUtils.isEmpty(payMsg)) {
                    ToastUtils.show(payMsg);
                }
                reportPayEvent(payType, false);
            } else if (payResult == 3) {
                ToastUtils.show("已取消支付");
                reportPayEvent(payType, true);
            }
            // Once a result returns, the screen can be closed again. A used coupon is dropped and
            // the rebate data requested again, so the shown totals no longer count it.
            paying = false;
            if (selectedCoupon != null) {
                selectedCoupon = null;
                payInfo.setCouponId("");
                ((RebateApplyPresenter) presenter).requestApply(UserManager.getUserName(), UserManager.getToken(), payInfo.getAmount());
            }
        } else if (requestCode == 32) {
            //选择优惠卷
            selectedCoupon = (CouponInfo) data
                    .getParcelableExtra("couponinfo");
            // Request code 32 comes from the coupon chooser started in onClick; the chosen
            // coupon's id is written onto the order.
            payInfo.setCouponId(selectedCoupon.getCoupon());
            couponText.setText("满" + selectedCoupon.getQuotaLevelText() + "减"
                    + selectedCoupon.getQuotaText() + "福利券");
            // The local total shadows the field, so the stored undiscounted total is kept; with a
            // stored 3000 and a quota of 500, the label shows formatYuan(2500).
            int totalAmount = this.totalAmount - selectedCoupon.getQuota();
            totalText.setText(DeviceUtils.formatYuan(totalAmount) + "元");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == couponText) {
            // The chooser opens only when coupons exist and coin payment is not selected; it is
            // given the order amount and any coupon already chosen.
            if (hasCoupons) {
                if (!coinPayCheck.isChecked()) {
                    Intent intent = new Intent(this, CouponChooseActivity.class);
                    intent.putExtra("money", payInfo.getAmount());
                    if (selectedCoupon != null) {
                        intent.putExtra("couponid",
                                selectedCoupon.getCoupon());
                    }
                    startActivityForResult(intent, 32);
                }
            }
        } else if (v == payButton) { //支付按钮

            if (!aliPayCheck.isChecked() && !wechatPayCheck.isChecked() && !coinPayCheck.isChecked()) {
                ToastUtils.show("请选择支付方式");
            } else {
                int payType;
                // Coin is checked first, then WeChat, then Alipay; the exclusive toggling below
                // normally leaves at most one box checked.
                if (coinPayCheck.isChecked()) {
                    payType = 34;//币支付 34
                } else if (wechatPayCheck.isChecked()) {
                    payType = 33;  //微信支付 33
                } else {
                    payType = 32; // 支付宝支付 32
                }
                // The balance goes through yuanToFen before it is compared with totalAmount. With
                // a total of 3000 and a converted balance of 2500, the insufficient-balance dialog
                // opens and no payment starts.
                if (payType == 34 &&
                        DeviceUtils.yuanToFen(String.valueOf(UserManager.getCoin())) < totalAmount) {
                    final MessageDialog dialog = new MessageDialog(this,
                            "你当前的" + DeviceUtils.getStringById(ResourceIds.StringIds.ppx_go_coin)
                                    + "不足，请充值"
                                    + DeviceUtils.getStringById(ResourceIds.StringIds.ppx_go_coin) + "后再进行支付");
                    dialog.setRightButton("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.setLeftButton("充值"
                            + DeviceUtils.getStringById(ResourceIds.StringIds.ppx_go_coin), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openCharge();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // If this returns false, paying stays false and the screen can still be
                    // closed.
                    paying = PayLauncher.startPay(this, payType, 1,
                            payInfo);
                }
            }
        } else if (v == closeButton) { // 关闭按钮
            // canExit also sends the pay-cancel notification, so it is called only on the user's
            // close request.
            if (canExit()) {
                finish();
            }
        } else if (v == aliPayRow || v == aliPayCheck) { //阿里支付被选中
            // A tap on the row toggles the box here, while a tap on the box itself has already
            // toggled it. Both paths reach the new state before the other two boxes are cleared.
            if (v == aliPayRow) {
                aliPayCheck.setChecked(!aliPayCheck.isChecked());
            }
            wechatPayCheck.setChecked(false);
            coinPayCheck.setChecked(false);
            // A disabled channel is unchecked again with a hint, which leaves no method selected.
            if (!PayChannelStore.isAlipayEnabled() && aliPayCheck.isChecked()) {
                ToastUtils.show("支付宝支付暂未开通，请使用微信或"
                        + DeviceUtils.getStringById(ResourceIds.StringIds.ppx_go_coin) + "支付");
                aliPayCheck.setChecked(false);
            }
            // While a coupon is chosen its description stays. Otherwise the hint shows the coupon
            // count only when this method ended up checked.
            if (selectedCoupon == null ) {  //优惠券为空
                if (aliPayCheck.isChecked() && couponCount > 0) {
                    couponText.setTextColor(getResources().getColor(
                            ResourceIds.ColorIds.ppx_text_normal));
                    couponText.setText(Html.fromHtml("有 <font color='"
                            + getResources().getColor(ResourceIds.ColorIds.ppx_text_highlight)
                            + "'>" + couponCount + "</font> 张可用福利券"));
                } else {
                    couponText.setTextColor(getResources().getColor(
                            ResourceIds.ColorIds.ppx_common_hint_color));
                    couponText.setText(ResourceIds.StringIds.ppx_no_coupon_available);
                }
            }
        } else if (v == wechatPayRow || v == wechatPayCheck) { //微信支付被选中了
            // Same handling as the Alipay branch, for the WeChat row and box.
            if (v == wechatPayRow) {
                wechatPayCheck.setChecked(!wechatPayCheck.isChecked());
            }
            aliPayCheck.setChecked(false);
            coinPayCheck.setChecked(false);
            if (!PayChannelStore.isWechatEnabled() && wechatPayCheck.isChecked()) {
                ToastUtils.show("微信支付暂未开通，请使用支付宝或"
                        + DeviceUtils.getStringById(ResourceIds.StringIds.ppx_go_coin) + "支付");
                wechatPayCheck.setChecked(false);
            }
            if (selectedCoupon == null) {//优惠券为空
                if (wechatPayCheck.isChecked() && couponCount > 0) {
                    couponText.setTextColor(getResources().getColor(
                            ResourceIds.ColorIds.ppx_text_normal));
                    couponText.setText(Html.fromHtml("有 <font color='"
                            + getResources().getColor(ResourceIds.ColorIds.ppx_text_highlight)
                            + "'>" + couponCount + "</font> 张可用福利券"));
                } else {
                    couponText.setTextColor(getResources().getColor(
                            ResourceIds.ColorIds.ppx_common_hint_color));
                    couponText.setText(ResourceIds.StringIds.ppx_no_coupon_available);
                }
            }
        } else if (v == coinPayRow || v == coinPayCheck) { //数字币被选中
            if (v == coinPayRow) {
                coinPayCheck.setChecked(!coinPayCheck.isChecked());
            }
            aliPayCheck.setChecked(false);
            wechatPayCheck.setChecked(false);
            // Coin payment is turned down while PayChannelStore.isPayReady returns false.
            if (!PayChannelStore.isPayReady() && coinPayCheck.isChecked()) {
                ToastUtils.show("该游戏暂不支持"
                        + DeviceUtils.getStringById(ResourceIds.StringIds.ppx_go_coin) + "支付，请使用支付宝或微信支付");
                coinPayCheck.setChecked(false);
            }
            // Coupons do not combine with coin payment, so any choice is dropped from the screen
            // and the order, and the total goes back to the stored undiscounted amount.
            if (coinPayCheck.isChecked()) { //数字币被选中
                selectedCoupon = null;
                payInfo.setCouponId("");//我的代金券
                couponText.setTextColor(getResources().getColor(
                        ResourceIds.ColorIds.ppx_common_hint_color));
                couponText
                        .setText(couponCount > 0 ? DeviceUtils
                                .replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin_monsupport_cupon_tips))
                                : getString(ResourceIds.StringIds.ppx_no_coupon_available));
                totalText.setText(DeviceUtils.formatYuan(totalAmount) + "元");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class may already have finished the activity in super.onCreate; in that case no
        // views are touched.
        if (isFinishing()) {
            return;
        }
        // The views have to exist before setupPayView fills them.
        initViews();
        setupPayView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while paying. Otherwise canExit has already sent the cancel
        // notification and the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canExit()) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
