/*
 * Lists ResponseData records page by page through OpTypeRequest in MODE_DEFAULT and, alongside
 * page 1, fetches one MessageItem for view.onDataLoaded. Loading page 1 queues message 17, which
 * reads the stored system-message time from AccountStore, runs TimeRequest with it and sends the
 * result as message 1. Login and logout broadcasts, added in registerActions, reload the list.
 */
package com.brivivia.sdk.account;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.sdk.api.request.OpTypeRequest;
import com.brivivia.sdk.api.request.TimeRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.MessageItem;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.model.ResponseData;
import com.brivivia.sdk.common.util.AccountStore;

import java.util.ArrayList;

public class UserDataPresenter extends ListCallback<UserDataPresenter.UserDataView, ResponseData> {

    public UserDataPresenter(UserDataView view) {
        super(view);
    }

    public interface UserDataView extends ListCallback.DataListener<ResponseData> {
        void onDataLoaded(MessageItem messageItem);
    }

    @Override
    protected PageResult<ResponseData> fetchData(int page, String keyword) {
        // Only page 1 triggers the time-based request; later pages fetch the list alone.
        if (page == 1) {
            sendWorkerEmpty(17);
        }
        OpTypeRequest request = new OpTypeRequest().requestWithOpType(page, keyword, getPageSize(), OpTypeRequest.MODE_DEFAULT);
        // A failed request returns null in place of a page.
        if (null != request && request.isSuccess()) {
            return request.getListener();
        } else {
            return null;
        }
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        // Only these two actions call refresh; anything else gets only the base handling.
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", action) ||
                TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", action)) {
            refresh();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                view.onDataLoaded((MessageItem) msg.obj);
                break;
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 17:
                // The stored time decides what TimeRequest asks for. This presenter reads that
                // time but never writes it.
                long pageTime = AccountStore.getPrefs().getSystemMsgLastTime();
                //调用请求
                TimeRequest request = new TimeRequest().queryByTime(pageTime);
                if (request.isSuccess()) {
                    Message message = obtainMessage();
                    message.what = 1;
                    message.obj = request.getResult();
                    sendMessage(message);
                } else {
                    // Failure shows only a toast, and onDataLoaded is not called.
                    showToast(request.getMessage());

                }
                break;
        }
    }
}
