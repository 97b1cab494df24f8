/*
 * Lists AccountBindInfo pages of a given type for a RecycleRedeemView and runs recycle or redeem
 * requests. fetchData also passes the page's ext text to the view through onNameLoaded. A
 * successful recycleOrRedeem broadcasts RECYCLE_OR_REDEMPTION_ALT_SUCCESS, and receiving it
 * reloads the list and re-queries coins. A successful coin query broadcasts USER_INFO_CHANGED,
 * which ends in onUserInfoChanged. Async results are dropped when the view is a Fragment that is
 * no longer alive.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brivivia.android.api.request.CoinExchangeRequest;
import com.brivivia.android.api.request.ListRequest;
import com.brivivia.android.api.request.StateUpdateRequest;
import com.brivivia.android.common.model.AccountBindInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.api.request.CoinRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;

/**
 * 回收或兑换
 */
public class RecycleRedeemPresenter extends ListCallback<RecycleRedeemPresenter.RecycleRedeemView, AccountBindInfo> {

    /**
     * Fixed at construction and sent with every list request. recycleOrRedeem takes its own type
     * parameter, which hides this field inside that method.
     */
    private int type;

    public RecycleRedeemPresenter(RecycleRedeemView view, int type) {
        super(view);
        this.type = type;
    }

    @Override
    protected PageResult<AccountBindInfo> fetchData(int pageIndex, String extInfo) {
        final ListRequest request = new StateUpdateRequest().requestStateUpdate(pageIndex, extInfo, getPageSize(), type);
        if (request.isSuccess()) {
            // Falls back to an empty string when there is no result or its ext is empty, so
            // onNameLoaded never receives null.
            final String ext = (request.getResult() != null && !TextUtils.isEmpty(request.getResult().getExt())) ? request.getResult().getExt() : "";
            // The name reaches the view through post, not on the thread running fetchData, and is
            // checked for a null view there.
            post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.onNameLoaded(ext);
                    }
                }
            });
            return request.getResult();
        }
        return null;
    }

    /**
     * 回收或兑换请求
     */
    public void recycleOrRedeem(final int position, final int count, final int type, final String idNo, final String idName, final String appName) {
        // onRecycleStart is called directly, before the request is scheduled. position and count
        // are not sent to the server and are only passed back to onRecycleSuccess.
        view.onRecycleStart();
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<CoinExchangeRequest>() {
            @Override
            protected CoinExchangeRequest supply() {
                return new CoinExchangeRequest().requestCoinExchange(type, idNo, idName, appName);
            }
        }).subscribe(new RxHelper.ValueConsumer<CoinExchangeRequest>() {
            @Override
            protected void onValue(CoinExchangeRequest request) {
                // The result is handled when the view is null, is not a Fragment, or is a Fragment
                // that AppUtils reports alive. Only a non-alive Fragment view drops it, and the
                // inner null checks cover the null-view case.
                if (view == null || !(view instanceof Fragment) || AppUtils.isAlive((Fragment) view)) {
                    if (request.isSuccess()) {
                        // The broadcast goes out before the view callback, and this presenter's
                        // own receiver reacts to it with refresh and refreshUserInfo.
                        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.android.RECYCLE_OR_REDEMPTION_ALT_SUCCESS"));
                        if (view != null) {
                            view.onRecycleSuccess(position, count, request.getMessage());
                        }
                    } else {
                        showToast(request.getMessage());
                        if (view != null) {
                            view.onRecycleFailed();
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<CoinRequest>() {
            @Override
            protected CoinRequest supply() {
                return new CoinRequest().queryCoin();
            }
        }).subscribe(new RxHelper.ValueConsumer<CoinRequest>() {
            @Override
            protected void onValue(CoinRequest request) {
                // This is the same alive-view guard as in recycleOrRedeem, and a failed coin query
                // sends nothing.
                if (view == null || !(view instanceof Fragment) || AppUtils.isAlive((Fragment) view)) {
                    if (request.isSuccess()) {
                        // A successful coin query is announced as USER_INFO_CHANGED, which this
                        // presenter also receives and forwards to onUserInfoChanged.
                        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                    }
                }
            }
        });
    }

    @Override
    public void registerActions(ArrayList<String> actionList) {
        super.registerActions(actionList);
        actionList.add("com.brivivia.sdk.USER_INFO_CHANGED");
        actionList.add("com.brivivia.android.RECYCLE_OR_REDEMPTION_ALT_SUCCESS");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // The view check matters here, because the broadcast can arrive while no view is attached.
        if (TextUtils.equals("com.brivivia.sdk.USER_INFO_CHANGED", intent.getAction())) {
            if (view != null) {
                view.onUserInfoChanged();
            }
        } else if (TextUtils.equals("com.brivivia.android.RECYCLE_OR_REDEMPTION_ALT_SUCCESS", intent.getAction())) {
            // After a recycle or redeem, both the list and the coin data are reloaded. The coin
            // step leads to a USER_INFO_CHANGED broadcast if it succeeds.
            refresh();
            refreshUserInfo();
        }
    }

    public interface RecycleRedeemView extends ListCallback.DataListener<AccountBindInfo> {
        // 开始回收
        void onRecycleStart();

        // 回收或兑换请求成功
        void onRecycleSuccess(int position, int count, String msg);

        // 回收或兑换请求失败
        void onRecycleFailed();

        // 用户信息变更
        void onUserInfoChanged();

        // 加载用户名字
        void onNameLoaded(String name);
    }
}
