/*
 * Loads a feed of UserInfo for a game and account, then splits it. The first entry is pulled out
 * and shown on its own through showRecommend, and the rest become the page returned to the loader.
 * hasNext is cleared on every non-null result, and login or logout broadcasts trigger refresh().
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brivivia.android.api.request.FeedRequest;
import com.brivivia.android.api.request.ListRequest;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.UserInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;
import java.util.List;

public class RecommendPresenter extends RequestLoader<RecommendPresenter.RecommendView, UserInfo> {
    public interface RecommendView extends ListCallback.DataListener<UserInfo> {
        void showRecommend(UserInfo user, String error);
    }

    private int gameId;
    /**
     * Account whose feed is requested; when it equals the logged-in user id, an empty name is sent
     * instead.
     */
    private String accountName;

    public RecommendPresenter(RecommendView view, int gameId, String accountName) {
        super(view);
        this.gameId = gameId;
        this.accountName = accountName;
    }

    @Override
    protected PageResult<UserInfo> fetchData(int pageIndex, String keyword) {
        String againstName = accountName;
        boolean sameAccount = TextUtils.equals(UserManager.getUserId(), accountName);
        if (sameAccount) {
            againstName = "";
        }

        final ListRequest request = new FeedRequest()
                .requestFeed(pageIndex, keyword, getPageSize(), gameId, againstName);

        PageResult<UserInfo> result = null;
        if (request.getResult() != null) {
            // Cleared before the success check, so even a failed result reports no further pages.
            request.getResult().setHasNext(0);

            if (request.isSuccess()) {
                final List<UserInfo> list = request.getResult().getList();

                if (list != null && list.size() > 0) {

                    // 第一条单独作为推荐展示，不再留在列表中
                    int size = list.size() > 1 ? 1 : list.size();
                    request.getResult().setList(list.subList(size, list.size()));

                    // The view check runs inside the posted Runnable, at the moment it executes;
                    // list.get(0) still reads the first entry because list is the original list,
                    // not the shortened sub-list.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null && (!(view instanceof Fragment) || AppUtils.isFragmentAlive((Fragment) view))) {
                                ((RecommendView) view).showRecommend(list.get(0), request.getResult().getExt());
                            }
                        }
                    });
                }

                result = request.getResult();
            }
        }
        return result;
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        // Both actions are answered in onBroadcastReceived with refresh().
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");

    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        String action = intent.getAction();
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", action)) {
            refresh();
        } else if (TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", action)) {
            refresh();
        }
    }
}
