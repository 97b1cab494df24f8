/*
 * Loads the task list for the user screen and keeps the signed-in user's score and the view in
 * step with account broadcasts. fetchData loads every task in one request. On success it posts to
 * the main thread an update of the cached score, a user-info-changed broadcast and an
 * onCoinsChanged callback. onBroadcastReceived maps login and logout to onLoginSuccess, user-info
 * changes to onUserInfoChanged and the sign broadcast to onSignSuccess; registerActions adds those
 * four actions.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brivivia.android.common.model.TaskInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.api.request.AdListRequest;
import com.brivivia.android.api.request.TaskListRequest;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.account.UserManager;

import java.util.ArrayList;

public class UserInfoPresenter extends ListCallback<UserInfoPresenter.UserInfoView, TaskInfo> {
    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    public interface UserInfoView extends ListCallback.DataListener<TaskInfo> {
        void onLoginSuccess();

        void onSignSuccess();

        void onUserInfoChanged();

        void onCoinsChanged(String titleMsg, long coins);
    }


    @Override
    protected PageResult<TaskInfo> fetchData(int page, String extra) {
        final TaskListRequest request = new TaskListRequest().loadTasks();
        // The page and extra arguments are not used; every call yields the full task list with
        // hasNext set to 0.
        PageResult<TaskInfo> result = new PageResult<>();
        result.setHasNext(0);
        result.setList(request.getTaskList());
        if (request.isSuccess()) {
            // The score is narrowed from long to int and written, and the broadcast sent, whenever
            // someone is signed in, even if the score is unchanged. That broadcast comes back here
            // as onUserInfoChanged.
            post(new Runnable() {
                @Override
                public void run() {
                    if (UserManager.isLoggedIn()) {
                        UserManager.getCurrentUser().setScore((int) request.getScore());
                        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                    }
                    // When the view is not a Fragment, the callback is made without a liveness check.
                    if (view != null && (!(view instanceof Fragment) || AppUtils.isAlive((Fragment) view))) {
                        ((UserInfoView) view).onCoinsChanged(request.getTitleMessage(), request.getScore());
                    }
                }
            });
            return result;
        } else {
            return null;
        }
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Login and logout both lead to onLoginSuccess.
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction()) || TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            if (view != null) {
                view.onLoginSuccess();
            }
        } else if (TextUtils.equals("com.brivivia.sdk.USER_INFO_CHANGED", intent.getAction())) {
            if (view != null) {
                view.onUserInfoChanged();
            }
        } else if (TextUtils.equals("com.brivivia.android.SIGN_SUCCESS", intent.getAction())) {
            view.onSignSuccess();
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
        actions.add("com.brivivia.android.SIGN_SUCCESS");
    }

    public void refreshUser() {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected AdListRequest createRequest() {
                AdListRequest request = new AdListRequest().load();
                return request;
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<AdListRequest>() {
            @Override
            protected void onValue(AdListRequest value) {
                if (value.isSuccess()) {
                }
            }
        });
    }
}
