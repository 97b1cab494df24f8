/*
 * Relays download task events and app install, removal and login broadcasts to a download-state
 * view. A MainThreadListener is created with this presenter as its callback and registered in the
 * constructor. It is unregistered in onDestroy, so the presenter must be destroyed to stop
 * receiving task events. A task addition either finishes or updates the task in the view,
 * depending on the event type, and a task change refreshes it by key. Broadcasts become
 * user-login, package-installed or package-removed calls, each skipped when the needed extra is
 * missing.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.download.MainThreadListener;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DownloadStatePresenter extends BackgroundPresenter<DownloadStatePresenter.DownloadStateView>
        implements MainThreadListener.EventCallback {

    /**
     * The listener lives as long as the presenter: it is registered on construction and
     * unregistered in onDestroy.
     */
    private MainThreadListener downloadManager = new MainThreadListener(this);

    public DownloadStatePresenter(DownloadStateView view) {
        super(view);
        downloadManager.register();
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", action)) {
            try {
                UserInfo currentUser = UserManager.getCurrentUser();
                // Example: with no current user the view gets an empty string instead of JSON. Any
                // exception while reading the user or serializing it is printed, and the view is
                // not called.
                String userStr = currentUser != null ? new Gson().toJson(currentUser) : "";
                // 更新登录状态
                view.onUserLogin(userStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("com.brivivia.android.INSTALL_STATE_CHANGED", action)) {
            // 安装状态更新
            String packageName = intent.getStringExtra("packageName");
            // Only a state value of 2 reaches onPackageInstalled. A missing extra defaults to 0
            // and is ignored.
            int state = intent.getIntExtra("state", 0);
            if (!TextUtils.isEmpty(packageName) && state == 2) {
                view.onPackageInstalled(packageName);
            }
        } else if (TextUtils.equals("com.brivivia.android.APP_INSTALL", action)
                || TextUtils.equals("com.brivivia.android.APP_REPLACE", action)) {
            // 安装/更新
            String packageName = intent.getStringExtra("packageName");
            if (!TextUtils.isEmpty(packageName)) {
                view.onPackageInstalled(packageName);
            }
        } else if (TextUtils.equals("com.brivivia.android.APP_REMOVE", action)) {
            // 卸载
            String packageName = intent.getStringExtra("packageName");
            if (!TextUtils.isEmpty(packageName)) {
                view.onPackageRemoved(packageName);
            }
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.android.INSTALL_STATE_CHANGED");
        actions.add("com.brivivia.android.APP_INSTALL");
        actions.add("com.brivivia.android.APP_REMOVE");
        actions.add("com.brivivia.android.APP_REPLACE");
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadManager.unregister();
    }

    @Override
    public void onTaskAdded(DownloadFile task, int type) {
        if (task == null) {
            return;
        }

        // Type 6 calls finishTask with the task's key. Every other type hands the whole task to
        // updateTask.
        if (type == 6) {
            view.finishTask(task.getKey());
        } else {
            view.updateTask(task);
        }
    }

    @Override
    public void onTaskChanged(DownloadFile task, int type) {
        // Only the task key reaches the view, whatever the event type.
        view.refreshTask(task.getKey());
    }


    public interface DownloadStateView {


        void updateTask(DownloadFile task);

        void onUserLogin(String userInfo);

        void onPackageInstalled(String pkgName);

        void onPackageRemoved(String pkgName);

        void refreshTask(String itemId);

        void finishTask(String itemId);
    }

}
