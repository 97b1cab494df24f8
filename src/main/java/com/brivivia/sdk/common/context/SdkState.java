package com.brivivia.sdk.common.context;

import android.app.Activity;
import android.content.Context;

import com.brivivia.framework.AppConfig;
import com.brivivia.sdk.common.download.DownloadServiceHelper;
import com.brivivia.sdk.common.helper.InstallHelper;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.common.util.StoragePaths;
import com.brivivia.sdk.core.AppInfo;
import com.brivivia.sdk.core.PayCallback;
import com.brivivia.sdk.core.ResponseListener;
import com.brivivia.sdk.core.ResultCallback;

import java.lang.ref.WeakReference;

/**
 * SDK全局状态类。
 */
public class SdkState {
    private static boolean initialized = false;
    private static Context appContext = null;
    private static AppInfo config = null;
    private static WeakReference<Activity> topActivity = null;
    private static ResponseListener payListener = null;
    private static PayCallback extraListener = null;
    private static ResultCallback callback = null;

    public static void init(Context context, AppInfo appInfo) {
        // Keeps the application context so no activity is retained by this static field.
        SdkState.appContext = context.getApplicationContext();
        config = appInfo;

        config.setChannelId(DeviceUtils.getChannelId());

        // Any target SDK above 28 aborts initialization, after the context and config are already
        // stored.
        if (context.getApplicationInfo().targetSdkVersion > 28) {
            throw new IllegalArgumentException("targetSdkVersion需小于等于26");
        }

        ResourceIds.setFallbackPackage("com.brivivia.sdk");
        ResourceIds.setContext(context);

        // 初始化AppConfig
        AppConfig.init(context);

        // 创建路径资源
        StoragePaths.createDirs();

        // 启动下载服务
        DownloadServiceHelper.bindDownloadService(SdkState.appContext, null);

        // 初始化安装帮助类
        InstallHelper.getInstance().initialize(SdkState.appContext);

        // Set last, so a throw in any earlier step leaves isInitialized false.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static ResultCallback getLoginCallback() {
        return callback;
    }

    public static ResponseListener getPayListener() {
        return payListener;
    }

    public static PayCallback getExtraListener() {
        return extraListener;
    }

    /**
     * The game's pay request that is pending while login or identity screens run.
     */
    public static void setExtraListener(PayCallback payInfo) {
        extraListener = payInfo;
    }

    /**
     * Returns the app id, or 0 before init.
     */
    public static long getSessionTime() {
        return config != null ? config.getAppId() : 0;
    }

    public static String getSessionToken() {
        return config != null ? config.getAppKey() : null;
    }

    public static int getSessionVersion() {
        return config != null ? config.getOrientation() : 0;
    }

    /**
     * Held weakly so a finished activity can be collected; may return null.
     */
    public static Activity getTopActivity() {
        return topActivity != null ? topActivity.get() : null;
    }
}
