/*
 * Installs APK and XAPK files through a single shared helper. installFile routes by extension.
 * installXapk unpacks on a new thread: entries under "Android" go to external storage, ".apk"
 * entries go to the cache directory, and then the extracted APK is passed to installApk.
 * installApk reads the archive's package info, refuses a package already marked as installing,
 * marks it, and posts a message to a background HandlerThread. There, finishInstall starts the
 * install, clears the mark, records the file path and notifies the listener. init must run before
 * any install because it creates the package manager, collections and handler; the package-private
 * statics are also read and updated by InstallResultTask.
 */
package com.brivivia.android.common.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.framework.util.ApkUtils;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.ToastUtils;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressLint("HandlerLeak")
public class InstallHelper {

    /**
     * Only onInstallFinished is called in this class; InstallResultTask calls the other three.
     */
    public interface InstallListener {
        /**
         * 安装完成后调用此方法
         */
        void onInstallComplete(String apkFilePath, String packageName, int versionCode);

        /**
         * 开始安装时调用此方法
         */
        void onInstallStart(String apkFilePath, String packageName, int versionCode);

        void onInstallFinished(String apkFilePath, String packageName, int versionCode);

        /**
         * 安装失败调用此方法
         */
        void onInstallFailed(String apkFilePath, String packageName, int versionCode, int failedCode);
    }

    /**
     * Package-private static so InstallResultTask can pass it to ApkUtils.
     */
    static Context appContext;
    private static PackageManager packageManager;
    private static HandlerThread handlerThread;
    private static InstallHandler handler;
    private static InstallHelper instance;

    /**
     * 正在安装的包名
     */
    static HashSet<String> installingPackages;

    /**
     * 缓存的安装包文件
     */
    static Hashtable<String, String> installedFilePaths;

    /**
     * 包名与缓存的xapk文件路径
     */
    private static Hashtable<String, String> xapkPaths;

    /**
     * A final field with a constant initializer is a constant expression, which is what lets
     * handleMessage use it as a case label.
     */
    private final int installMessage = 32;
    /**
     * Only one listener is held; setListener replaces any earlier one, and null means no
     * callbacks.
     */
    InstallListener listener;

    /**
     * Private so instances come only from getInstance.
     */
    private InstallHelper() {
    }

    /**
     * Must run before installApk, installXapk or isInstalling, which all use fields set here. Each
     * call creates new empty collections and starts a new handler thread.
     */
    public void init(Context context) {
        appContext = context;
        packageManager = appContext.getPackageManager();
        installingPackages = new HashSet<String>();
        installedFilePaths = new Hashtable<String, String>();
        xapkPaths = new Hashtable<String, String>();
        String name = InstallHelper.class.getSimpleName();
        handlerThread = new HandlerThread("InstallHelper " + name);
        handlerThread.start();
        // The handler is bound to the background thread's looper, so handleMessage and
        // finishInstall run off the main thread, one message at a time.
        handler = new InstallHandler(handlerThread.getLooper());
    }

    @SuppressLint("HandlerLeak")
    final class InstallHandler extends Handler {

        InstallHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case installMessage:
                    Bundle b = msg.getData();
                    String filePath = b.getString("filePath");
                    String packageName = b.getString("packageName");
                    // A null package name becomes "" because finishInstall uses it as a Hashtable
                    // key, and Hashtable rejects null keys.
                    packageName = (packageName == null ? "" : packageName);
                    int versionCode = b.getInt("versionCode");
                    finishInstall(filePath, packageName, versionCode);
                    break;
            }
        }
    }

    /**
     * 结束安装
     */
    private void finishInstall(String filePath, final String packageName, int versionCode) {
        // Whether or not the package is this app's own, the same three steps run: install, clear
        // the installing mark, record the path.
        if (!ThisApplication.getAppContext().getPackageName().equals(packageName)) {
            ApkUtils.install(appContext, filePath);
            // Clearing the mark lets a later installApk for the same package be accepted again.
            installingPackages.remove(packageName);
            // Recorded so deleteCachedFiles can later remove the file for this package.
            installedFilePaths.put(packageName, filePath);
            if (listener != null) {
                listener.onInstallFinished(filePath, packageName, versionCode);
            }
        } else {
            ApkUtils.install(appContext, filePath);
            installingPackages.remove(packageName);
            installedFilePaths.put(packageName, filePath);
            if (listener != null) {
                listener.onInstallFinished(filePath, packageName, versionCode);
            }
        }
    }

    /**
     * 将各个项目中输入的安装的广播Intent进行封装
     */
    public static Intent createInstallIntent(String action, int state,
                                             String packageName, int versionCode, String filePath) {
        // The extras are stored under the keys "state", "packageName", "versionCode" and
        // "filePath", which receivers must use to read them back.
        Intent inIntent = new Intent(action);
        inIntent.putExtra("state", state);
        inIntent.putExtra("packageName", packageName);
        inIntent.putExtra("versionCode", versionCode);
        inIntent.putExtra("filePath", filePath);
        return inIntent;
    }

    /**
     * Lazy and unsynchronized; callers are expected to reach it from one thread.
     */
    public static InstallHelper getInstance() {
        if (instance == null) {
            instance = new InstallHelper();
        }
        return instance;
    }

    public void setListener(InstallListener listener) {
        this.listener = listener;
    }

    public void installFile(final String apkFilePath) {
        // An empty or non-file path only shows an error toast. The ".xapk" test is case-sensitive,
        // so any other name, including ".XAPK", goes to installApk.
        if (!TextUtils.isEmpty(apkFilePath) && FileUtils.isFile(apkFilePath)) {
            if (apkFilePath.endsWith(".xapk")) {
                installXapk(apkFilePath);
            } else {
                installApk(apkFilePath);
            }
        } else {
            ToastUtils.show(R.string.file_path_error);
        }
    }

    public void installXapk(final String xapkPath) {
        ToastUtils.show("正在复制数据文件，请稍候...");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Stays empty if no ".apk" entry is found, so the package lookup below cannot read
                // a package, and the resulting exception ends in the catch block without
                // installing.
                String apkPath = "";
                try {
                    //本地压缩包路径
                    ZipFile zFile = new ZipFile(xapkPath);
                    Enumeration<? extends ZipEntry> entries = zFile.entries();

                    while (entries.hasMoreElements()) {
                        ZipEntry zEntry = entries.nextElement();
                        // 跳过指向目标目录之外的条目
                        if (zEntry.getName().contains("..")) {
                            continue;
                        }
                        // Non-directory entries starting with "Android" are copied under external
                        // storage, keeping their relative path.
                        if (zEntry.getName().startsWith("Android") && !zEntry.isDirectory()) {
                            FileUtils.createDirectory(StorageUtils.EXTERNAL_STORAGE_PATH + "/" + zEntry.getName());
                            FileUtils.writeStreamToFile(StorageUtils.EXTERNAL_STORAGE_PATH + "/" + zEntry.getName(), zFile.getInputStream(zEntry));
                            continue;
                        }
                        // If several ".apk" entries exist, each is written, but apkPath keeps only
                        // the last one in enumeration order.
                        if (zEntry.getName().endsWith(".apk")) {
                            apkPath = StorageUtils.CACHE_DIR + zEntry.getName();
                            FileUtils.writeStreamToFile(apkPath, zFile.getInputStream(zEntry));
                            continue;
                        }
                    }
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
                    String packageName = packageInfo.packageName;
                    // The xapk path is keyed by the extracted APK's package name so
                    // deleteCachedFiles can remove the archive later.
                    xapkPaths.put(packageName, xapkPath);
                    installApk(apkPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void installApk(String apkFilePath) {
        // Unlike installFile, an empty or missing path here returns silently, without a toast.
        if (!TextUtils.isEmpty(apkFilePath) && FileUtils.isFile(apkFilePath)) {
            PackageInfo packageInfo = packageManager
                    .getPackageArchiveInfo(apkFilePath, 0);
            // Null when the file cannot be parsed as an APK.
            if (packageInfo == null) {
                ToastUtils.show(R.string.apk_is_broken);
                return;
            }
            String packageName = packageInfo.packageName;
            int versionCode = packageInfo.versionCode;
            //'正在安装中，请稍候！
            if (isInstalling(packageName)) {
                ToastUtils.show(R.string.installing_and_wait);
                return;
            }
            // The package is marked before the message is posted, so a second call arriving before
            // the handler runs is already refused.
            installingPackages.add(packageName);
            // The bundle carries the three values that handleMessage reads back under the same
            // keys.
            Message m = handler.obtainMessage();
            m.what = installMessage;
            Bundle b = new Bundle();
            b.putString("filePath", apkFilePath);
            b.putString("packageName", packageName);
            b.putInt("versionCode", versionCode);
            m.setData(b);
            handler.sendMessage(m);
        }
    }

    /**
     * 是否正在安装中
     */
    public boolean isInstalling(String packageName) {
        return installingPackages.contains(packageName);
    }

    public void deleteCachedFiles(String packageName) {
        // Null checks allow this to be called before init; each map is handled on its own, and
        // remove both drops the entry and yields the path to delete.
        if (installedFilePaths != null && installedFilePaths.containsKey(packageName)) {
            FileUtils.deleteRecursively(installedFilePaths.remove(packageName));
        }
        if (xapkPaths != null && xapkPaths.containsKey(packageName)) {
            FileUtils.deleteRecursively(xapkPaths.remove(packageName));
        }
    }
}
