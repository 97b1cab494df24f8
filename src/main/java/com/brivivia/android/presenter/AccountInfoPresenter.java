/*
 * Supplies pages of ActivityInfo from the channel-info request to an AccountInfoView through the
 * ListCallback base, and calls refresh whenever a login or logout broadcast arrives. The base
 * class calls fetchData for each page. This class only supplies the request, the response class,
 * the cache id and the two extra broadcast actions.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.api.request.ChannelInfoRequest;
import com.brivivia.android.api.request.ListRequest;
import com.brivivia.android.common.model.ActivityInfo;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;

public class AccountInfoPresenter extends ListCallback<AccountInfoPresenter.AccountInfoView, ActivityInfo> {

    public AccountInfoPresenter(AccountInfoView view) {
        super(view);
    }

    @Override
    protected PageResult<ActivityInfo> fetchData(int pageIndex, String orderId) {
        ListRequest request = new ChannelInfoRequest().requestChannelInfo(pageIndex, orderId, getPageSize());
        // A failed request returns null rather than a partial result, so the base class gets no
        // page from that call.
        return request.isSuccess() ? request.getResult() : null;
    }

    @Override
    public void registerActions(ArrayList<String> actionList) {
        // The base actions are kept, and login and logout are added so that onBroadcastReceived
        // below can see them.
        super.registerActions(actionList);
        actionList.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actionList.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Login and logout are handled the same way: both reload the list.
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction()) ||
                TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            refresh();
        }
    }


    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        // No message id of its own is handled, so every message goes only to the base handler.
        switch (msg.what) {
            default: {
            }
            break;
        }
    }

    @Override
    protected Class getResponseClass() {
        return ActivityInfo.class;
    }

    protected int getCacheId() {
        return 10201;
    }

    public interface AccountInfoView extends ListCallback.DataListener<ActivityInfo> {

    }
}
