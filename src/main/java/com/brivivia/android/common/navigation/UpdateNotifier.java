/*
 * Checks for an app update and offers it to the user. checkUpdate fetches and parses an AppUpdate
 * on an AsyncTask, then shows a MessageDialog on the top activity. Depending on downType, the
 * dialog's left button opens a browser, installs an already downloaded package, or starts a
 * download. Once a download starts, a MainThreadListener is registered with this object;
 * onTaskAdded drives a progress notification and onTaskChanged cancels it. appInfo, forceUpdate
 * and downloadTask are shared between the dialog handlers, these callbacks and cancelDownload.
 */
package com.brivivia.android.common.navigation;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.AppManager;
import com.brivivia.android.common.download.DownloadClient;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.android.common.download.MainThreadListener;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.AppUpdate;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.activity.DownloadManagerActivity;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.util.ApkUtils;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.api.request.ConfigFetch;
import com.brivivia.sdk.ui.dialog.MessageDialog;

public class UpdateNotifier implements MainThreadListener.EventCallback {

    private static UpdateNotifier instance;
    private AppInfo appInfo;
    /**
     * Holds checkUpdate's silent flag; when true, it suppresses status toasts and enables the
     * tip-count limit in showUpdateDialog.
     */
    private boolean forceUpdate;
    private android.support.v4.app.NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private boolean updateChecked;
    private MainThreadListener downloadTask;

    public synchronized static UpdateNotifier getInstance() {
        if (instance == null) {
            instance = new UpdateNotifier();
        }
        return instance;
    }

    /**
     * The builder and manager are rebuilt when either is null. Since cancelDownload nulls the
     * manager, the next progress event starts a fresh notification. Id 1 is the same id
     * cancelDownload removes.
     */
    private void showDownloadProgress(int progress, String text) {
        if (notificationManager == null || notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(
                    ThisApplication.getAppContext());
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(ThisApplication.getAppContext().getResources(), R.mipmap.ic_launcher));
            notificationBuilder.setContentTitle("下载更新");
            notificationBuilder.setContentText("开始下载");
            notificationBuilder.setOngoing(true);
            Intent inIntent = new Intent(ThisApplication.getAppContext(), DownloadManagerActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(ThisApplication.getAppContext(), 0, inIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationManager = (NotificationManager) ThisApplication.getAppContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        // The bar's maximum is 100 so progress is a percentage; the text argument is shown with
        // "%" appended.
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText("已下载" + text + "%");
        notificationManager.notify(1, notificationBuilder.build());
    }

    private void showUpdateDialog(final AppUpdate update) {
        //强制更新 判断提示 tips
        if (update != null) {
            int showTime = AppPreference.getPrefs().getMsgShowTime(update.getId());
            // The dialog is skipped only when silent, tipsNum is positive and the count has
            // reached it. For example, tipsNum 3 with count 3 returns here, while tipsNum 0 never
            // limits.
            if (forceUpdate && update.getTipsNum() > 0 && showTime >= update.getTipsNum()) {
                return;
            }
            // The count is stored before the dialog shows. Because only one id is kept, a new
            // update id restarts at 1.
            AppPreference.getPrefs().setMsgShowRecord(update.getId(), showTime + 1);//记录次数
            MessageDialog messageDialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), update.getContent());
            messageDialog.setGravity(Gravity.LEFT);
            if (!TextUtils.isEmpty(update.getTitle())) {
                messageDialog.setTitle(update.getTitle());
            }

            // A forced update cannot be cancelled and its right button exits the app.
            if (update.getIsForce() == 1/*强制更新*/) {
                messageDialog.setCancelable(false);
                messageDialog.setDismissOnLeft(false);
                messageDialog.setRightButton("退出应用", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getInstance().exitApp(true);
                    }
                });
            } else {
                messageDialog.setRightButtonText("以后再说");
            }

            // With downType 1 the button opens the URL in a browser, and no left button is added
            // if the URL is empty.
            if (update.getDownType() == 1) {
                if (!TextUtils.isEmpty(update.getDownloadUrl())) {
                    messageDialog.setLeftButton("立即下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.openUrlInBrowser(update.getDownloadUrl());
                        }
                    });
                }
            } else {
                // Kept in a field so onTaskAdded can match download events against this update's
                // file hash.
                appInfo = update.getAppInfo();
                if (appInfo != null) {
                    final DownloadFile downloadFile = DownloadClient.getTask(appInfo.getFileHash());
                    boolean isDownloadComplete;
                    if (downloadFile != null) {
                        // Counts as complete only when the task state is 5 and the file still
                        // exists on disk; otherwise the button starts a new download.
                        isDownloadComplete = (downloadFile.getState() == 5
                                && FileUtils.isFile(downloadFile.getFilePath()));
                    } else {
                        isDownloadComplete = false;
                    }
                    if (isDownloadComplete) {
                        messageDialog.setLeftButton("立即安装", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApkUtils.install(ThisApplication.getAppContext(), downloadFile.getFilePath());
                            }
                        });
                    } else {
                        messageDialog.setLeftButton("立即更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DownloadUtils.startDownloadAfterCheck(appInfo, "开始下载更新包，请稍候", new DownloadUtils.Callback() {
                                    @Override
                                    public void onComplete() {
                                        // The progress listener is registered only once
                                        // startDownloadAfterCheck reports completion of its start
                                        // step.
                                        downloadTask = new MainThreadListener(UpdateNotifier.this);
                                        downloadTask.register();
                                    }
                                });
                            }
                        });
                    }
                }
            }
            messageDialog.show();
        }
    }

    /**
     * Stops listening and removes notification 1. Nulling the manager makes showDownloadProgress
     * rebuild the notification if it is called again.
     */
    private void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.unregister();
            downloadTask = null;
        }
        if (notificationManager != null) {
            notificationManager.cancel(1);
            notificationManager = null;
        }
    }

    @Override
    public void onTaskAdded(DownloadFile downloadFile, int resolvedState) {
        // Events arriving before any dialog has set appInfo are ignored.
        if (appInfo == null) {
            return;
        }
        // A resolved state of 5 ends tracking and removes the notification.
        if (resolvedState == 5) {
            cancelDownload();
        } else {
            String fileHash = appInfo.getFileHash();
            DownloadFile file = downloadFile;
            // Only events for this update's file hash update the notification.
            if (file != null && TextUtils.equals(file.getKey(), fileHash)) {

                int state = MagicButton.resolveState(appInfo, false);
                appInfo.getFileHash();

                // Progress is drawn only when MagicButton resolves the app's state to 4 or 5.
                if (state == 4 || state == 5) {
                    showDownloadProgress(DownloadUtils.getProgressPercent(file),
                            DownloadUtils.formatProgress(file));
                }
            }
        }
    }

    @Override
    public void onTaskChanged(DownloadFile downloadFile, int resolvedState) {
        // Any change event ends tracking and removes the progress notification.
        cancelDownload();
    }

    public void checkUpdate(final boolean silent) {
        // The silent flag is stored in forceUpdate, which fetchUpdate, handleResult and
        // showUpdateDialog all read.
        this.forceUpdate = silent;
        new AsyncTask<Void, Void, AppUpdate>() {

            /**
             * 检查更新
             */
            private AppUpdate fetchUpdate(Void... voids) {
                try {
                    ConfigFetch configFetch = new ConfigFetch().requestData();
                    // Success with non-empty data is parsed and returned; otherwise the server
                    // message is toasted unless silent.
                    if (configFetch.isSuccess() && !TextUtils.isEmpty(configFetch.getData())) {
                        AppUpdate update = AppUpdate.parse(configFetch.getData());
                        return update;
                    } else if (!forceUpdate) {
                        ToastUtils.show(configFetch.getMessage());
                    }
                    // Cancelling makes AsyncTask skip onPostExecute, so a failed fetch never
                    // reaches handleResult or its "already latest" toast.
                    cancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    cancel(true);
                }
                return null;
            }

            @Override
            protected void onPostExecute(AppUpdate update) {
                // Runs on the main thread, where the dialog can be shown.
                handleResult(update);
            }

            @Override
            protected AppUpdate doInBackground(Void... params) {
                return fetchUpdate(params);
            }

            private void handleResult(AppUpdate update) {
                // Because failure paths cancel the task, the else branch is reached only when the
                // fetched data parses to null.
                if (update != null) {
                    updateChecked = true;
                    showUpdateDialog(update);
                } else if (!forceUpdate) {
                    ToastUtils.show("当前已是最新版本");
                }
            }
        }.execute();
    }
}
