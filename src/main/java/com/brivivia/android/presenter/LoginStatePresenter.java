/*
 * Registers for account broadcasts and loads a single gift on demand. onBroadcastReceived tells
 * apart login, user-info-change and logout actions, but none of its branches does anything.
 * registerActions adds nothing beyond the base class's actions. loadGift fetches the gift
 * asynchronously, then shows it or toasts the server message, but only while the view is still
 * attached.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.GiftRequest;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.model.GameTagInfo;

import java.util.ArrayList;

/**
 * 登录状态监听
 */
public class LoginStatePresenter extends BackgroundPresenter<LoginStatePresenter.LoginStateView> {

    public LoginStatePresenter(LoginStateView view) {
        super(view);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction())) {
            // 登录成功
        } else if (TextUtils.equals("com.brivivia.sdk.USER_INFO_CHANGED", intent.getAction())) {
            // 用户信息变更成功
        } else if (TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            // 退出成功
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
    }

    public void loadGift(final String giftId) {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<GiftRequest>() {
            @Override
            protected GiftRequest supply() {
                // giftId is passed through unchanged, and null or empty values are not filtered
                // here.
                return new GiftRequest().requestGift(giftId);
            }
        }).subscribe(new RxHelper.ValueConsumer<GiftRequest>() {
            @Override
            protected void onValue(GiftRequest request) {
                if (view == null) return;
                // A Fragment view is skipped when it is detached, has no Activity, or its Activity
                // is finishing. Other view types always receive the result.
                if (view instanceof Fragment && (((Fragment) view).isDetached() || ((Fragment) view).getActivity() == null || ((Fragment) view).getActivity().isFinishing()))
                    return;
                if (request.isSuccess()) {
                    // 更新view
                    view.showGift(request.getGift());
                } else {
                    showToast(request.getMessage());
                }
            }
        });
    }

    public interface LoginStateView {
        void showGift(GameTagInfo model);
    }
}
