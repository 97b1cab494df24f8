/*
 * Forwards the user-info-changed broadcast to its view: registerActions adds the action to those
 * of the base class, and onBroadcastReceived calls onUserInfoChanged when an intent with that
 * action arrives.
 */
package com.brivivia.sdk.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.framework.base.BackgroundPresenter;

import java.util.ArrayList;

/**
 * 用户信息变化 业务类
 */
public class UserInfoPresenter extends BackgroundPresenter<UserInfoPresenter.UserInfoView> {

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals(intent.getAction(), "com.brivivia.sdk.USER_INFO_CHANGED")) {
            view.onUserInfoChanged();
        }
    }

    @Override
    protected void registerActions(ArrayList<String> events) {
        super.registerActions(events);
        // This string must match the one tested in onBroadcastReceived.
        events.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }

    public interface UserInfoView {
        void onUserInfoChanged();
    }

}
