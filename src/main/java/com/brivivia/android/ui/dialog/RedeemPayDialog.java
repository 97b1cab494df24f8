/*
 * Asks the user to pay for redeeming an item and starts the payment. onCreate shows the item's
 * message as HTML and preselects a channel, preferring WeChat, then Alipay, then none. Taps on the
 * two channel rows change the selection only when that channel is enabled. The confirm button
 * checks the amount, the selection and the WeChat limit, then builds a PayCallback and hands it to
 * PayLauncher. selectedLayout is the state shared between the row styling and the confirm handler.
 */
package com.brivivia.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.model.AccountBindInfo;
import com.brivivia.android.common.model.RecyclableAltAccount;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.pay.manager.PayChannelStore;
import com.brivivia.sdk.common.pay.manager.PayLauncher;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.core.PayCallback;
import com.brivivia.sdk.ui.dialog.CommonDialog;

/**
 * 描述 赎回小号
 */
public class RedeemPayDialog extends CommonDialog {
    @BindView(R.id.ppx_layout_alipay)
    LinearLayout mBtgoLayoutAlipay;

    @BindView(R.id.ppx_layout_wechat)
    LinearLayout mBtgoLayoutWechat;

    @BindView(R.id.ppx_tv_dialog_message)
    TextView mBtgoTvDialogMessage;

    private AccountBindInfo order;
    private RecyclableAltAccount goods;
    /**
     * Assigned only by updatePayLayout, for a row that is both enabled and selected, and never set
     * back to null. It stays null when no channel is enabled at creation.
     */
    private View selectedLayout;

    public RedeemPayDialog(Context context, AccountBindInfo order, RecyclableAltAccount goods) {
        super(context);
        this.order = order;
        this.goods = goods;
        setTitle("赎回小号提示");
        setRightButtonText("取消");
        setLeftButton("赎回小号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is converted when the button is clicked; a result of 0 stops with a
                // toast before the channel is checked.
                int amount = DeviceUtils.yuanToFen(goods.getPrice());
                if (amount == 0) {
                    ToastUtils.show("支付金额异常");
                    return;
                }
                if (selectedLayout == null) {
                    ToastUtils.show("暂无可用的支付方式");
                    return;
                }
                // The toast quotes a limit of 3000, while the check compares amount against
                // 300000. Example: 350000 with WeChat selected is rejected, and the same amount
                // with Alipay goes on with type 32.
                if (selectedLayout == mBtgoLayoutWechat && amount > 300000) {
                    ToastUtils.show("微信支付单笔限额3000，请使用支付宝充值");
                    return;
                }
                // 33：微信支付，32：支付宝支付
                int mPayType = selectedLayout == mBtgoLayoutWechat ? 33 : 32;
                PayCallback payCallback = new PayCallback();
                payCallback.setAmount(amount);
                payCallback.setProductId(goods.getId());
                // order.getAppInfo() must not be null here, or the click throws.
                payCallback.setAppId(order.getAppInfo().getAppId());

                // Payment starts on whatever activity ActivityStack reports as current, which may
                // differ from the context the dialog was built with.
                PayLauncher.startPay(ActivityStack.getInstance().getCurrentActivity(), mPayType,
                        5, payCallback);
            }
        });
    }

    /**
     * Restyles both rows on every call. The argument picks which row is marked selected, and null
     * marks neither.
     */
    private void selectPayLayout(LinearLayout selectedLayout) {
        updatePayLayout(mBtgoLayoutWechat, PayChannelStore.isWechatEnabled(), selectedLayout == mBtgoLayoutWechat);
        updatePayLayout(mBtgoLayoutAlipay, PayChannelStore.isAlipayEnabled(), selectedLayout == mBtgoLayoutAlipay);
    }

    private void updatePayLayout(LinearLayout btnLayout, boolean enable, boolean selected) {
        if (btnLayout != null) {
            // Assumes each pay row has an ImageView at child 0 and a TextView at child 1; a layout
            // with any other order throws ClassCastException.
            ImageView ivIcon = (ImageView) btnLayout.getChildAt(0);
            TextView tvTitle = (TextView) btnLayout.getChildAt(1);
            if (enable) {
                if (btnLayout == mBtgoLayoutAlipay) {
                    ivIcon.setImageResource(R.drawable.ppx_img_pay_alipay);
                } else {
                    ivIcon.setImageResource(R.drawable.ppx_img_pay_weixin);
                }
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.common_w1));
                // An enabled row gets one of two backgrounds depending on whether it is selected;
                // a disabled row always gets the disabled background.
                btnLayout.setBackgroundResource(selected ? R.drawable.ppx_bg_paytype_conner : R.drawable.ppx_bg_edittext_conner);
                if (selected) {
                    // A disabled row never becomes selectedLayout, even when it was passed in as
                    // the selection.
                    this.selectedLayout = btnLayout;
                }
            } else {
                if (btnLayout == mBtgoLayoutAlipay) {
                    ivIcon.setImageResource(R.drawable.ppx_img_pay_alipay_unenable);
                } else {
                    ivIcon.setImageResource(R.drawable.ppx_img_pay_weixin_unenable);
                }
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.common_w3));
                btnLayout.setBackgroundResource(R.drawable.ppx_bg_btn_disable);
            }
        }
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.app_dialog_redeem_pay, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getMessage() is rendered as HTML, so its markup shows up as formatting.
        mBtgoTvDialogMessage.setText(Html.fromHtml(this.goods.getMessage()));
        // WeChat wins when both channels are enabled.
        if (PayChannelStore.isWechatEnabled()) {
            selectPayLayout(mBtgoLayoutWechat);
        } else if (PayChannelStore.isAlipayEnabled()) {
            selectPayLayout(mBtgoLayoutAlipay);
        } else {
            selectPayLayout(null);
        }
    }

    @OnClick({R.id.ppx_layout_alipay, R.id.ppx_layout_wechat})
    public void onViewClicked(View view) {
        // A tap on a disabled channel only shows a toast; the current selection and styling stay
        // as they were.
        if (view == mBtgoLayoutWechat && !PayChannelStore.isWechatEnabled()) {
            ToastUtils.show("微信支付暂未开通，请使用支付宝支付");
            return;
        }
        if (view == mBtgoLayoutAlipay && !PayChannelStore.isAlipayEnabled()) {
            ToastUtils.show("支付宝支付暂未开通，请使用微信支付");
            return;
        }
        selectPayLayout((LinearLayout) view);
    }
}
