/*
 * Pages a list of AppInfo items through TimeTypeRequest, filtered by a type fixed at construction.
 * It reloads the list when the user logs in or out. RequestLoader calls fetchData for each page,
 * and the two broadcasts only arrive because registerActions adds them.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.api.request.ListRequest;
import com.brivivia.android.api.request.TimeTypeRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;

/**
 * 描述：列表加载Presenter
 */
public class ItemListLoader extends RequestLoader<ItemListLoader.ItemListCallback, AppInfo> {

    private int type;

    public ItemListLoader(ItemListCallback callback, int type) {
        super(callback);
        this.type = type;
    }

    @Override
    protected PageResult<AppInfo> fetchData(int pageIndex, String key) {

        // Each page sends the constructor's type along with the page index, key and page size
        // supplied by RequestLoader.
        ListRequest<AppInfo> request = new TimeTypeRequest().requestTimeType(pageIndex, key, getPageSize(), type);
        // A failed request returns null instead of the partial result.
        if (request.isSuccess()) {
            return request.getResult();
        }
        return null;
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // Login and logout are handled the same way, both by calling refresh.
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

    public interface ItemListCallback extends ListCallback.DataListener<AppInfo> {
    }
}
