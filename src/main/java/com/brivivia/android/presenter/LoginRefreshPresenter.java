/*
 * Loads a list of AppInfo items through the shared request loader with a fixed request type and
 * reloads it with refresh when a login or logout success broadcast arrives. registerActions adds
 * the same two actions that onBroadcastReceived checks.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.sdk.common.base.ListCallback;

import java.util.ArrayList;

public class LoginRefreshPresenter extends RequestLoader<LoginRefreshPresenter.LoginRefreshView, AppInfo> {

    public interface LoginRefreshView extends ListCallback.DataListener<AppInfo> {

    }


    public LoginRefreshPresenter(LoginRefreshView view) {
        super(view);
    }

    @Override
    protected Class getResponseClass() {
        return AppInfo.class;
    }


    @Override
    protected int getRequestType() {

        return 10103;
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Both actions lead to the same refresh; any other action goes only to the super call.
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction())) {
            refresh();
        } else if (TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            refresh();
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }
}
