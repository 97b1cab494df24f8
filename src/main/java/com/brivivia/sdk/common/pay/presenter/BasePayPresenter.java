/*
 * Common base for payment presenters: it keeps the host activity and the order a channel pays. It
 * also declares the PayView callbacks through which each channel reports back to the host.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.PayOrder;

public abstract class BasePayPresenter<V> extends BackgroundPresenter<V> {

    protected PayOrder payOrder;
    protected Activity activity;

    public BasePayPresenter(V view, Activity activity, PayOrder order) {
        super(view);
        this.activity = activity;
        this.payOrder = order;
    }

    /**
     * Begins the payment; PayOrderActivity calls it right after constructing the presenter.
     */
    public abstract void start();

    /**
     * The loading calls may repeat; the other four each end the payment in PayOrderActivity.
     */
    public interface PayView {
        void showLoading();

        void hideLoading();

        void showError(String msg);

        void onPaySuccess();

        void onPayCancel();

        void onPayFinish();
    }
}
