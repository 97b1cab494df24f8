/*
 * Lets the user turn points into a money withdrawal: it shows the withdrawable balance, converts
 * typed points into an amount, handles binding a payout account or phone, and submits the request.
 * onViewCreated builds the zero-amount hint and the tip dialog, then asks the presenter for the
 * summary, which showSummary stores into balance and hasWithdrawWay. Typed input is checked
 * against balance, and valid input schedules convertRunnable to hand the amount to the presenter.
 * Submitting repeats the checks and sends the amount; showUserInfo then updates the balance, shows
 * the dialog and clears the input.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.WithdrawCashPresenter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.base.BaseFragmentPresenter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.SettleAccount;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

import java.util.List;

/**
 * 我的提现
 */

public class WithdrawCashesFragment extends
        BaseFragmentPresenter implements TextWatcher, View.OnClickListener,
        WithdrawCashPresenter.UserInfoView {

    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_integral_nums)
    TextView mTvIntegralNums;
    @BindView(R.id.layout_withdraw_cashes_way)
    LinearLayout mLayoutWithdrawCashesWay;
    @BindView(R.id.tv_withdraw_cashes_way)
    TextView mTvWithdrawCashesWay;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_withdraw_cashes_tips)
    TextView mTvWithdrawCashesTips;
    @BindView(R.id.btn_submit)
    AlphaButton mBtnSubmit;

    @BindView(R.id.layout_container)
    LinearLayout mLayoutContainer;
    private MessageDialog tipDialog;
    private StatusView loadingHelper;

    /**
     * Withdrawable points, 0 until showSummary or showUserInfo sets it, so any positive input is
     * rejected before the summary loads.
     */
    private long balance;
    private String moneyHint;

    /**
     * Whether a payout account is bound; it decides what the payout row shows and whether tapping
     * the row starts binding.
     */
    private boolean hasWithdrawWay = false;
    /**
     * True once a converted amount is displayed; while it is false, tapping the amount text
     * retries the conversion.
     */
    private boolean isMoneyShown = false;

    public static WithdrawCashesFragment newInstance() {
        return new WithdrawCashesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_withdraw_cashes;
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public WithdrawCashPresenter buildPresenter() {
        return new WithdrawCashPresenter(this);
    }

    @Override // 刷新用户信息
    public void refreshUserInfo() {
        if (UserManager.isLoggedIn()) {
            List<SettleAccount> accounts = UserManager.getCurrentUser().getSettleAccount();
            // A null or empty account list counts as unbound; otherwise the first account is
            // shown. Nothing changes when the user is logged out.
            hasWithdrawWay = (accounts != null && accounts.size() > 0);
            mTvWithdrawCashesWay.setText(hasWithdrawWay ? accounts.get(0).getAccountInfo() : "未绑定收款方式，点击绑定");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Zero-amount text, reused whenever the input is empty or zero.
        moneyHint = "可获得<font color='"
                + getResources().getColor(R.color.common_w4) + "'>" + 0
                + "元</font>";
        loadingHelper = new StatusView(mLayoutContainer);
        mEtNumber.addTextChangedListener(this);
        // One dialog is built here and reused by showUserInfo, which swaps in the message; HTML
        // mode lets that message carry markup.
        tipDialog = new MessageDialog(getActivity(), "");
        tipDialog.setTitle("提现提示");
        tipDialog.setRightButtonText("确定");
        tipDialog.setRightButtonTextColor(getResources().getColor(R.color.common_c1));
        tipDialog.setGravity(Gravity.LEFT);
        tipDialog.setUseHtml(true);
        mTvMoney.setText(Html.fromHtml(moneyHint));
        ((WithdrawCashPresenter) presenter).loadAccountSummary();
    }

    @Override
    @OnClick({R.id.tv_money, R.id.layout_withdraw_cashes_way, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_money:
                // Retries the conversion, for example after the error text asks the user to tap,
                // but not while an amount is already shown.
                if (!isMoneyShown) {
                    mTvMoney.postDelayed(convertRunnable, 10);
                }
                break;
            case R.id.layout_withdraw_cashes_way:
                // With an account already bound, the row does nothing. Without one, a missing
                // phone shows a dialog that offers phone binding first; otherwise the bank card
                // binding screen opens.
                if (!hasWithdrawWay) {
                    if (TextUtils.isEmpty(UserManager.getPhone())) {
                        MessageDialog messageDialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), "当前账号未绑定手机号，请绑定后再填写收款信息。");
                        messageDialog.setTitle("提示");
                        messageDialog.setRightButtonText("取消");
                        messageDialog.setLeftButton("绑定手机号", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityNavigator.openBindPhone();
                            }
                        });
                        messageDialog.show();
                    } else {
                        ActivityNavigator.openBindBankCard();
                    }
                }

                break;
            case R.id.btn_submit: {
                String integralStr = mEtNumber.getText().toString();
                if (TextUtils.isEmpty(integralStr)) {
                    showToast("请输入提现积分");
                    break;
                }
                try {
                    // Long.valueOf throws for text such as 1.5 or a value beyond the long range;
                    // the catch below turns that into the positive-integer toast.
                    Long mNums = Long.valueOf(integralStr);
                    if (mNums <= 0) {
                        mTvMoney.setText(Html.fromHtml(moneyHint));
                        mTvMoney.setVisibility(View.GONE);
                        mTvTips.setVisibility(View.VISIBLE);
                        mTvTips.setText("请输入正整数的积分");
                        showToast("请输入正整数的积分");
                    } else if (mNums > balance) {
                        mTvMoney.setVisibility(View.GONE);
                        mTvTips.setVisibility(View.VISIBLE);
                        showToast("提现积分大于当前可提现积分");
                    } else if (TextUtils.isEmpty(UserManager.getPhone())) {
                        MessageDialog messageDialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), "当前账号未绑定手机号，请绑定后再提现。");
                        messageDialog.setTitle("提示");
                        messageDialog.setRightButtonText("取消");
                        messageDialog.setLeftButton("绑定手机号", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Navigator.openBindPhone();
                            }
                        });
                        messageDialog.show();
                    } else if (UserManager.isLoggedIn()
                            && (UserManager.getCurrentUser().getSettleAccount() == null || UserManager.getCurrentUser().getSettleAccount().size() == 0)) {
                        showToast("请先绑定收款方式");
                        ActivityNavigator.openBindBankCard();
                    } else if (TextUtils.isEmpty(UserManager.getPhone())) {
                        ActivityNavigator.openBindPhone();
                    } else {
                        // 发送提现请求
                        ((WithdrawCashPresenter) presenter).updateUserInfo(mNums);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showToast("请输入正整数的积分");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the field, including after a successful withdrawal, restores the zero hint and
        // lets a tap on it retry.
        if (TextUtils.isEmpty(editable)) {
            mTvMoney.setText(Html.fromHtml(moneyHint));
            mTvMoney.setVisibility(View.VISIBLE);
            mTvTips.setVisibility(View.GONE);
            isMoneyShown = false;
        } else {
            try {
                Long mNums = Long.valueOf(editable.toString());
                if (mNums == 0) {
                    mTvMoney.setText(Html.fromHtml(moneyHint));
                    mTvMoney.setVisibility(View.VISIBLE);
                    mTvTips.setVisibility(View.GONE);
                } else if (mNums < 0) {
                    mTvMoney.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.VISIBLE);
                    mTvTips.setText("请输入正整数的积分");
                } else if (mNums > balance) {
                    mTvMoney.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.VISIBLE);
                    mTvTips.setText("提现积分大于当前可提现积分");
                } else {
                    // 输入停顿后再换算金额
                    mEtNumber.removeCallbacks(convertRunnable);
                    // Each keystroke cancels the pending run, so typing 1, 12 and 120 in quick
                    // succession converts only 120.
                    mEtNumber.postDelayed(convertRunnable, 300);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // Only the tip text changes here; whichever of the two views was visible stays
                // visible.
                mTvTips.setText("请输入正整数的积分");
            }
        }
    }

    /**
     * Reads the field again when it runs instead of keeping the typed value, and rechecks the
     * range because the text or the balance may change during the delay.
     */
    private Runnable convertRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Long mNums = Long.valueOf(mEtNumber.getText().toString());
                if (mNums > 0 && mNums <= balance) {
                    ((WithdrawCashPresenter) presenter)
                            .queryUserInfo(mNums);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override // 标记换算金额未显示
    public void showLoading() {
        // Cleared while a conversion is pending, so a tap on the amount can retry it.
        isMoneyShown = false;
    }

    @Override // 显示积分换算的金额
    public void showSuccessMessage(String message) {
        isMoneyShown = true;
        mTvMoney.setText(Html.fromHtml("可获得<font color='"
                + getResources().getColor(R.color.common_w4) + "'>" + message
                + "元</font>"));
        mTvMoney.setVisibility(View.VISIBLE);
        mTvTips.setVisibility(View.GONE);
    }

    @Override // 积分换算失败
    public void showErrorMessage(String message) {
        mTvMoney.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);
        // An empty message falls back to a retry prompt; isMoneyShown is left as it was.
        mTvTips.setText(TextUtils.isEmpty(message) ? "积分换算人民币失败，请点击重试" : message);
    }

    @Override // 显示积分汇总信息
    public void showSummary(String summary, long balance, List<SettleAccount> settleAccountList, boolean isWechatBind) {
        // Replaces the balance and the bound-account flag with the values from the summary.
        this.balance = balance;
        hasWithdrawWay = (settleAccountList != null && settleAccountList.size() > 0);
        loadingHelper.hide();
        // Concatenating with an empty string makes a null summary show as the text null instead of
        // throwing.
        mTvWithdrawCashesTips.setText(Html.fromHtml("" + summary));
        mTvIntegralNums.setText("当前可提现积分：" + balance);
        mTvWithdrawCashesWay.setText(hasWithdrawWay ? settleAccountList.get(0).getAccountInfo() : "未绑定收款方式，点击绑定");
    }

    @Override // 显示积分汇总加载中
    public void showSummaryLoading(){
        loadingHelper.showLoading("正在加载中...");
    }

    @Override // 积分汇总加载失败，点击重试
    public void hideSummaryLoading() {
        // On failure the account is treated as unbound, and tapping the error view reloads the
        // summary.
        hasWithdrawWay = false;
        loadingHelper.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WithdrawCashPresenter) presenter).loadAccountSummary();
            }
        });
    }

    @Override // 更新可提现积分并弹出提示
    public void showUserInfo(long balance, String info) {
        loadingHelper.hide();
        this.balance = balance;
        mTvIntegralNums.setText("当前可提现积分：" + balance);
        tipDialog.setMessage(info);
        tipDialog.show();
        // Clearing the input runs afterTextChanged with empty text, which resets the amount to the
        // zero hint.
        mEtNumber.setText("");
    }

    @Override // 显示请求服务器中
    public void showInfoLoading() {
        loadingHelper.showLoading("正在请求服务器...");
    }

    @Override // 隐藏加载状态
    public void hideInfoLoading() {
        loadingHelper.hide();
    }
}
