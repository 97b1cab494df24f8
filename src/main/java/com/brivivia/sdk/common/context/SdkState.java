/*
 * Holds SDK-wide static state: the application context, app configuration, a weak reference to the
 * game's top activity, and the login and payment callbacks. init must run first: it stores context
 * and config, stamps the channel id, rejects a target SDK above 28, then sets up resources,
 * AppConfig, storage directories, the download service, the install helper and a local broadcast
 * receiver that toggles the float menu. Only after every step succeeds does it mark the state
 * initialized. Getters return null or 0 before init. CallbackNotifier and OnlineControlPresenter
 * read the context and callbacks from here at the time of use.
 */
package com.brivivia.sdk.common.context;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brivivia.framework.AppConfig;
import com.brivivia.sdk.common.download.DownloadServiceHelper;
import com.brivivia.sdk.common.helper.FloatMenuView;
import com.brivivia.sdk.common.helper.InstallHelper;
import com.brivivia.sdk.common.helper.SwitchState;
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
    /**
     * Set only as the last step of init, so it stays false if any earlier step throws.
     */
    private static boolean initialized = false;
    private static Context appContext = null;
    private static AppInfo config = null;
    private static WeakReference<Activity> topActivity = null;
    private static ResponseListener payListener = null;
    private static PayCallback extraListener = null;
    private static ResultCallback callback = null;

    public static void init(Context context, AppInfo appInfo) {
        // Only the application context is kept, so this static field holds no Activity.
        SdkState.appContext = context.getApplicationContext();
        config = appInfo;

        // appInfo must be non-null; its channel id is overwritten with the value from DeviceUtils.
        config.setChannelId(DeviceUtils.getChannelId());

        // Throws after the context and config are already stored, leaving them set while
        // initialized stays false.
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

        // 个人中心的悬浮图标开关
        IntentFilter filter = new IntentFilter("com.brivivia.sdk.SHOW_FLOAT_VIEW");
        filter.addAction("com.brivivia.sdk.HIDE_FLOAT_VIEW");
        LocalBroadcastManager.getInstance(SdkState.appContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any action other than SHOW_FLOAT_VIEW counts as hide, and the switch state is
                // recorded even when no top activity is available.
                boolean show = "com.brivivia.sdk.SHOW_FLOAT_VIEW".equals(intent.getAction());
                SwitchState.setEnabled(show);
                Activity activity = getTopActivity();
                if (activity != null && show) {
                    FloatMenuView.getInstance(activity).show();
                } else if (activity != null) {
                    FloatMenuView.getInstance(activity).hide();
                }
            }
        }, filter);

        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The game's activity, on which the float menu shows.
     */
    public static void setTopActivity(Activity activity) {
        // Held weakly, so a destroyed activity can be collected and getTopActivity then returns
        // null.
        topActivity = new WeakReference<Activity>(activity);
    }

    public static void setLoginCallback(ResultCallback loginCallback) {
        callback = loginCallback;
    }

    public static void setPayListener(ResponseListener listener) {
        payListener = listener;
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

    public static long getSessionTime() {
        // Returns the config's app id, or 0 before init.
        return config != null ? config.getAppId() : 0;
    }

    public static String getSessionToken() {
        // Returns the config's app key, or null before init.
        return config != null ? config.getAppKey() : null;
    }

    public static int getSessionVersion() {
        // Returns the config's orientation value, or 0 before init.
        return config != null ? config.getOrientation() : 0;
    }

    public static Activity getTopActivity() {
        // Null when no activity was ever set or when the referenced one has been collected.
        return topActivity != null ? topActivity.get() : null;
    }
}
