/*
 * Listens for the home tab exchange broadcast and forwards its tabIndex extra to the TabCallback,
 * so the view can switch tabs.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.framework.base.BackgroundPresenter;

import java.util.ArrayList;

/**
 * 主页Tab切换通知接收器
 */
public class HomeTabReceiver extends BackgroundPresenter<HomeTabReceiver.TabCallback> {

    public HomeTabReceiver(TabCallback view) {
        super(view);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        if (TextUtils.equals("com.brivivia.android.HOME_FRAGMETN_EXCHANGE_CHILD", intent.getAction())) {
            // A broadcast without the tabIndex extra selects tab 0.
            int tabIndex = intent.getIntExtra("tabIndex", 0);
            view.switchTab(tabIndex);
        }
    }

    @Override
    protected void registerActions(ArrayList<String> actions) {
        // Must match the action checked in onBroadcastReceived, or no broadcast reaches it.
        actions.add("com.brivivia.android.HOME_FRAGMETN_EXCHANGE_CHILD");
    }

    /**
     * Implemented by the view that owns the tabs; the index is passed on as received, so switchTab
     * must handle whatever range it accepts.
     */
    public interface TabCallback {

        void switchTab(int tabIndex);

    }

}
