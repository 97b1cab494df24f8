/*
 * Application-wide singleton that drives startup and shutdown around the download service. init()
 * creates the app directories, binds the download service and keeps the returned handle, hooks the
 * install listener, restores cached download tasks and the installed-app cache, tries a token
 * login unless the user logged out, and registers a package receiver. When binding completes,
 * onBound() attaches the download listener and broadcasts that the service is ready.
 * stopDownloads() pauses every cached task and can unbind and stop the service using the handle
 * from init(). exitApp() runs it and then exitProcess(), which finishes all activities and kills
 * the process.
 */
package com.brivivia.android.common.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.text.TextUtils;

import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.app.AppDownloadListener;
import com.brivivia.android.common.app.AppStateReceiver;
import com.brivivia.android.common.app.InstallStateListener;
import com.brivivia.android.common.app.InstalledAppCache;
import com.brivivia.android.common.download.DownloadCache;
import com.brivivia.android.common.download.DownloadClient;
import com.brivivia.android.common.download.DownloadService;
import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.android.common.navigation.InstallHelper;
import com.brivivia.android.common.navigation.SettingPreference;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.presenter.LoginPresenter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.download.ProcessExitListener;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.DownloadTask;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;

/**
 * 应用总管理器，负责应用级别管理
 */
public final class AppManager implements DownloadClient.BindListener, ProcessExitListener {

    private ThisApplication app;
    /**
     * Null until init() binds the service, which is why stopDownloads() checks it before
     * unbinding.
     */
    private DownloadClient.ServiceBinding downloadHandle;
    private InstallHelper.InstallListener stateListener;
    private DownloadTask downloadCallback;

    private static AppManager instance;

    private AppManager(ThisApplication app) {
        this.app = app;
        stateListener = new InstallStateListener();
        downloadCallback = new AppDownloadListener();
    }

    /**
     * Synchronized so two first callers cannot build two instances; the cast requires the
     * application context to be a ThisApplication.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager((ThisApplication) ThisApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Logs in silently only when auto-login is enabled, a best cached user exists and that user
     * has a non-empty token; otherwise nothing happens.
     */
    private void uploadLoginInfo() {
        if (AppPreference.getPrefs().isAutoLogin()) {
            UserInfo userInfo = UserCache.loadBestUser();
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getToken())) {
                    LoginPresenter loginPresenter = new LoginPresenter(null);

                    loginPresenter.loginWithToken(userInfo.getUserName(), userInfo.getToken(),userInfo.getUserId());
                }
            }
        }
    }

    /**
     * The package scheme is required because install, replace and remove broadcasts carry package:
     * data URIs; without it the filter matches none of them. Each call registers another receiver,
     * so this must run once per init().
     */
    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        ThisApplication.getAppContext()
                .registerReceiver(new AppStateReceiver(), filter);
    }

    /**
     * @param stopService 是否停止下载服务
     */
    public void stopDownloads(boolean stopService) {
        // Every cached task is paused before the service is touched. Any exception is printed and
        // swallowed, so exitApp() still reaches exitProcess().
        try {
            for (DownloadFile task : DownloadCache.getAllTasks()) {
                DownloadClient.pauseTask(task.getKey());
            }
            // Unbinding comes first because a service that still has a bound client keeps running
            // after stopService().
            if (stopService) {
                if (downloadHandle != null) {
                    DownloadClient.unbind(downloadHandle);
                }
                Intent service = new Intent(app, DownloadService.class);
                app.stopService(service);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 退出应用
     *
     * @param stopService 是否停止下载服务
     */
    public void exitApp(boolean stopService) {
        stopDownloads(stopService);
        exitProcess();
    }

    public Context getContext() {
        return app.getApplicationContext();
    }

    /**
     * 初始化
     */
    public void init() {
        // 创建应用目录
        StorageUtils.createAppDirs();
        // 绑定下载服务
        downloadHandle = DownloadClient.bind(app, this);
        // 初始化安装助手
        InstallHelper.getInstance().init(app);
        InstallHelper.getInstance().setListener(stateListener);
        // 下载缓存初始化
        DownloadCache.restoreTasks();
        // 加载已安装应用缓存
        InstalledAppCache.loadInstalledApps();
        // 用户未主动退出登录的情况下，需要自动使用本地缓存帐号信息登录
        if (!SettingPreference.getPrefs().isUserLogout()) {
            uploadLoginInfo();
        }
        // 异步检查
        AppUtils.runAsyncCheck(null);
        // 注册广播监听
        registerPackageReceiver();
    }

    @Override
    public void onBound() {
        DownloadClient.addTopListener(downloadCallback);
        // Removing itself here means later bind callbacks do not reach this object, so the top
        // listener is added only once.
        DownloadClient.removeBindListener(this);

        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.android.DOWNLOAD_SERVICE_BIND"));
    }

    @Override
    public void exitProcess() {
        // Activities are finished first; killProcess ends the process, so nothing after it runs.
        ActivityStack.getInstance().finishAll();
        Process.killProcess(Process.myPid());
    }
}
