/*
 * Loads an account profile by an alternate id and checks user info status, each through RxHelper
 * so the request is built in a supplier and its result reaches a consumer. loadInfo shows loading
 * first, then either passes the AccountInfo to showInfo or toasts the message and calls showError.
 * checkStatus has no loading or error path and calls showStatus only when the request succeeded
 * and the view is still alive.
 */
package com.brivivia.sdk.account;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.api.request.AltIdRequest;
import com.brivivia.sdk.api.request.UserInfoCheckRequest;
import com.brivivia.sdk.common.model.AccountInfo;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.helper.RxHelper.SingleSupplier;
import com.brivivia.sdk.common.helper.RxHelper.ValueConsumer;
import com.brivivia.sdk.common.util.AppUtils;

public class ProfilePresenter extends BackgroundPresenter<ProfilePresenter.ProfileView> {

    public ProfilePresenter(ProfileView view) {
        super(view);
    }

    /**
     * 加载用户信息
     */
    public void loadInfo(final String userId) {
        view.showLoading();
        RxHelper.subscribeAsync(new SingleSupplier() {
            // userId is final so the supplier can pass it to queryByAltId.
            protected AltIdRequest request() {
                return new AltIdRequest().queryByAltId(userId);
            }

            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new ValueConsumer<AltIdRequest>() {
            @Override
            protected void onValue(AltIdRequest altIdRequest) {
                if (altIdRequest == null || !altIdRequest.isSuccess()) {
                    // Appending an empty string prints a null message as the text null.
                    ToastUtils.show(altIdRequest.getMessage() + "");
                    view.showError();
                } else {
                    view.showInfo(altIdRequest.getResult());
                }
            }
        });

    }

    public void checkStatus() {
        RxHelper.subscribeAsync(new SingleSupplier() {
            protected UserInfoCheckRequest request() {
                return new UserInfoCheckRequest().requestUserInfo();
            }

            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new ValueConsumer<UserInfoCheckRequest>() {
            @Override
            protected void onValue(UserInfoCheckRequest result) {
                // All three conditions must hold; a failed request or a gone view is dropped
                // without any feedback.
                if (result != null && result.isSuccess() && AppUtils.isAlive(view)) {
                    view.showStatus();
                }
            }
        });
    }

    public interface ProfileView {

        void showLoading();

        void showInfo(AccountInfo accountInfo);

        void showError();

        void showStatus();

    }
}
