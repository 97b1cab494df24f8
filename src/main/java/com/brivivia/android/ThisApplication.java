/*
 * Runs the app's one-time start-up. It first stores itself as the static context, then gives the
 * sdk an app id and key. After that it loads the cached config, initialises the app manager,
 * creates the push controller and registers the share platform keys.
 */
package com.brivivia.android;

import android.content.Context;

import com.brivivia.android.common.core.AppManager;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.third.share.ShareHelper;
import com.brivivia.android.presenter.PushController;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.core.AppInfo;

/**
 * The app's Application: runs the start-up that nothing else runs (sdk, app manager, push, share
 * platforms, the cached server config).
 */
public class ThisApplication extends BaseApplication {

    private static ThisApplication instance;
    private PushController pushController;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate and before any other start-up step, so getAppContext
        // returns this instance from here on. Before onCreate it returns null.
        instance = this;
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId(1001);
        appInfo.setAppKey("brivivia-dev-key");
        SdkState.init(this, appInfo);
        GameConfig.loadCachedConfig();
        AppManager.getInstance().init();
        pushController = new PushController(this);
        ShareHelper.initPlatforms("brivivia-dev-mob", "dev-weibo-key", "dev-weibo-secret",
                "dev-wechat-id", "dev-wechat-secret", "dev-qq-id", "dev-qq-key");
    }
}
