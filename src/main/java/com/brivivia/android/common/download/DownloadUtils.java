package com.brivivia.android.common.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.SettingPreference;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.api.request.DetailRequest;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.DownloadTask;
import com.brivivia.framework.download.core.bean.DownloadBody;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.NetworkUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.executor.AsyncExecutor;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.ui.dialog.MessageDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DownloadUtils {

    /**
     * Does nothing for a null info. When the package address is missing, it shows a non-cancelable
     * progress dialog on the top activity and requests the app's detail asynchronously; otherwise
     * it goes straight to the network check.
     */
    public static void startDownloadAfterCheck(final AppInfo info, final String downloadingTip, final Callback callback) {
        if (info != null) {
            AsyncExecutor.sendInBackground(18, info.getAppId());
            // 数据上报
            EventReporter.reportDataEvent("ACTION_CLICK_DOWNLOAD", info.getAppId(), info.getAppName());
            if (TextUtils.isEmpty(info.getPackageAddress())) {
                // 目标App没有下载地址，先根据AppId获取下载地址
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null && !activity.isFinishing()) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("正在获取下载数据");
                    progressDialog.show();
                }
                RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
                    @Override
                    protected Object supply() {
                        return buildRequest();
                    }

                    protected DetailRequest buildRequest() {
                        return new DetailRequest().requestDetail(info.getAppId());
                    }
                }).subscribe(new RxHelper.ValueConsumer<DetailRequest>() {
                    @Override
                    protected void onValue(DetailRequest response) {
                        // A failed reply shows its message. A successful reply with no detail, or
                        // with a different app id, starts nothing and shows nothing. The dialog is
                        // dismissed in every case.
                        if (response.isSuccess()) {
                            AppInfo dataInfo = response.getDetail();
                            if (dataInfo != null) {
                                if (TextUtils.equals(dataInfo.getAppId(), info.getAppId())) {
                                    info.setPackageAddress(dataInfo.getPackageAddress());
                                    info.setFileHash(dataInfo.getFileHash());
                                    info.setPackageBytes(dataInfo.getPackageBytes());
                                    // 加速包数据处理
                                    if (TextUtils.isEmpty(info.getJiasuAppId()) && info.getSourceApp() != null) {
                                        // Runs only when info has no jiasu app id and has a source
                                        // app. The address, hash and size just fetched are copied
                                        // into the source app's jiasu fields.
                                        AppInfo sourceApp = info.getSourceApp();
                                        sourceApp.setJiasuPackageBytes(info.getPackageBytes());
                                        sourceApp.setJiasuFileHash(info.getFileHash());
                                        sourceApp.setJiasuPackageAddress(info.getPackageAddress());
                                    }

                                    checkNetworkAndStart(info, downloadingTip, callback);
                                }
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
            } else {
                checkNetworkAndStart(info, downloadingTip, callback);
            }
        }
    }

    /**
     * Holds the dialog of the most recent lookup, and is set back to null once a reply dismisses
     * it.
     */
    static ProgressDialog progressDialog;

    public static void startDownload(AppInfo info) {
        if (info != null) {
            saveTask(toDownloadTask(info), null);
        }
    }

    /**
     * Updates the client with the isDelete flag, drops the cache entry, and broadcasts a state
     * change with -1 as both state and error.
     */
    public static void deleteTask(DownloadFile file, boolean isDelete) {
        DownloadClient.updateTask(file, isDelete);
        DownloadCache.removeTask(file.getKey());
        BroadcastUtils.sendLocalBroadcast(buildStateIntent(file.getKey(), -1, -1));
    }

    public static Intent buildStateIntent(String fileHash, int fileState, int errorCode) {
        Intent intent = new Intent("com.brivivia.android.ACTION_DOWNLOAD_STATE_CHANGED");
        intent.putExtra("key", fileHash);
        intent.putExtra("fileState", fileState);
        intent.putExtra("errorType", errorCode);
        return intent;
    }

    private static void saveTask(DownloadBody bean, DownloadTask progressListener) {
        DownloadFile cacheTask = DownloadCache.getTask(bean.getKey());
        if (cacheTask == null) {
        }
        // startTask runs first so that getTask can read back the framework's DownloadFile. If
        // getTask returns null, putTask ignores it and the cache keeps any previous entry.
        DownloadClient.startTask(bean, progressListener);
        DownloadFile file = DownloadClient.getTask(bean.getKey());
        DownloadCache.putTask(bean.getKey(), file);
    }

    /**
     * Removes a key the client reports as downloading and pauses one it reports as downloaded. Any
     * other key is left untouched.
     */
    public static void removeTaskByKey(String key) {
        if (DownloadClient.isDownloading(key)) {
            DownloadClient.removeTask(key);
        } else if (DownloadClient.isDownloaded(key)) {
            DownloadClient.pauseTask(key);
        }
    }

    /**
     * Returns 0 for a null task or a non-positive size. Otherwise it truncates the ratio to a
     * whole percent and clamps it to 0..100: 512 of 2048 bytes gives 25, and 3000 of 2048 gives
     * 100.
     */
    public static int getProgressPercent(DownloadFile task) {
        int progress = 0;
        if (task != null) {
            long currentBytes = task.getHaveRead();
            long totalBytes = task.getFileSize();
            if (totalBytes > 0) {
                float p = (currentBytes / (float) totalBytes) * 100;
                progress = Math.abs((int) p);
                progress = Math.min(progress, 100);
            }
        }
        return progress;
    }

    /**
     * 格式化下载进度
     */
    public static String formatProgress(DownloadFile task) {
        String downloadProgress = "0";
        if (task == null) return downloadProgress;
        long currentBytes = task.getHaveRead();
        long totalBytes = task.getFileSize();
        if (currentBytes == 0 || totalBytes == 0) return downloadProgress;
        // Integer division gives exactly 1 for any read count from the size up to just under twice
        // the size, so these return "100"; larger counts still clamp to "100.0". Other cases keep
        // one decimal, so 512 of 2048 gives "25.0", and a negative size returns "0".
        if (currentBytes / totalBytes == 1) {
            downloadProgress = "100";
        } else if (totalBytes > 0) {
            downloadProgress = Math.min(Math.abs(currentBytes / (float) totalBytes * 100), 100) + "";
            DecimalFormat df = new DecimalFormat("0.0");
            downloadProgress = df.format(Float.parseFloat(downloadProgress));
        }
        return downloadProgress;
    }

    /**
     * 格式化下载大小进度
     */
    public static String formatSizeProgress(DownloadFile task) {
        // Only a null task gives "--/--"; otherwise both byte counts are formatted by
        // AppUtils.formatMegabytes.
        String percentString = "--/--";
        if (task == null) return percentString;
        long currentBytes = task.getHaveRead();
        long totalBytes = task.getFileSize();
        return AppUtils.formatMegabytes(currentBytes) + "/" + AppUtils.formatMegabytes(totalBytes);
    }

    /**
     * 速度（KB）
     */
    public static String formatSpeed(DownloadFile task) {
        String trafficSpeed = "";
        if (task == null) return trafficSpeed;
        // Multiplies the speed by 1024 and truncates it to a long before formatting, then appends
        // "/S".
        long traffic = (long) (task.getSpeedInfo().getSpeed() * 1024);
        trafficSpeed += AppUtils.formatFileSize(traffic);
        trafficSpeed += "/S";
        return trafficSpeed;
    }

    /**
     * True for any task the client holds whose state is not 5. A key the client does not know
     * gives false.
     */
    public static boolean isTaskUnfinished(String fileHash) {
        DownloadFile task = DownloadClient.getTask(fileHash);
        return task != null && task.getState() != 5;
    }

    /**
     * Reads the database row directly instead of the cache. Requires state 5 and an existing file
     * at the stored path.
     */
    public static boolean isPackageInstalled(String fileHash) {
        DownloadFile task = DownloadDao.getInstance().getByKey(fileHash);
        return task != null && task.getState() == 5 && FileUtils.isFile(task.getFilePath());
    }

    /**
     * 删除下载记录，根据fileHash
     */
    public static void deleteTaskRecord(String fileHash) {
        // The cached object is flagged as well, so getUnfinishedTasks excludes it at once, even
        // though the entry stays in DownloadCache.
        DownloadFile task = DownloadCache.getTask(fileHash);
        if (task != null)
            task.setIsDelete(1);
        DownloadDao.getInstance().markDeleted(fileHash);
    }

    /**
     * Keeps cached tasks that are neither in state 5 nor flagged with isDelete 1, in the
     * Hashtable's unspecified key order.
     */
    public static ArrayList<DownloadFile> getUnfinishedTasks() {
        ArrayList<DownloadFile> list = DownloadCache.getAllTasks();
        ArrayList<DownloadFile> unfinishedList = new ArrayList<>();
        for (DownloadFile file : list) {
            if (file != null && file.getState() != 5 && file.getIsDelete() != 1) {
                unfinishedList.add(file);
            }
        }
        return unfinishedList;
    }

    /**
     * Drops only state-5 tasks whose ext3 package is installed; every other cached task is kept,
     * including unfinished and deleted ones.
     */
    public static ArrayList<DownloadFile> getFinishedTasks() {
        ArrayList<DownloadFile> list = DownloadCache.getAllTasks();
        ArrayList<DownloadFile> finishedList = new ArrayList<>();
        for (DownloadFile file : list) {
            // 已下载完成但没有安装的要显示
            if (file != null && file.getState() == 5 && AppUtils.isAppInstalled(file.getExt3())) {
                continue;
            }
            finishedList.add(file);
        }
        return finishedList;
    }

    /**
     * 将DownloadObj转换为AppInfo
     */
    public static AppInfo toTaskInfo(DownloadFile file) {
        String fileHash = file.getKey();
        String packageAddress = file.getResUrl(); // 安装包地址
        String filePath = file.getFilePath(); // 文件保存地址
        long packageBytes = file.getFileSize(); // 安装包大小，字节
        String appId = file.getExt1();
        // An empty ext1 becomes app id "-1". A non-numeric ext1 or ext4 throws
        // NumberFormatException.
        long appIdValue = !TextUtils.isEmpty(appId) ? Long.parseLong(appId) : -1;
        String appName = file.getExt2();
        String packageName = file.getExt3();
        int versionCode = !TextUtils.isEmpty(file.getExt4()) ? Integer.parseInt(file.getExt4()) : 0;
        String versionName = file.getExt5();
        String icon = file.getExt6();
        String className = file.getExt7();
        // Only null is tested here, so an empty ext8 also throws NumberFormatException.
        int flag = file.getExt8() != null ? Integer.parseInt(file.getExt8()) : 0;
        String uuid = file.getExt9();
        AppInfo dataInfo = new AppInfo();
        dataInfo.setFileHash(fileHash);
        dataInfo.setAppId(String.valueOf(appIdValue));
        dataInfo.setAppName(appName);
        dataInfo.setPackageName(packageName);
        dataInfo.setIcon(icon);
        dataInfo.setClassName(className);
        dataInfo.setRemark(filePath);
        dataInfo.setVersionCode(versionCode);
        dataInfo.setVersionName(versionName);
        dataInfo.setPackageAddress(packageAddress);
        dataInfo.setPackageBytes(packageBytes);
        dataInfo.setFlag(flag);
        dataInfo.setUuid(uuid);
        return dataInfo;
    }

    /**
     * AppInfo转换为DownloadBody
     */
    public static DownloadBody toDownloadTask(AppInfo info) {
        String fileHash = info.getFileHash();
        String packageAddress = info.getPackageAddress();
        String filePath = buildApkFilePath(info); // 文件保存地址
        String fileName = buildApkFileName(info);
        long packageBytes = info.getPackageBytes();

        String appId = info.getAppId();
        String appName = info.getAppName();
        String packageName = info.getPackageName();
        String versionCode = String.valueOf(info.getVersionCode());
        String versionName = info.getVersionName();
        String icon = info.getIcon();

        String className = info.getClassName();
        String flag = String.valueOf(info.getFlag());
        String uuid = info.getUuid();

        DownloadBody download = new DownloadBody();
        // The file hash becomes the key used by DownloadCache, DownloadClient and the state
        // broadcast. The key and the app name in ext2 must both be non-empty, because restoreTasks
        // deletes rows with either empty.
        download.setKey(fileHash);
        download.setResUrl(packageAddress);
        download.setFilePath(filePath);
        download.setFileName(fileName);
        download.setFileSize(packageBytes);
        download.setClassId(1);

        download.setExt1(appId);
        download.setExt2(appName);
        download.setExt3(packageName);
        download.setExt4(versionCode);
        download.setExt5(versionName);
        download.setExt6(icon);
        download.setExt7(className);
        download.setExt8(flag);
        download.setExt9(uuid);
        return download;
    }

    /**
     * Appends the sanitized app name, "-", the package name and ".apk" to StorageUtils.APK_DIR.
     * For example, name "A/B:C" with package "x.y" gives "ABC-x.y.apk", and a null or empty name
     * becomes the text "null".
     */
    public static String buildApkFilePath(AppInfo info) {
        return StorageUtils.APK_DIR + sanitizeFileName(info.getAppName()) + "-" + info.getPackageName() + ".apk";
    }

    public static String buildApkFileName(AppInfo info) {
        return sanitizeFileName(info.getAppName()) + ".apk";
    }

    /**
     * Returns null for a null or empty name. Otherwise it deletes each of the nine characters \ /
     * * ? : " < > |, so a name made only of them comes back empty.
     */
    public static String sanitizeFileName(String fileName) {
        String result = fileName;
        if (TextUtils.isEmpty(fileName)) {
            result = null;
        } else {
            result = fileName.replace("\\", "").replace("/", "").replace("*", "").replace("?", "")
                    .replace(":", "").replace("\"", "").replace("<", "").replace(">", "").replace("|", "");
        }
        return result;
    }

    /**
     * With Wi-Fi-only off, or on Wi-Fi, the download starts at once. Under Wi-Fi-only, an unknown
     * network only shows a toast. Any other network asks first, shows the package size, and starts
     * only from the left button. The tip and callback follow each start and never fire when
     * nothing starts.
     */
    public static void checkNetworkAndStart(final AppInfo info, final String downloadingTip, final Callback callback) {
        if (SettingPreference.getPrefs().isOnlyWifiDownload()) {
            // 仅WIFI下载
            String networkType = NetworkUtils.getNetworkType();
            if ("unknown".equalsIgnoreCase(networkType)) {
                // 网络异常
                ToastUtils.show("无法连接网络，请检查您的网络设置");
            } else {
                // 当前设置仅允许WiFi情况下下载
                // wifi情况下自动下载，移动网络提示是否继续下载
                if (!"wifi".equalsIgnoreCase(networkType)) {
                    // 移动网络
                    MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), String.format("检测到你当前网络是移动网络，是否继续下载（当前安装包大小%s）？",
                            AppUtils.formatFileSize(info.getPackageBytes())));
                    dialog.setTitle("提示");
                    dialog.setRightButtonText("取消");
                    dialog.setLeftButton("继续下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startDownload(info);
                            if (!TextUtils.isEmpty(downloadingTip)) {
                                ToastUtils.show(downloadingTip);
                            }
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // wifi，直接开始下载
                    startDownload(info);
                    if (!TextUtils.isEmpty(downloadingTip)) {
                        ToastUtils.show(downloadingTip);
                    }
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }
        } else {
            // 可以使用移动网络下载
            startDownload(info);
            if (!TextUtils.isEmpty(downloadingTip)) {
                ToastUtils.show(downloadingTip);
            }
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * onComplete means the task was handed to startDownload, not that the download finished.
     */
    public interface Callback {
        void onComplete();
    }
}
