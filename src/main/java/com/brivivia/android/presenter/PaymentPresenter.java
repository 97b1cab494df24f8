/*
 * Loads the saved bank records shown as payment methods and submits a bank-binding form, each
 * supplied through RxHelper. It also listens for the user-info-changed local broadcast. The view
 * gets a loading call before each request and a success or failure callback after it. The
 * broadcast handler only calls hideLoading.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.api.request.BankBindRequest;
import com.brivivia.android.api.request.BankRecordRequest;
import com.brivivia.android.common.model.BankInfo;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.common.helper.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */
public class PaymentPresenter extends BackgroundPresenter<PaymentPresenter.PaymentView> {

    public interface PaymentView {
        void showLoading();

        void showPaymentMethods(List<BankInfo> recordList);

        void showLoadFailed();

        void hideLoading();

        void showOrderFailed();

        void showSubmitLoading();

        void showOrderSuccess();
    }

    public PaymentPresenter(PaymentView view) {
        super(view);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // Base handling runs first; only the user-info action is handled here.
        super.onBroadcastReceived(context, intent);

        String action = intent.getAction();
        if (TextUtils.equals(action, "com.brivivia.sdk.USER_INFO_CHANGED")) {
            view.hideLoading();
        }
    }

    @Override
    protected void registerActions(ArrayList<String> actions) {
        // Keeps the base class's actions and adds the user-info action that onBroadcastReceived
        // listens for.
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }

    /**
     * A failed load shows showLoadFailed without a toast, while a failed submitOrder also toasts
     * the server message.
     */
    public void loadPaymentMethods() {
        view.showLoading();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected BankRecordRequest createRequest() {
                return new BankRecordRequest().requestRecords();
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<BankRecordRequest>() {
            @Override
            protected void onValue(BankRecordRequest request) {
                if (request.isSuccess()) {
                    view.showPaymentMethods(request.getRecords());
                } else {
                    view.showLoadFailed();
                }
            }
        });
    }

    /**
     * All six values go unchanged to BankBindRequest.requestBankBind; showSubmitLoading comes
     * first and is followed by either showOrderSuccess or a toast plus showOrderFailed.
     */
    public void submitOrder(final String code, final String cardNumber,
                            final String name, final String mobile,
                            final String idCard, final String verifyCode) {
        view.showSubmitLoading();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected BankBindRequest createRequest() {
                return new BankBindRequest().requestBankBind(code, cardNumber, name, mobile, idCard, verifyCode);
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<BankBindRequest>() {
            @Override
            protected void onValue(BankBindRequest request) {
                if (request.isSuccess()) {
                    view.showOrderSuccess();
                } else {
                    showToast(request.getMessage());
                    view.showOrderFailed();
                }
            }
        });
    }
}
