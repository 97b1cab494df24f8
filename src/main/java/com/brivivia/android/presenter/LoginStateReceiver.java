/*
 * Reloads an AppInfo list whenever the account logs in or out. It adds the login and logout
 * actions to the base class's broadcast actions and answers either one with refresh().
 * getRequestType and getResponseClass give the loader the request type to send and the AppInfo
 * class for parsing responses.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.sdk.common.base.ListCallback;

import java.util.ArrayList;

/**
 * 登录账号的变化检测
 */
public class LoginStateReceiver extends RequestLoader<LoginStateReceiver.LoginStateView, AppInfo> {

    public LoginStateReceiver(LoginStateView view) {
        super(view);
    }

    public interface LoginStateView extends ListCallback.DataListener<AppInfo> {
    }

    @Override
    protected int getRequestType() {
        return 10102;
    }

    @Override
    protected Class getResponseClass() {
        return AppInfo.class;
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        // Calling super first keeps whatever actions the base loader registers, then appends the
        // two account actions.
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        // The base handler runs first so the actions it owns keep working; login and logout both
        // lead to the same refresh().
        super.onBroadcastReceived(context, intent);

        String action = intent.getAction();
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", action)) {
            refresh();
        } else if (TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", action)) {
            refresh();
        }
    }
}
