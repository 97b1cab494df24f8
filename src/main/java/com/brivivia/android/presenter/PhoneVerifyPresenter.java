/*
 * Submits a verification code through RxHelper and reports success or failure to the view. The
 * result is dropped when the view is null or is an Activity that AppUtils.isActivityValid rejects.
 * Any other non-null view gets either onVerified or onVerifyFailed.
 */
package com.brivivia.android.presenter;

import android.app.Activity;

import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.Feedback;
import com.brivivia.sdk.common.helper.RxHelper;

/**
 * 手机验证
 */
public class PhoneVerifyPresenter extends BackgroundPresenter<PhoneVerifyPresenter.PhoneVerifyView> {

    public interface PhoneVerifyView {
        void showLoading();

        void onVerified();

        void onVerifyFailed();
    }

    public PhoneVerifyPresenter(PhoneVerifyView callback) {
        super(callback);
    }

    public void verifyCode(final String code) {
        view.showLoading();
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {

            protected Feedback createRequest() {
                // The code is passed unchanged to Feedback.submitFeedback; the returned request's
                // isSuccess decides which callback runs.
                return new Feedback().submitFeedback(code);
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<Feedback>() {
            @Override
            protected void onValue(Feedback request) {
                // A null view does not pass this check, so onVerified or onVerifyFailed is never
                // reached with a null view.
                if (view != null && (!(view instanceof Activity) || AppUtils.isActivityValid((Activity) view))) {
                    if (request.isSuccess()) {
                        view.onVerified();
                    } else {
                        view.onVerifyFailed();
                    }
                }
            }
        });
    }
}
