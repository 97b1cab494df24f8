/*
 * Recharge screen for the SDK coin: it shows the account name and balance, a grid of fixed amount
 * tiles plus a custom-amount field, and the WeChat and Alipay pay options, then launches payment.
 * onCreate sets the title and the history link, then calls initViews, which binds every view,
 * makes this activity the click listener and preselects a pay method through selectPayMethod. The
 * shared state is selectedAmountView and selectedPayView: setAmountOptionState writes the first,
 * setPayOptionState writes the second, and the submit branch of onClick reads both. The payment
 * outcome comes back through onActivityResult.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.core.PayCallback;
import com.brivivia.sdk.account.UserInfoPresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.pay.manager.PayChannelStore;
import com.brivivia.sdk.common.pay.manager.PayLauncher;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.ui.dialog.RechargeResultDialog;

/**
 * Implements UserInfoView so the presenter built in createPresenter can push balance changes into
 * onUserInfoChanged.
 */
public class ChargeActivity extends BaseTitleActivity implements View.OnClickListener, UserInfoPresenter.UserInfoView {

    private TextView balanceLabel;
    private TextView accountNameText;
    private TextView accountBalanceText;
    private TextView rateHint;
    private TextView amountHint;
    private LinearLayout option10;
    private LinearLayout option30;
    private LinearLayout option50;
    private TextView amount10Label;
    private TextView amount30Label;
    private TextView amount50Label;
    private TextView amount100Label;
    private TextView amount500Label;
    private TextView amount1000Label;
    private TextView amount2000Label;
    private TextView amount3000Label;
    private TextView amount5000Label;
    private TextView amount10000Label;
    private TextView unitLabel;
    private LinearLayout option100;
    private LinearLayout option500;
    private LinearLayout option1000;
    /**
     * The wechatOption 2000/3000 tiles are shown only while WeChat is the chosen method. The two
     * alipayOption tiles are bound to the 5000 and 10000 layouts in initViews and are shown
     * otherwise (see selectPayMethod).
     */
    private LinearLayout wechatOption2000;
    private LinearLayout wechatOption3000;
    private LinearLayout alipayOption2000;
    private LinearLayout alipayOption3000;
    private LinearLayout customAmountOption;
    private EditText customAmountInput;
    private LinearLayout wechatPayOption;
    private LinearLayout alipayPayOption;
    private Button submitButton;

    /**
     * Only an enabled, selected option is stored here. It stays null when no channel is enabled,
     * and the submit branch reports that as no available payment method.
     */
    private View selectedPayView; // 记录上次选择的支付方式
    /**
     * Holds the TextView of the selected tile, or the custom EditText. Submit parses the amount
     * from its text, so the text must be a number, optionally followed by the coin name.
     */
    private TextView selectedAmountView; // 记录上次选择的充值金额视图

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_charge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the coin name, after replaceBrandName, followed by the word for recharge.
        setTitleText(DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)) + "充值");
        setViewClick(ResourceIds.IdIds.iv_title_charge_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openChargeHistory();
            }
        });
        initViews();
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    private void initViews() {
        // 账号信息
        balanceLabel = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_balance);
        balanceLabel.setText(DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_coin_balance)));
        accountNameText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_username);
        accountBalanceText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_coin);
        rateHint = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_one_go_coin);
        // Shows a fixed 1:1 rate. Submit uses the same rate: it sends the tile number times 100 as
        // the amount.
        rateHint.setText("1元=1" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        amountHint = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin);
        amountHint.setText(DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin) + "："));

        // 充值金额选项
        option10 = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_10);
        option30 = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_30);
        option50 = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_50);
        option100 = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_100);
        option500 = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_500);
        option1000 = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_1000);
        wechatOption2000 = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_2000);
        wechatOption3000 = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_3000);
        alipayOption2000 = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_5000);
        alipayOption3000 = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_10000);
        amount10Label = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_10);
        amount30Label = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_30);
        amount50Label = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_50);
        amount100Label = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_100);
        amount500Label = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_500);
        amount1000Label = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_1000);
        amount2000Label = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_2000);
        amount3000Label = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_3000);
        amount5000Label = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_5000);
        amount10000Label = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_10000);
        unitLabel = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_go_coin_unit);
        // Each label is its number followed by the coin name. The submit branch removes that same
        // coin name to get the number back, so labels and parsing must build the string the same
        // way.
        amount10Label.setText("10" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        amount30Label.setText("30" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        amount50Label.setText("50" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        amount100Label.setText("100" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        amount500Label.setText("500" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        amount1000Label.setText("1000" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        amount2000Label.setText("2000" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        amount3000Label.setText("3000" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        amount5000Label.setText("5000" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        amount10000Label.setText("10000" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        unitLabel.setText(DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
        customAmountOption = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_custom);
        customAmountInput = (EditText) findViewById(ResourceIds.IdIds.ppx_et_rmb_custom);

        // 支付方式选项
        wechatPayOption = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_wechat);
        alipayPayOption = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_alipay);

        // 提交按钮
        submitButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_pay);

        // 设置点击监听器
        option10.setOnClickListener(this);
        option30.setOnClickListener(this);
        option50.setOnClickListener(this);
        option100.setOnClickListener(this);
        option500.setOnClickListener(this);
        option1000.setOnClickListener(this);
        wechatOption2000.setOnClickListener(this);
        wechatOption3000.setOnClickListener(this);
        alipayOption2000.setOnClickListener(this);
        alipayOption3000.setOnClickListener(this);
        customAmountOption.setOnClickListener(this);
        // A deselected custom input is unfocusable, so a tap on it arrives here as a click.
        // onClick then selects the custom tile, which makes the input focusable again.
        customAmountInput.setOnClickListener(this);
        customAmountInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only closes the keyboard. There is no action check, so both the down and
                // the up event are consumed, and no newline is inserted.
                if (keyCode == KeyEvent.KEYCODE_ENTER){
                    AppUtils.hideSoftInput(ChargeActivity.this);
                    return true;
                }
                return false;
            }
        });
        wechatPayOption.setOnClickListener(this);
        alipayPayOption.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // 设置账号信息
        accountNameText.setText(UserManager.getUserName());
        accountBalanceText.setText(UserManager.formatCoin());

        // Must run after every view above is bound, because selectPayMethod touches the tiles and
        // both pay options. The null case draws both options disabled and leaves selectedPayView
        // null. selectedPayView is still null on this first call, so the re-select toast is not
        // shown.
        if (PayChannelStore.isWechatEnabled()) {
            selectPayMethod(wechatPayOption);
        } else if (PayChannelStore.isAlipayEnabled()) {
            selectPayMethod(alipayPayOption);
        } else {
            selectPayMethod(null);
        }
    }

    @Override
    public void onUserInfoChanged() {
        // Guards against a callback that arrives before initViews has bound the view.
        if (accountBalanceText != null) {
            accountBalanceText.setText(UserManager.formatCoin());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x10 with RESULT_OK is handled. The extras are read under the keys
        // pay_result, pay_msg and pay_outorderid.
        if (resultCode == RESULT_OK && requestCode == 0x10) {
            int payResult = data.getIntExtra("pay_result", -1);
            String message = data.getStringExtra("pay_msg");
            String outOrderId = data.getStringExtra("pay_outorderid");
            // Result 0x1 opens RechargeResultDialog for the returned order id and keeps this
            // screen open when the dialog closes. 0x2 toasts the returned message and 0x3 toasts a
            // cancelled-payment text. A missing extra (-1) or any other value does nothing.
            if (payResult == 0x1) {
                RechargeResultDialog dialog = new RechargeResultDialog(this, outOrderId, 0x2);
                dialog.setFinishOnClose(false);
                dialog.show();
            } else if (payResult == 0x2) {
                ToastUtils.show(message);
            } else if (payResult == 0x3) {
                ToastUtils.show("已取消支付");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every amount tile, the custom one included, goes through selectAmountOption, which
        // restyles all the other tiles as unselected.
        if (v == option10 || v == option30 || v == option50 || v == option100 || v == option500 || v == option1000
            || v == wechatOption2000 || v == wechatOption3000 || v == alipayOption2000 || v == alipayOption3000 || v == customAmountOption) {
            selectAmountOption((LinearLayout) v);
        } else if (v == customAmountInput) {
            selectAmountOption(customAmountOption);
        } else if (v == wechatPayOption || v == alipayPayOption) {
            // A disabled channel is never selected. The toast sends the user to the other channel
            // instead.
            if (v == wechatPayOption && !PayChannelStore.isWechatEnabled()) {
                ToastUtils.show("微信支付暂未开通，请使用支付宝支付");
            } else if (v == alipayPayOption && !PayChannelStore.isAlipayEnabled()) {
                ToastUtils.show("支付宝支付暂未开通，请使用微信支付");
            } else {
                selectPayMethod((LinearLayout) v);
            }
        } else if (v == submitButton) {
            if (selectedAmountView == null) {
                showToast("请选择充值金额");
                return;
            }
            try {
                // Worked example: the 500 tile reads "500" plus the coin name, and removing the
                // name and trimming leaves "500". For the custom field the text is whatever was
                // typed, for example "88". Non-numeric text makes parseInt throw, and the catch
                // below only prints it, so nothing visible happens.
                String amountStr = selectedAmountView.getText().toString().replace(DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)), "").trim();
                // Blank text, such as an empty custom field, and a value of 0 are both rejected
                // with a toast.
                if (TextUtils.isEmpty(amountStr) || Integer.parseInt(amountStr) == 0) {
                    showToast("请输入充值金额");
                } else {
                    if (selectedPayView == null) {
                        showToast("暂无可用的支付方式");
                    } else {
                        // WeChat is capped at 3000 per order. A custom 5000 with WeChat selected
                        // stops here with a toast, while the same amount with Alipay goes on. The
                        // fixed tiles above 3000 are hidden under WeChat, so in practice this
                        // check catches custom amounts.
                        if (selectedPayView == wechatPayOption && Integer.parseInt(amountStr) > 3000) {
                            showToast("微信支付单笔限额3000，请使用支付宝充值");
                        } else {
                            // payWay is 33 when the WeChat option is selected and 32 otherwise. It
                            // is passed to PayLauncher together with the constant 2.
                            int payWay = (selectedPayView == wechatPayOption) ? 33 : 32;
                            PayCallback callback = new PayCallback();
                            // The amount is multiplied by 100 before sending, so 500 becomes
                            // 50000.
                            callback.setAmount(Integer.parseInt(amountStr) * 100);
                            PayLauncher.startPay(this, payWay, 2, callback);
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or launch failure is only printed here, and the user sees no message.
                e.printStackTrace();
            }
        }
    }

    /**
     * Restyles all eleven amount tiles so that only the given one looks selected, and
     * setAmountOptionState stores that one in selectedAmountView. The custom tile is part of every
     * pass, so choosing any fixed tile also clears the custom input and closes its keyboard.
     */
    private void selectAmountOption(LinearLayout selectedOption) {
        setAmountOptionState(option10, selectedOption == option10);
        setAmountOptionState(option30, selectedOption == option30);
        setAmountOptionState(option50, selectedOption == option50);
        setAmountOptionState(option100, selectedOption == option100);
        setAmountOptionState(option500, selectedOption == option500);
        setAmountOptionState(option1000, selectedOption == option1000);
        setAmountOptionState(wechatOption2000, selectedOption == wechatOption2000);
        setAmountOptionState(wechatOption3000, selectedOption == wechatOption3000);
        setAmountOptionState(alipayOption2000, selectedOption == alipayOption2000);
        setAmountOptionState(alipayOption3000, selectedOption == alipayOption3000);
        setAmountOptionState(customAmountOption, selectedOption == customAmountOption);
    }

    /**
     * Expects child 0 to be the amount text and child 1 the unit text. A layout with a different
     * child order or type would make the casts or the setTextColor calls fail.
     */
    private void setAmountOptionState(LinearLayout optionLayout, boolean isSelected) {
        optionLayout.setBackgroundResource(isSelected ? ResourceIds.DrawableIds.ppx_bg_option_selected : ResourceIds.DrawableIds.ppx_bg_option_normal);
        TextView amountTextView = (TextView) optionLayout.getChildAt(0);
        TextView yuanTextView = (TextView) optionLayout.getChildAt(1);
        amountTextView.setTextColor(getResources().getColor(isSelected ? ResourceIds.ColorIds.ppx_text_highlight : ResourceIds.ColorIds.ppx_text_normal));
        yuanTextView.setTextColor(getResources().getColor(isSelected ? ResourceIds.ColorIds.ppx_text_highlight : ResourceIds.ColorIds.ppx_text_secondary));
        // Only the custom tile has an EditText at child 0. Making it unfocusable when deselected
        // means a later tap is delivered as a click, and onClick uses that click to reselect the
        // custom tile.
        if (amountTextView instanceof EditText) {
            if (!isSelected) {
                ((EditText) amountTextView).setText("");
                amountTextView.setFocusableInTouchMode(false);
                amountTextView.setFocusable(false);
                amountTextView.clearFocus();
                AppUtils.hideSoftInput(ChargeActivity.this);
                amountTextView.setHint(getResources().getString(ResourceIds.StringIds.ppx_other_money));
                yuanTextView.setVisibility(View.GONE);
            }else {
                amountTextView.setFocusableInTouchMode(true);
                amountTextView.setFocusable(true);
                amountTextView.requestFocus();
                AppUtils.showSoftInput(ChargeActivity.this, amountTextView);
                amountTextView.setHint("");
                yuanTextView.setVisibility(View.VISIBLE);
            }
        }
        // Only the selected tile writes selectedAmountView. For the custom tile this is the
        // EditText itself, so submit reads the typed digits.
        if (isSelected) {
            selectedAmountView = amountTextView;
        }
    }

    /**
     * isEnabled decides the icon, text colour and background. Only an enabled, selected option is
     * written to selectedPayView, a disabled one never changes it, and a null layout is skipped.
     * Any layout other than alipayPayOption gets the WeChat images.
     */
    private void setPayOptionState(LinearLayout payOption, boolean isEnabled, boolean isSelected) {
        if (payOption != null) {
            ImageView imageView = (ImageView) payOption.getChildAt(0);
            TextView textView = (TextView) payOption.getChildAt(1);
            if (isEnabled) {
                imageView.setImageResource(payOption == alipayPayOption ? ResourceIds.DrawableIds.ppx_img_pay_alipay : ResourceIds.DrawableIds.ppx_img_pay_weixin);
                textView.setTextColor(getResources().getColor(ResourceIds.ColorIds.ppx_text_normal));
                payOption.setBackgroundResource(isSelected ? ResourceIds.DrawableIds.ppx_bg_pay_option_selected : ResourceIds.DrawableIds.ppx_bg_option_normal);
                if (isSelected) {
                    selectedPayView = payOption;
                }
            } else {
                imageView.setImageResource(payOption == alipayPayOption ? ResourceIds.DrawableIds.ppx_img_pay_alipay_unenable : ResourceIds.DrawableIds.ppx_img_pay_weixin_unenable);
                textView.setTextColor(getResources().getColor(ResourceIds.ColorIds.ppx_text_secondary));
                payOption.setBackgroundResource(ResourceIds.DrawableIds.ppx_bg_pay_option_disabled);
            }
        }
    }

    /**
     * Shows the tiles that fit the chosen channel, resets the amount, then restyles both pay
     * options. A null argument takes the Alipay branch for the tiles.
     */
    private void selectPayMethod(LinearLayout payOption) {
        if (payOption == wechatPayOption) {
            wechatOption2000.setVisibility(View.VISIBLE);
            wechatOption3000.setVisibility(View.VISIBLE);
            alipayOption2000.setVisibility(View.GONE);
            alipayOption3000.setVisibility(View.GONE);
        } else {
            alipayOption2000.setVisibility(View.VISIBLE);
            alipayOption3000.setVisibility(View.VISIBLE);
            wechatOption2000.setVisibility(View.GONE);
            wechatOption3000.setVisibility(View.GONE);
        }
        // The amount resets because the old tile may now be hidden. For example, after picking the
        // 5000 tile under Alipay and then switching to WeChat, the selection goes back to the 10
        // tile.
        selectAmountOption(option10);
        // At this point selectedPayView still holds the previous method. The toast therefore
        // appears on user switches, including a tap on the method already chosen, but not on the
        // first call from initViews.
        if (selectedPayView != null) {
            this.showToast("请重新选择充值金额");
        }
        // Both options are restyled on every call. The one that matches payOption becomes
        // selectedPayView only if its channel is enabled.
        setPayOptionState(wechatPayOption, PayChannelStore.isWechatEnabled(), payOption == wechatPayOption);
        setPayOptionState(alipayPayOption, PayChannelStore.isAlipayEnabled(), payOption == alipayPayOption);

    }
}
