/*
 * Lets the user buy the single goods item named by the goodsId extra, paying with WeChat or
 * Alipay. onCreate sets up the status view and asks the PasswordPresenter to load the goods;
 * showProfile shows the item as a one-row list, and showLoading and showLoadFailed drive the
 * status view. Tapping pay checks the amount, the chosen channel and the WeChat limit, then calls
 * PayLauncher. Its result returns in onActivityResult, where a reported success starts a query
 * through payQuery. A confirmed purchase broadcasts BUY_ROLE_SUCCESS and offers a rename, whose
 * confirm goes to changePassword and ends in onChangeSuccess or onChangeFailed.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.navigation.LoadingDialogManager;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.PasswordPresenter;
import com.brivivia.android.ui.adapter.MarketListAdapter;
import com.brivivia.android.ui.dialog.ModifyRoleNameDialog;
import com.brivivia.android.ui.dialog.TradeTipsViewDialog;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.TokenLoginPresenter;
import com.brivivia.sdk.core.PayCallback;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.RecyclerPresenter;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.DownloadInfo;
import com.brivivia.sdk.common.pay.manager.PayChannelStore;
import com.brivivia.sdk.common.pay.manager.PayLauncher;
import com.brivivia.sdk.ui.dialog.MessageDialog;

public class PayRoleActivity extends BaseTitleActivity implements PasswordPresenter.PasswordView,
        View.OnClickListener {

    /**
     * Intent extra key under which callers pass the goods id; it is read once in
     * initBeforePresenter.
     */
    public static String goodsIdExtraKey = "KEY_GOODS_ID"; // 商品ID

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView; // 角色列表
    private MarketListAdapter marketAdapter;

    @BindView(R.id.ppx_layout_wechat)
    LinearLayout mBtgoLayoutWechat; // 微信支付
    @BindView(R.id.ppx_layout_alipay)
    LinearLayout mBtgoLayoutAlipay; // 支付宝支付
    /**
     * Set by stylePayLayout only when a layout is both enabled and checked, and never reset to
     * null. It stays null when neither channel is enabled, and then the pay button shows
     * "暂无可用的支付方式".
     */
    View selectedPayLayout; // 选择的支付布局
    @BindView(R.id.ppx_btn_pay)
    Button mBtgoBtnPay; // 支付按钮

    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.ppx_tv_tips)
    TextView mBtgoTvTips;
    /**
     * Created in onCountdownStarted; showLoading, showProfile and showLoadFailed all dereference
     * it.
     */
    private StatusView stateLayout;

    /**
     * Replaced on every queryPayResult call; the timeout dialog's retry reuses the current
     * instance with the same order id.
     */
    private TokenLoginPresenter payQuery; // 支付查询
    private ModifyRoleNameDialog modifyNameDialog; // 改名框
    private String goodsId;
    /**
     * Null until showProfile receives a non-null item. While it is null, the pay button does
     * nothing; onLoginSuccess reads its role name.
     */
    private GoodsInfo goods;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_pay_role;
    }

    @Override
    protected void initBeforePresenter() {
        Intent intent = getIntent();
        // If there is no intent, goodsId stays null and is passed on as null to loadProfile and to
        // the broadcasts.
        if (intent != null) {
            goodsId = intent.getStringExtra(goodsIdExtraKey);
        }
    }

    public PasswordPresenter createPayPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Code throughout this class casts presenter to PasswordPresenter, so this must keep
        // returning one.
        return createPayPresenter();
    }

    // 更新支付按钮状态
    private void updatePayTypeViews(LinearLayout layout) {
        // 更新布局状态
        stylePayLayout(mBtgoLayoutWechat, PayChannelStore.isWechatEnabled(), layout == mBtgoLayoutWechat);
        // WeChat is restyled first, then Alipay. Only a layout that is checked and enabled writes
        // selectedPayLayout, so passing null or a disabled layout leaves the earlier selection in
        // place.
        stylePayLayout(mBtgoLayoutAlipay, PayChannelStore.isAlipayEnabled(), layout == mBtgoLayoutAlipay);
    }

    private void stylePayLayout(LinearLayout payLayout, boolean enable, boolean isCheck) {
        if (payLayout != null) {
            // Relies on each pay layout holding its icon as child 0 and its label as child 1; any
            // other child order breaks these casts.
            ImageView ivIcon = (ImageView) payLayout.getChildAt(0);
            TextView tvName = (TextView) payLayout.getChildAt(1);
            if (enable) {
                // 可用
                ivIcon.setImageResource(payLayout == mBtgoLayoutAlipay ? R.drawable.ppx_img_pay_alipay : R.drawable.ppx_img_pay_weixin);
                tvName.setTextColor(getResources().getColor(R.color.common_w1));
                // An enabled, checked layout gets ppx_bg_paytype_conner; an enabled but unchecked
                // one gets the edittext background.
                payLayout.setBackgroundResource(isCheck ? R.drawable.ppx_bg_paytype_conner : R.drawable.ppx_bg_edittext_conner);
                if (isCheck) {
                    selectedPayLayout = payLayout;
                }
            } else {
                // 不可用
                ivIcon.setImageResource(payLayout == mBtgoLayoutAlipay ? R.drawable.ppx_img_pay_alipay_unenable : R.drawable.ppx_img_pay_weixin_unenable);
                tvName.setTextColor(getResources().getColor(R.color.ppx_common_w3));
                // A disabled channel gets the grey background even when passed as the checked one,
                // and it never becomes selectedPayLayout.
                payLayout.setBackgroundResource(R.drawable.ppx_bg_btn_disable);
            }
        }
    }

    /* <<<<<<<<<<<<<<<<<<<<< 支付 >>>>>>>>>>>>>>>>>>>>>>>>>>>>> */

    // 查询支付结果
    private void queryPayResult(final String outOrderId) {
        // Each query gets a new presenter whose view callbacks capture this outOrderId.
        payQuery = new TokenLoginPresenter(new TokenLoginPresenter.TokenLoginView() {

            @Override
            public void showWaiting() {
                LoadingDialogManager.getInstance().show("正在查询支付结果...");
            }

            @Override
            public void showLoading() {
                // Closes the waiting dialog and asks whether to query again. Confirm reruns
                // requestLogin with the same outOrderId; cancel closes the screen.
                LoadingDialogManager.getInstance().dismiss();
                // 超时则询问是否重新查询
                MessageDialog dialog = new MessageDialog(PayRoleActivity.this, "查询支付结果超时，是否重新查询？");
                dialog.setRightButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                dialog.setLeftButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payQuery.requestLogin(outOrderId);
                    }
                });
                dialog.show();
            }

            @Override
            public void onLoginSuccess(int remainTime, int freeTime, String purchaseDays, String leftDateTime, DownloadInfo apkTask) {
                LoadingDialogManager.getInstance().dismiss();
                showToast("购买成功");
                // The local broadcast carrying goodsId goes out before the rename offer, so
                // receivers hear of the purchase even if the user cancels the rename.
                Intent broIntent = new Intent("com.brivivia.android.BUY_ROLE_SUCCESS");
                broIntent.putExtra("goodsId", goodsId);
                BroadcastUtils.sendLocalBroadcast(broIntent);

                // 购买成功提示信息
                modifyNameDialog = new ModifyRoleNameDialog(PayRoleActivity.this, goods.getRoleName());
                // The dialog is built from goods.getRoleName(), so showProfile must already have
                // stored goods when a query succeeds.
                modifyNameDialog.setTitle("小号改名提示");
                modifyNameDialog.setCanceledOnTouchOutside(false);
                modifyNameDialog.setRightButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Confirm sends goodsId and the typed name to changePassword; the outcome arrives
                // in onChangeSuccess or onChangeFailed.
                modifyNameDialog.setListener(new ModifyRoleNameDialog.RoleNameListener() {
                    @Override
                    public void onConfirm(String text) {
                        ((PasswordPresenter) presenter).changePassword(goodsId, text);
                    }
                });
                // The rename dialog is shown only while this screen is still alive; otherwise the
                // screen stays open with the toast and broadcast already sent.
                if (AppUtils.isActivityValid(PayRoleActivity.this)) {
                    modifyNameDialog.show();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure only the waiting dialog goes away; no message is shown and the screen
                // stays open.
                LoadingDialogManager.getInstance().dismiss();
            }
        });
        // Starts the first query; any later attempt goes through the timeout dialog's confirm
        // button.
        payQuery.requestLogin(outOrderId);
    }

    /* <<<<<<<<<<<<<<<<<<<<< 业务实现 >>>>>>>>>>>>>>>>>>>>>>>>>>>>> */

    private void onCountdownStarted() {
        // Must exist before loadProfile runs, because the presenter's loading, result and failure
        // callbacks all use it.
        stateLayout = new StatusView(mLayoutContent);
        ((PasswordPresenter) presenter).loadProfile(goodsId);
        // Registers this activity directly as listener for both channel layouts and the pay
        // button; onClick below tells them apart by identity.
        mBtgoLayoutWechat.setOnClickListener(this);
        mBtgoLayoutAlipay.setOnClickListener(this);
        mBtgoBtnPay.setOnClickListener(this);
        // 显示可用支付
        if (PayChannelStore.isWechatEnabled()) {
            // Preselects WeChat when it is enabled, else Alipay, else neither, so
            // selectedPayLayout starts on the first enabled channel.
            updatePayTypeViews(mBtgoLayoutWechat);
        } else if (PayChannelStore.isAlipayEnabled()) {
            updatePayTypeViews(mBtgoLayoutAlipay);
        } else {
            updatePayTypeViews(null);
        }
    }

    @Override
    public void showLoading() {
        // Page-level loading state inside mLayoutContent, used while the goods item loads.
        stateLayout.showLoading("请求中...");
    }

    @Override
    public void hideLoading() {
        // Shows the shared modal "正在提交..." dialog; onChangeSuccess and onChangeFailed dismiss that
        // same LoadingDialogManager instance.
        LoadingDialogManager.getInstance().show("正在提交...");
    }

    @Override
    public void showProfile(GoodsInfo goodsInfo, String tip, String netMsg) {
        stateLayout.hide();
        goods = goodsInfo;
        // A null item means nothing usable came back: netMsg is shown as a toast and the screen
        // closes.
        if (goods != null) {
            mRecyclerView.setLayoutManager(RecyclerPresenter.createLinearLayoutManager(true));
            marketAdapter = new MarketListAdapter();
            // The adapter holds exactly this one item.
            marketAdapter.add(goodsInfo);
            mRecyclerView.setAdapter(marketAdapter);
            // 提示
            if (!TextUtils.isEmpty(tip)) {
                // The tip is rendered as HTML; an empty or null tip leaves the view's existing
                // text untouched.
                mBtgoTvTips.setText(Html.fromHtml(tip));
            }
            // 弹窗
            if (!TextUtils.isEmpty(GameConfig.buyIntroduce)) {
                // The buyer-notes dialog appears on every successful load while
                // GameConfig.buyIntroduce is non-empty.
                TradeTipsViewDialog dialog = new TradeTipsViewDialog(this, GameConfig.buyIntroduce);
                dialog.setTitleText("买家须知");
                dialog.show();
            }
        } else {
            showToast(netMsg);
            finish();
        }
    }

    @Override
    public void showLoadFailed() {
        // Retry reloads with the same goodsId and goes back through the presenter's callbacks.
        stateLayout.showRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PasswordPresenter) presenter).loadProfile(goodsId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK replies with request code 16 are read. pay_result defaults to -1 when
            // missing, and -1 matches none of the branches.
            if (requestCode == 16) {
                int reuslt = data.getIntExtra("pay_result", -1);
                String msg = data.getStringExtra("pay_msg");
                String outOrderId = data.getStringExtra("pay_outorderid");
                if (reuslt == 1) { // 客户端返回成功
                    // 查询结果
                    queryPayResult(outOrderId);
                } else if (reuslt == 2) {
                    // Result 2 shows the pay_msg text from the returned intent as it came.
                    ToastUtils.show(msg);
                } else if (reuslt == 3) {
                    // Result 3 shows the cancel toast and reports the order and goods ids through
                    // the presenter.
                    ToastUtils.show("已取消支付");
                    ((PasswordPresenter) presenter).reportEvent(outOrderId, goodsId);
                }
            }
        }
    }

    // 修改成功
    @Override
    public void onChangeSuccess() {
        LoadingDialogManager.getInstance().dismiss();
        // A second local broadcast, separate from the buy one, tells receivers the name was
        // changed for this goodsId.
        Intent broIntent = new Intent("com.brivivia.android.MODIFY_ROLE_NAME_SUCCESS_AFTER_BUY");
        broIntent.putExtra("goodsId", goodsId);
        BroadcastUtils.sendLocalBroadcast(broIntent);
        // modifyNameDialog was created in onLoginSuccess, because this callback only follows that
        // dialog's confirm.
        modifyNameDialog.dismiss();
        showToast("修改成功");
        finish();
    }

    @Override
    public void onChangeFailed() {
        // Leaves modifyNameDialog as it is and shows no message.
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("购买角色");
        onCountdownStarted();
    }

    @Override
    @OnClick({R.id.ppx_layout_wechat, R.id.ppx_layout_alipay, R.id.ppx_btn_pay})
    public void onClick(View v) {
        if (v == mBtgoLayoutWechat || v == mBtgoLayoutAlipay) {
            // 显示布局状态
            if (v == mBtgoLayoutWechat && !PayChannelStore.isWechatEnabled()) {
                ToastUtils.show("微信支付暂未开通，请使用支付宝支付");
            } else if (v == mBtgoLayoutAlipay && !PayChannelStore.isAlipayEnabled()) {
                ToastUtils.show("支付宝支付暂未开通，请使用微信支付");
            } else {
                updatePayTypeViews((LinearLayout) v);
            }
        } else if (v == mBtgoBtnPay) {
            // 支付
            if (goods != null) {
                int goodsMoney = goods.getGoodsMoney();
                // A zero amount stops the payment before any channel check.
                if (goodsMoney == 0) {
                    showToast("支付金额异常");
                    return;
                }
                if (selectedPayLayout == null) {
                    showToast("暂无可用的支付方式");
                    return;
                }
                // WeChat cap: goodsMoney 3000 passes and 3001 is refused. Alipay has no cap here.
                if (selectedPayLayout == mBtgoLayoutWechat && goodsMoney > 3000) {
                    showToast("微信支付单笔限额3000，请使用支付宝充值");
                    return;
                }
                // Picks 33 when the WeChat layout is selected and 32 otherwise; both go to
                // PayLauncher with the fixed value 4.
                int payChannelForPay = selectedPayLayout == mBtgoLayoutWechat ? 33 : 32;
                PayCallback payCallback = new PayCallback();
                // The amount passed is goodsMoney times 100; for example, 25 becomes 2500.
                payCallback.setAmount(goodsMoney * 100);
                payCallback.setGoodsId(goodsId);
                PayLauncher.startPay(this, payChannelForPay, 4, payCallback);
            }
            // Reached with goods set only when no check returned early, so the click event is
            // reported just after startPay, with appId turned into a string.
            if (goods != null) {
                EventReporter.reportDataEvent("ACTION_CLICK_BUY_ROLE_NOW", goods.getAltId(), "" + goods.getAppId());
            }
        }
    }
}
