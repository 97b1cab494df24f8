/*
 * Backs an account-password screen with three independent calls made through RxHelper: loading a
 * goods profile with its buy tip, reporting a named event, and changing the password from an old
 * and a new value. Each call's finished request goes to a ValueConsumer, which reads isSuccess and
 * getMessage to choose the view callback or a toast. reportEvent never touches the view.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.api.request.BuyGoodsRequest;
import com.brivivia.android.api.request.GoodsNicknameRequest;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.PayOrderRequest;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.util.AppUtils;

/**
 * 账号密码
 */
public class PasswordPresenter extends BackgroundPresenter<PasswordPresenter.PasswordView> {

    public interface PasswordView {
        void showLoading();

        void showProfile(GoodsInfo goodsInfo, String buyType, String message);

        void showLoadFailed();

        void hideLoading();

        void onChangeSuccess();

        void onChangeFailed();
    }

    public PasswordPresenter(PasswordView view) {
        super(view);
    }

    /**
     * Shows the loading state. On success it reports the goods info, buy tip and message; on
     * failure it toasts the message and shows a load failure.
     */
    public void loadProfile(final String goodsId) {
        view.showLoading();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected BuyGoodsRequest createRequest() {
                return new BuyGoodsRequest().buyGoods(goodsId);
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<BuyGoodsRequest>() {
            @Override
            protected void onValue(BuyGoodsRequest request) {
                // The view may have closed while the request ran; returning here keeps callbacks
                // off a view that AppUtils.isAlive reports as gone.
                if (!AppUtils.isAlive((Object) view)) {
                    return;
                }

                if (request.isSuccess()) {
                    view.showProfile(request.getGoodsInfo(), request.getBuyTip(), request.getMessage());
                } else {
                    showToast(request.getMessage());
                    view.showLoadFailed();
                }
            }
        });
    }

    /**
     * Sends name and data through PayOrderRequest.submitOrder; the consumer is empty, so success
     * and failure alike leave no trace on the view.
     */
    public void reportEvent(final String name, final String data) {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {

            protected PayOrderRequest createRequest() {
                return new PayOrderRequest().submitOrder(name, data);
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<PayOrderRequest>() {
            @Override
            protected void onValue(PayOrderRequest request) {
            }
        });
    }

    /**
     * Both values go unchanged to GoodsNicknameRequest.setGoodsNickname; on failure the server
     * message is toasted before onChangeFailed.
     */
    public void changePassword(final String oldPassword, final String newPassword) {
        view.hideLoading();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected GoodsNicknameRequest createRequest() {
                return new GoodsNicknameRequest().setGoodsNickname(oldPassword, newPassword);
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<GoodsNicknameRequest>() {
            @Override
            protected void onValue(GoodsNicknameRequest request) {
                if (request.isSuccess()) {
                    view.onChangeSuccess();
                } else {
                    showToast(request.getMessage());
                    view.onChangeFailed();
                }
            }
        });
    }
}
