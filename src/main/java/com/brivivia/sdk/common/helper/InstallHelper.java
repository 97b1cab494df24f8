/*
 * Installs APK and XAPK packages from local files through a process-wide singleton whose state is
 * held in static fields. initialize must run first: it stores the context and package manager,
 * creates the pending and installed tables, and starts a HandlerThread whose InstallHandler
 * receives install messages. install sends .xapk files to extractXapk, which unpacks them on a new
 * thread and then calls installApk. installApk reads the archive's package info, refuses a package
 * that is already pending, records it as pending and posts a message. The handler thread then
 * calls ApkUtils.install, clears the pending entry, records the path and notifies the listener.
 */
package com.brivivia.sdk.common.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.framework.util.ApkUtils;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.common.util.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

//安装助手
@SuppressLint("HandlerLeak")
public class InstallHelper {
    // 关联的上下文
    static Context appContext;

    // 单例
    private static InstallHelper instance;

    // 安装管理器
    private static PackageManager packageManager;

    //等待安装的应用包名
    //用于避免安装任务重复执行
    static HashSet<String> pendingPackages;

    //已安装的应用包名与安装包路径
    static Hashtable<String, String> installedPackages;
    //应用包名与 xapk 文件路径的映射
    private static Hashtable<String, String> apkPaths;

    //后台线程
    private static HandlerThread workerThread;

    //后台任务处理器
    private static InstallHandler handler;

    //安装侦听器
    InstallListener listener;

    //安装消息类型
    private final int installMessage = 32;

    //私有构造器 获取唯一实例
    private InstallHelper() {

    }

    /**
     * The instance is created lazily, but initialize must still be called on it before install,
     * installApk or isInstalling, because the tables and the handler are only created there.
     */
    public static InstallHelper getInstance() {
        if (instance == null) {
            instance = new InstallHelper();
        }
        return instance;
    }

    //私有处理方法 用于异步处理
    private void handleInstallResult(String filePath, String packageName, int versionCode) {
        //安装
        if (!SdkState.getAppContext().getPackageName().equals(packageName)) {
            //不是自身包名
            ApkUtils.install(appContext, filePath);

            //从正在安装的任务中清除
            pendingPackages.remove(packageName);
            //重置已安装资源表
            InstallHelper.installedPackages.put(packageName, filePath);
            // This runs on the worker thread after ApkUtils.install returns, so onInstallFinished
            // is called there and not on the main thread.
            if (this.listener != null) {
                this.listener.onInstallFinished(filePath, packageName, versionCode);
            }
        }else {
            ApkUtils.install(appContext, filePath);

            //从正在安装的任务中清除
            pendingPackages.remove(packageName);
            //重置已安装资源表
            InstallHelper.installedPackages.put(packageName, filePath);
            if (this.listener != null) {
                this.listener.onInstallFinished(filePath, packageName, versionCode);
            }
        }
    }

    //初始化方法
    public void initialize(Context context) {
        // appContext is static and is also read by InstallTask.
        appContext = context;
        packageManager = appContext.getPackageManager();

        // Each call builds new tables, so any pending or installed entries from an earlier call
        // are dropped.
        pendingPackages = new HashSet<String>();
        installedPackages = new Hashtable<String, String>();
        InstallHelper.apkPaths = new Hashtable<String, String>();

        // 开启异步任务处理线程
        workerThread = new HandlerThread("InstallHelper " + getClass().getSimpleName());
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        workerThread.start();
        handler = new InstallHandler(workerThread.getLooper());
    }

    //安装执行方法 统筹
    public void install(String filePath) {
        // An empty path or a path that is not a file only shows an error toast. The suffix test is
        // case-sensitive, so only a lowercase ".xapk" is unpacked.
        if (!TextUtils.isEmpty(filePath) && FileUtils.isFile(filePath)) {
            if (filePath.endsWith(".xapk")) {
                // 处理 XAPK 文件
                extractXapk(filePath);
            } else {
                // 安装普通的 APK 文件
                installApk(filePath);
            }
        } else {
            ToastUtils.show(ResourceIds.StringIds.ppx_file_path_error);
        }
    }

    //解压xapk文件方法
    public void extractXapk(final String xapkPath) {
        // The toast is shown on the calling thread before the extraction thread starts.
        ToastUtils.show("正在复制数据文件，请稍候...");
        // 启动一个线程来解压文件和安装 APK

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 解压 XAPK 文件
                    ZipFile zipFile = new ZipFile(xapkPath);
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    // If the archive has no .apk entry, filePath stays empty, reading its package
                    // info fails, and the catch below ends the task without installing anything.
                    // With several .apk entries, the last one written is the one installed.
                    String filePath = "";
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        // Entries whose names begin with "Android" are copied under rootDir with
                        // their relative paths kept; directory entries are skipped.
                        if (entry.getName().startsWith("Android") && !entry.isDirectory()) {
                            // An entry name may contain ".." segments, so any entry that resolves
                            // outside rootDir is skipped rather than written.
                            if (!isWithinDirectory(StoragePaths.rootDir, StoragePaths.rootDir + "/" + entry.getName())) {
                                continue;
                            }
                            // 将数据包等文件直接复制到目标位置
                            FileUtils.createDirectory(StoragePaths.rootDir + "/" + entry.getName());
                            FileUtils.writeStreamToFile(StoragePaths.rootDir + "/" + entry.getName(), zipFile.getInputStream(entry));
                        } else if (entry.getName().endsWith(".apk")) {
                            // APK entries get the same check against apkDir and are written there
                            // under their entry name.
                            if (!isWithinDirectory(StoragePaths.apkDir, StoragePaths.apkDir + entry.getName())) {
                                continue;
                            }
                            filePath = StoragePaths.apkDir + entry.getName();
                            FileUtils.writeStreamToFile(filePath, zipFile.getInputStream(entry));
                        }

                    }
                    // 获取解压出的 apk 的包名
                    String packageName = packageManager.getPackageArchiveInfo(filePath, 0).packageName;
                    // The package name is mapped to the source .xapk path, not to the extracted
                    // APK.
                    apkPaths.put(packageName, xapkPath);

                    // 安装解压出的 APK 文件
                    installApk(filePath);
                } catch (Exception e) {
                    // Read, write and parse failures are only printed, and the user gets no
                    // message about them.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //判断目标路径是否位于指定目录之内
    private static boolean isWithinDirectory(String baseDir, String targetPath) throws IOException {
        // For example, the base "/sdcard/data" gives the prefix "/sdcard/data/", and
        // "/sdcard/data/../x" resolves to "/sdcard/x" and fails. The trailing separator also stops
        // "/sdcard/data2/a" from matching. An empty baseDir means the current directory.
        String base = new File(TextUtils.isEmpty(baseDir) ? "." : baseDir).getCanonicalPath();
        String target = new File(targetPath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    //apk安装方法
    public void installApk(String filePath) {
        // Unlike install, an empty path or a path that is not a file is ignored here without a
        // message.
        if (!TextUtils.isEmpty(filePath) && FileUtils.isFile(filePath)) {
            //检测安装包
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(filePath, 0);
            // getPackageArchiveInfo returns null for an archive it cannot parse.
            if (packageInfo == null) {
                ToastUtils.show(ResourceIds.StringIds.ppx_apk_is_broken);
                return;
            }

            final String packageName = packageInfo.packageName;
            int versionCode = packageInfo.versionCode;

            //检测安装任务是否为正在进行的任务
            if (isInstalling(packageName)) {
                ToastUtils.show(ResourceIds.StringIds.ppx_installing_and_wait);
                return;
            }

            //加入正在执行的安装任务中
            pendingPackages.add(packageName);

            // The package is marked pending before the message is sent, so a second call for the
            // same package is refused by isInstalling until the handler clears the entry.
            Message message = handler.obtainMessage();
            message.what = installMessage;
            // 使用数据包传输参数
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath);
            bundle.putString("packageName", packageName);
            bundle.putInt("versionCode", versionCode);
            message.setData(bundle);
            handler.sendMessage(message);

        }
    }

    // 任务后台处理
    final class InstallHandler extends Handler {
        InstallHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case installMessage: {
                    final Bundle bundle = message.getData();
                    String filePath = bundle.getString("filePath");
                    String packageName = bundle.getString("packageName");
                    int versionCode = bundle.getInt("versionCode");
                    // A null name becomes "" because Hashtable.put in handleInstallResult throws
                    // on a null key.
                    packageName = packageName == null ? "" : packageName;

                    handleInstallResult(filePath, packageName, versionCode);
                    break;
                }

                default:
                    break;
            }

        }
    }

    //安装任务监听方法
    public boolean isInstalling(String packageName) {
        //基于内存的任务集合判断
        return pendingPackages.contains(packageName);
    }

    // 安装侦听器接口
    public interface InstallListener {
        /**
         * InstallHandler only calls onInstallFinished; InstallTask calls the other three methods.
         */
        void onInstallStart(String filePath, String packageName, int versionCode);

        void onInstallFinished(String filePath, String packageName, int versionCode);

        void onInstallSuccess(String filePath, String packageName, int versionCode);

        void onInstallFailed(String filePath, String packageName, int versionCode,
                             int errorCode);
    }

}
