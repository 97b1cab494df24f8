/*
 * Runs a NicknameUpdate request for a phone number through RxHelper and reports it: requestCode
 * shows loading at once, the supplier builds the request, and the consumer calls showResult with
 * the AccountInfo on success or toasts the message and calls showError otherwise.
 */
package com.brivivia.sdk.account;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.api.request.NicknameUpdate;
import com.brivivia.sdk.common.model.AccountInfo;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.helper.RxHelper.SingleSupplier;
import com.brivivia.sdk.common.helper.RxHelper.ValueConsumer;

public class PhoneCodePresenter extends BackgroundPresenter<PhoneCodePresenter.PhoneCodeView> {

    public PhoneCodePresenter(PhoneCodeView view) {
        super(view);
    }

    public void requestCode(final String phone) {
        view.showLoading();
        RxHelper.subscribeAsync(new SingleSupplier() {
            protected NicknameUpdate request() {
                return new NicknameUpdate().requestNicknameUpdate(phone);
            }

            // supply delegates to request(); whatever it returns is what onValue receives.
            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new ValueConsumer<NicknameUpdate>() {
            @Override
            protected void onValue(NicknameUpdate nicknameUpdate) {
                if (nicknameUpdate == null || !nicknameUpdate.isSuccess()) {
                    // Appending an empty string turns a null message into the text null instead of
                    // passing null to the toast.
                    ToastUtils.show(nicknameUpdate.getMessage() + "");
                    view.showError();
                } else {
                    view.showResult(nicknameUpdate.getResult());
                }
            }
        });

    }

    public interface PhoneCodeView {
        void showLoading();

        void showResult(AccountInfo info);

        void showError();
    }

}
