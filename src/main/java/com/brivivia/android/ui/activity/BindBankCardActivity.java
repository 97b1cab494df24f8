/*
 * Runs a form for binding a payout bank card. On creation the presenter loads the selectable
 * banks; when they arrive, the list is kept for the bank picker and the account phone is shown.
 * The get-code link asks a CodePresenter to send an SMS code, and that presenter's countdown
 * callbacks set the link's text and enabled state. The bind button checks the form field by field
 * and only then passes the values to PaymentPresenter.submitOrder; on success the progress dialog
 * is dismissed, a broadcast asks for account info to be refreshed, and the screen closes. The
 * region text comes from an area dialog, and region data is loaded first when it is not ready.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.model.BankInfo;
import com.brivivia.android.common.navigation.LoadingDialogManager;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.PaymentPresenter;
import com.brivivia.android.ui.dialog.AreaSelectDialog;
import com.brivivia.android.ui.dialog.BankChooseDialog;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.CodePresenter;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.StatusView;

import java.util.List;

/**
 * 描述：绑定银行卡
 */
public class BindBankCardActivity extends BaseTitleActivity<PaymentPresenter>
        implements PaymentPresenter.PaymentView, CodePresenter.CodeView {
    /**
     * The form's views are bound by BindBankCardActivity_ViewBinding; each one is null until
     * binding runs and again after its unbind() has run.
     */
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.app_layout_bankcard)
    LinearLayout mAppLayoutBankcard;
    @BindView(R.id.et_card_num)
    EditText mEtCardNum;
    @BindView(R.id.et_card_num2)
    EditText mEtCardNum2;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.btn_bind)
    Button mBtnBind;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;

    /**
     * Status overlay over mLayoutContent, created in onCreate: it shows loading, hides when the
     * banks arrive, or shows an error with a retry.
     */
    private StatusView loadingView;

    /**
     * Null until showPaymentMethods receives a non-null list; it is passed unchanged to the bank
     * picker.
     */
    private List<BankInfo> bankList;
    /**
     * The bank picked in the dialog; binding is refused while this is null, and its id preselects
     * that entry when the picker reopens.
     */
    private BankInfo selectedBank;
    /**
     * Created on the first get-code tap and reused on later taps.
     */
    private CodePresenter smsCodeSender;


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_bind_bankcard;
    }

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("绑定收款信息");
        loadingView = new StatusView(mLayoutContent);
        // The result comes back through showPaymentMethods or showLoadFailed.
        presenter.loadPaymentMethods();
    }

    private void showSelectedBank(BankInfo bankInfo) {
        // A null choice leaves the previous bank name on screen.
        if (bankInfo != null) {
            mTvBankName.setText(bankInfo.getBankName());
        }
    }

    private void showPhoneNum() {
        // The get-code branch reads this text back, so an empty phone here blocks sending a code.
        mTvPhoneNum.setText(UserManager.getPhone());
    }

    @Override
    public void showLoading() {
        loadingView.showLoading("请求中...");
    }

    @Override
    public void onCountdownFinished() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("重新获取");
    }

    @Override
    public void showSubmitLoading() {
        LoadingDialogManager.getInstance().show("正在提交中...");
    }

    @Override
    public void showOrderSuccess() {
        LoadingDialogManager.getInstance().dismiss();
        showToast("绑定成功");
        // 刷新我的信息
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO"));
        finish();
    }

    @Override
    public void showOrderFailed() {
        // Only the progress dialog is dismissed; the form keeps its input, so the user can submit
        // again.
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void showPaymentMethods(List<BankInfo> paymentMethods) {
        // A null list changes nothing, so the loading overlay stays as it was.
        if (paymentMethods != null) {
            bankList = paymentMethods;
            showPhoneNum();
            loadingView.hide();
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoadFailed() {
        // Tapping the error view repeats the load that onCreate started.
        loadingView.showError("加载数据失败，请点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPaymentMethods();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Reads the phone from UserManager again each time it is called.
        showPhoneNum();
    }

    @Override
    public void showCountdown(int seconds) {
        mTvGetCode.setEnabled(false);
        // For example, seconds = 42 shows "42s" and keeps the link disabled until
        // onCountdownFinished enables it again.
        mTvGetCode.setText(seconds + "s");
    }

    @Override
    public void onCountdownStarted() {
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    @OnClick({R.id.app_layout_bankcard, R.id.btn_bind, R.id.tv_get_code, R.id.tv_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_layout_bankcard:
                // 弹出银行卡选择框
                BankChooseDialog dialog = new BankChooseDialog(this, bankList, selectedBank == null ? "" : selectedBank.getBankId(), new BankChooseDialog.OnBankChosenListener() {
                    @Override
                    public void onBankChosen(BankInfo bankInfo) {
                        selectedBank = bankInfo;
                        showSelectedBank(bankInfo);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_bind:
                // The checks run in form order and stop at the first failure with a toast, so each
                // tap shows at most one message and submitOrder runs only when every check passes.
                if (selectedBank == null) {
                    ToastUtils.show("请选择收款方式");
                    return;
                }
                String name = mEtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请填写姓名");
                    return;
                }
                String idcard = mEtIdcard.getText().toString();
                if (TextUtils.isEmpty(idcard)) {
                    ToastUtils.show("请填写身份证号");
                    return;
                }
                String distinct = mTvRegion.getText().toString();
                if (TextUtils.isEmpty(distinct)) {
                    ToastUtils.show("请选择省市");
                    return;
                }
                String cardNum = mEtCardNum.getText().toString();
                String cardNum2 = mEtCardNum2.getText().toString();
                // Only the first card number is tested for emptiness; an empty confirmation then
                // fails the equality check, so "6222" against "" shows the mismatch message.
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtils.show("请填写银行卡号");
                    return;
                }
                if (!TextUtils.equals(cardNum, cardNum2)) {
                    ToastUtils.show("两次填写的银行卡号不一样");
                    return;
                }
                String verifyCode = mEtVerifyCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.show("请填写手机验证码");
                    return;
                }
                // The bank is sent by name, not by id, and the region is the joined text set by
                // the area dialog.
                presenter.submitOrder(selectedBank.getBankName(), name, idcard, distinct, cardNum, verifyCode);
                break;
            case R.id.tv_get_code:
                String phone = mTvPhoneNum.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("未绑定手机号");
                    return;
                }
                if (smsCodeSender == null) {
                    smsCodeSender = new CodePresenter(this);
                }
                smsCodeSender.requestCode(UserManager.getUserName(), UserManager.getToken(),
                        phone, 7);
                break;
            case R.id.tv_region:
                // The dialog opens at once only when GameConfig.tagList and GameConfig.tagMap are
                // both non-null and non-empty; otherwise AppUtils.runAsyncCheck runs first.
                if (GameConfig.tagList != null && GameConfig.tagList.size() != 0
                        && GameConfig.tagMap != null && GameConfig.tagMap.size() != 0) {
                    showAreaDialog();
                } else {
                    // 省市数据未就绪，先加载再显示选择框
                    AppUtils.runAsyncCheck(new AppUtils.UpdateCallback() {
                        @Override
                        public void onUpdateAvailable() {
                            // Posted with runOnUiThread because a dialog must be shown from the
                            // main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showAreaDialog();
                                }
                            });
                        }

                        @Override
                        public void onNoUpdate() {
                            ToastUtils.show("加载省市数据失败，暂时不能编辑");
                        }
                    });
                }
                break;
        }
    }

    /**
     * 显示省市选择框
     */
    private void showAreaDialog() {
        String province = "";
        String city = "";
        UserInfo user = UserManager.getCurrentUser();
        // With no current user, the province and city passed to the dialog are empty strings.
        if (user != null) {
            province = user.getProvince();
            city = user.getCity();
        }
        AreaSelectDialog dialog = new AreaSelectDialog(BindBankCardActivity.this, province, city);
        dialog.setListener(new AreaSelectDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(String province, String city) {
                // Province and city are joined with no separator, so "X" and "Y" give "XY", and
                // this text is what submitOrder later receives as the region.
                mTvRegion.setText(province + city);
            }
        });
        dialog.show();
    }
}
