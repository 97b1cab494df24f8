/*
 * Keeps the mine screen in step with account state through broadcasts and loads its data through
 * UserCenterRequest. Login and logout notify the view of a user change and reload mine info. A
 * user info change only notifies the view, a get-mine-info action only reloads, and the recycle
 * guide action shows the guide. requestMineInfo runs the request through RxHelper and saves a
 * returned user that has a token. It then passes the history, rank and welfare lists to the view
 * and broadcasts that mine info changed.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.api.request.UserCenterRequest;
import com.brivivia.android.common.model.NoticeInfo;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取“我的”页面相关信息
 */
public class MineInfoReceiver extends BackgroundPresenter<MineInfoReceiver.MineInfoCallback> {

    public MineInfoReceiver(MineInfoCallback view) {
        super(view);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Login and logout share one path: the view refreshes its user display, and a fresh mine
        // info load is started.
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction()) || TextUtils
                .equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            if (view != null) {
                view.onUserInfoChanged();
            }
            requestMineInfo();
        } else if (TextUtils.equals("com.brivivia.sdk.USER_INFO_CHANGED", intent.getAction())) {
            if (view != null) {
                view.onUserInfoChanged();
            }
        } else if (TextUtils.equals("com.brivivia.sdk.GET_MINE_INFO", intent.getAction())) {
            requestMineInfo();
        } else if (TextUtils.equals("com.brivivia.android.SHOW_RECYCLE_ALT_ACCOUNT_GUIDE",
                intent.getAction()) && view != null) {
            view.onRecycleAltAccountGuide();
        }
    }


    @Override
    public void registerActions(ArrayList<String> actions) {
        // Each action handled in onBroadcastReceived is added here after the base actions.
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
        actions.add("com.brivivia.sdk.GET_MINE_INFO");
        actions.add("com.brivivia.android.SHOW_RECYCLE_ALT_ACCOUNT_GUIDE");
    }

    public void requestMineInfo() {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            @Override
            protected Object supply() {
                return load();
            }

            protected UserCenterRequest load() {
                // The cast selects the loadUserCenter overload that takes a String when passing
                // null.
                return new UserCenterRequest().loadUserCenter((String) null);
            }
        }).subscribe(new RxHelper.ValueConsumer<UserCenterRequest>() {
            @Override
            protected void onValue(UserCenterRequest value) {
                // 更新UserInfo
                if (value.getUserInfo() != null && !TextUtils.isEmpty(value.getUserInfo().getToken())) {
                    // Only a user with a non-empty token replaces the current user; a response
                    // without one leaves the stored user unchanged.
                    UserManager.setCurrentUser(value.getUserInfo());
                    // This receiver also registers USER_INFO_CHANGED, so this broadcast can come
                    // back to onBroadcastReceived and call onUserInfoChanged on the view.
                    BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                }

                ((MineInfoCallback) view).onMineInfo(value.getGameHistory(),
                        value.getRankList(), value.getWelfareList());
                // Sent after the view has received the lists, so other listeners are told only
                // once onMineInfo has returned.
                BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.android.MINE_INFO_CHANGED"));
            }
        });
    }

    public interface MineInfoCallback {

        void onUserInfoChanged();

        void onMineInfo(List<NoticeInfo> gameHistory, List<NoticeInfo> rankList,
                List<NoticeInfo> welfareList);

        void onRecycleAltAccountGuide();
    }

}
