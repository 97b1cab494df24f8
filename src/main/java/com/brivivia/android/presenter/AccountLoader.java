/*
 * Loads pages of AppInfo through CategoryAppRequest for a RequestLoader-driven list. On the first
 * page it also hands the request's separate app list to the callback. fetchData returns the page
 * result to the base loader, or null when the request fails or the view is no longer alive. The
 * loader also listens for login and logout broadcasts and reloads from the start when either one
 * arrives.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.api.request.CategoryAppRequest;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类APP列表数据加载
 */
public class AccountLoader extends RequestLoader<AccountLoader.AccountCallback, AppInfo> {

    public AccountLoader(AccountCallback view) {
        super(view);
    }

    @Override
    protected PageResult<AppInfo> fetchData(int loadPageNum, String tag) {
        final CategoryAppRequest request = new CategoryAppRequest().loadPage(loadPageNum, tag, getPageSize());

        // A failed request and a view that is no longer alive both lead to the null return below,
        // so onAccountsLoaded is only posted for a live view.
        if (request.isSuccess() && AppUtils.isAlive(view)) {
            // Only page 1 passes the extra app list to onAccountsLoaded; later pages just return
            // their PageResult.
            if (loadPageNum == 1) {
                // Posted rather than called directly, since fetchData runs off the view's thread
                // and the callback touches the view.
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.onAccountsLoaded(request.getAppList());
                    }
                });

            }
            return request.getResult();
        }

        return null;
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Login and logout cause the same reload through refresh, after the base class has handled
        // the broadcast.
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction()) || TextUtils
                .equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            refresh();
        }
    }

    @Override
    protected void registerActions(ArrayList actions) {
        // The base actions are kept and the two account actions are added, which are the only ones
        // onBroadcastReceived reacts to here.
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }

    public interface AccountCallback extends ListCallback.DataListener<AppInfo> {

        void onAccountsLoaded(List<AppInfo> appList);
    }
}
