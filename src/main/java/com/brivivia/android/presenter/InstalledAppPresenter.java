/*
 * Pages through the device's installed apps by uploading the whole local app list with the page
 * number, the extra token and the page size, and returns the page the server sends back. An app
 * install or removal broadcast triggers refresh; registerActions adds the two actions that
 * onBroadcastReceived checks.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.api.request.AppListUploadRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：已安装应用
 */
public class InstalledAppPresenter extends RequestLoader<InstalledAppPresenter.InstalledAppView, AppInfo> {

    public interface InstalledAppView extends ListCallback.DataListener<AppInfo> {

    }

    public InstalledAppPresenter(InstalledAppView view) {
        super(view);
    }


    @Override
    protected PageResult<AppInfo> fetchData(int page, String extra) {
        // The full installed list is gathered and uploaded on every page request, not only the
        // first.
        List<AppInfo> appInfoList = AppUtils.getInstalledApps();
        AppListUploadRequest request = new AppListUploadRequest()
                .uploadAppList(appInfoList, page, extra, getPageSize());
        if (request.isSuccess()) {
            return request.getResult();
        }
        // A failed upload yields null rather than an empty page.
        return null;
    }


    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals("com.brivivia.android.APP_REMOVE", intent.getAction())) {
            refresh();
        } else if (TextUtils.equals("com.brivivia.android.APP_INSTALL", intent.getAction())) {
            refresh();
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.android.APP_REMOVE");
        actions.add("com.brivivia.android.APP_INSTALL");
    }
}
