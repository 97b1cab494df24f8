/*
 * Loads an app's detail screen from a scheme string and refreshes that screen whenever install
 * state changes. parseData checks the scheme, shows the loading state and queues the scheme as
 * message 17 for the base class's worker handler. handleWorkerMessage runs the detail request
 * there. It then posts the outcome back: either the app with its related apps, gifts and share
 * data, or a toast and the error state. The four install-related actions added in registerActions
 * are the ones onBroadcastReceived answers by asking the view to refresh.
 */
package com.brivivia.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.api.request.AppDetailRequest;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.common.model.ShareInfo;
import com.brivivia.sdk.common.model.GameTagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情
 */
public class AppInstallPresenter extends BackgroundPresenter<AppInstallPresenter.AppInstallView> {

    public AppInstallPresenter(AppInstallView view) {
        super(view);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // These actions must match the ones added in registerActions. Any other action falls
        // through with no effect beyond the base class handling.
        if (TextUtils.equals("com.brivivia.android.APP_INSTALL", intent.getAction())
                || TextUtils.equals("com.brivivia.android.APP_REMOVE", intent.getAction())
                || TextUtils.equals("com.brivivia.android.APP_REPLACE", intent.getAction())
                || TextUtils.equals("com.brivivia.android.INSTALL_STATE_CHANGED", intent.getAction())) {
            // 应用安装、卸载、更新、状态更改
            if (view != null) {
                view.refresh();
            }
        }
    }

    public void parseData(String scheme) {
        // A null or empty scheme only shows a toast. The view never enters the loading state and
        // no worker message is sent.
        if (TextUtils.isEmpty(scheme)) {
            showToast("数据异常");
        } else {
            view.showLoading();
            Message message = new Message();
            // 17 is the code that handleWorkerMessage switches on, so the two values must stay the
            // same.
            message.what = 17;
            message.obj = scheme;
            sendWorkerMessage(message);
        }
    }

    @Override
    protected void registerActions(ArrayList actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.android.APP_INSTALL");
        actions.add("com.brivivia.android.APP_REMOVE");
        actions.add("com.brivivia.android.APP_REPLACE");
        actions.add("com.brivivia.android.INSTALL_STATE_CHANGED");
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            // 在工作线程请求详情数据
            case 17:
                // The request runs here on the worker thread. Its success flag, data and message
                // are read only inside the posted Runnable.
                final AppDetailRequest request = new AppDetailRequest().requestAppDetail((String) msg.obj);
                // Nothing is posted when there is no view or when the view is a finishing
                // Activity. A view that is not an Activity always receives the result.
                if (view != null && (!(view instanceof Activity) || !((Activity) view).isFinishing())) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (request.isSuccess()) {
                                view.showAppInstall(request.getApp(), request.getRelatedApps(), request.getGifts(), request.getShareData());
                            } else {
                                showToast(request.getMessage());
                                view.showLoadError();
                            }
                        }
                    });
                }
                break;
        }
    }

    public interface AppInstallView {
        void showLoading();

        void showAppInstall(AppInfo appInfo, List<AppInfo> appList, List<GameTagInfo> giftList, ShareInfo shareData);

        void showLoadError();

        void refresh();
    }
}
