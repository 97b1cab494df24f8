/*
 * Loads the profile page for one user id and hands the user info plus three NoticeInfo lists to
 * the view. The caller sets the id with setUserId before calling loadUserInfo. The request runs
 * off the main thread through RxHelper, and the result reaches the view only when the view is a
 * valid Activity. Login, logout and user-info broadcasts trigger a reload, but only when the
 * signed-in user is the one being shown.
 */
package com.brivivia.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.model.NoticeInfo;
import com.brivivia.android.api.request.UserCenterRequest;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：个人中心
 */
public class UserRelationPresenter extends BackgroundPresenter<UserRelationPresenter.UserRelationView> {

    /**
     * Id of the user being shown; null until setUserId is called.
     */
    private String userId;

    public interface UserRelationView {

        void onLoading();

        void onUserInfoLoaded(UserInfo userInfo, List<NoticeInfo> newGameHistoryList, List<NoticeInfo> rankList, List<NoticeInfo> labelList);

        void onLoadFailed();
    }

    public UserRelationPresenter(UserRelationView view) {
        super(view);
    }


    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // The action is not checked: any of the three registered actions reloads, as long as the
        // signed-in id equals userId.
        if (UserManager.isLoggedIn() && TextUtils.equals(UserManager.getUserId(), userId)) {
            loadUserInfo();
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }

    public void loadUserInfo() {
        // onLoading fires at once on the calling thread, before the request starts.
        view.onLoading();
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected UserCenterRequest createRequest() {
                UserCenterRequest userCenterRequest = new UserCenterRequest().loadUserCenter(
                        UserManager.isLoggedIn() && TextUtils.equals(UserManager.getUserId(), userId) ? "" : userId);
                return userCenterRequest;
            }

            @Override
            protected Object supply() {
                return createRequest();
            }

        }).subscribe(new RxHelper.ValueConsumer<UserCenterRequest>() {
            @Override
            protected void onValue(UserCenterRequest userCenterRequest) {
                // A view that is not an Activity never receives a result here, and neither does an
                // Activity that is no longer valid.
                if (view != null && view instanceof Activity && AppUtils.isActivityValid((Activity) view)) {
                    if (userCenterRequest.isSuccess()) {
                        view.onUserInfoLoaded(userCenterRequest.getUserInfo(), userCenterRequest.getGameHistory(),
                                userCenterRequest.getRankList(), userCenterRequest.getWelfareList());
                    } else {
                        view.onLoadFailed();
                    }
                }
            }
        });

    }
}
