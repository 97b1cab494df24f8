/*
 * Connects a download list view to broadcasts and task callbacks. onCreate registers a
 * MainThreadListener with this presenter as its callback, and onDestroy unregisters it. Six
 * install, removal, replace, install-state, download-state and service-bind actions make the view
 * reload through refreshList. Per-task callbacks are forwarded unchanged to the view's state and
 * progress methods.
 */
package com.brivivia.android.common.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.common.base.ListCallback;

import java.util.ArrayList;

public class DownloadPresenter<V extends DownloadPresenter.DownloadView, M>
        extends ListCallback<V, M> implements MainThreadListener.EventCallback {

    /**
     * Stays null until onCreate runs, so calling onDestroy before onCreate throws
     * NullPointerException.
     */
    private MainThreadListener installReceiver;

    public DownloadPresenter(V view) {
        super(view);
    }

    public interface DownloadView<M> extends ListCallback.DataListener<M> {
        void refreshList();

        void onTaskStateChanged(DownloadFile fileInfo, int errorType);

        void onTaskProgress(DownloadFile fileInfo, int progress);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        installReceiver = new MainThreadListener(this);
        installReceiver.register();
    }

    /**
     * The action list here must match registerActions; an action registered there but missing
     * here is received but never triggers refreshList.
     */
    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // ACTION_DOWNLOAD_STATE_CHANGED is the same action string that
        // DownloadUtils.buildStateIntent puts on its intents.
        if (TextUtils.equals(intent.getAction(), "com.brivivia.android.APP_INSTALL") ||
                TextUtils.equals(intent.getAction(), "com.brivivia.android.APP_REMOVE") ||
                TextUtils.equals(intent.getAction(), "com.brivivia.android.APP_REPLACE") ||
                TextUtils.equals(intent.getAction(), "com.brivivia.android.INSTALL_STATE_CHANGED") ||
                TextUtils.equals(intent.getAction(), "com.brivivia.android.ACTION_DOWNLOAD_STATE_CHANGED") ||
                TextUtils.equals(intent.getAction(), "com.brivivia.android.DOWNLOAD_SERVICE_BIND")) {
            ((DownloadView) view).refreshList();
        }
    }

    @Override
    public void registerActions(ArrayList<String> intentActions) {
        super.registerActions(intentActions);
        intentActions.add("com.brivivia.android.APP_INSTALL");
        intentActions.add("com.brivivia.android.APP_REMOVE");
        intentActions.add("com.brivivia.android.APP_REPLACE");
        intentActions.add("com.brivivia.android.INSTALL_STATE_CHANGED");
        intentActions.add("com.brivivia.android.ACTION_DOWNLOAD_STATE_CHANGED");
        intentActions.add("com.brivivia.android.DOWNLOAD_SERVICE_BIND");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        installReceiver.unregister();
    }

    /**
     * The event code reaches the view as the errorType argument, unchanged.
     */
    @Override
    public void onTaskChanged(DownloadFile file, int event) {
        ((DownloadView) view).onTaskStateChanged(file, event);
    }

    /**
     * Passes the progress value, as received, to the view's onTaskProgress.
     */
    @Override
    public void onTaskAdded(DownloadFile file, int progress) {
        ((DownloadView) view).onTaskProgress(file, progress);
    }
}
