/*
 * Passes the USER_INFO_CHANGED broadcast, which TokenLoginPresenter sends after replacing the
 * current user, on to its view. registerActions adds that action to the base class's list, and
 * onBroadcastReceived calls onUserInfoChanged, after the base handling, only for intents carrying
 * it.
 */
package com.brivivia.sdk.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.framework.base.BackgroundPresenter;

import java.util.ArrayList;

/**
 * 说明: 接收用户信息改变的广播
 */
public class UserInfoReceiver extends BackgroundPresenter<UserInfoReceiver.UserInfoReceiverView> {

    public interface UserInfoReceiverView {
        void onUserInfoChanged();
    }

    public UserInfoReceiver(UserInfoReceiverView view) {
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
    protected void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }
}
