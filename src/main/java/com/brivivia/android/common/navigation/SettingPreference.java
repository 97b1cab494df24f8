/*
 * Stores miscellaneous app settings in a preference store named "btgo_setting": Wi-Fi-only
 * download, auto install, the user-logout flag and auto delete after install. getPrefs lazily
 * creates the one shared instance from the application context. Each getter returns its own
 * default until its setter has written a value.
 */
package com.brivivia.android.common.navigation;

import android.content.Context;

import com.brivivia.android.ThisApplication;
import com.brivivia.framework.base.PreferenceStore;

/**
 * App系统杂类设置项存储
 */
public class SettingPreference extends PreferenceStore {

    private static SettingPreference instance;

    public SettingPreference(Context context, String storeName) {
        super(context, storeName);
    }

    public static synchronized SettingPreference getPrefs() {
        if (instance == null) {
            Context context = ThisApplication.getAppContext();
            instance = new SettingPreference(context, "btgo_setting");
        }
        return instance;
    }

    /**
     * These key strings are what is persisted on the device, so changing their spelling would make
     * previously saved values unreadable.
     */
    private static final String K_SETTING_ONLY_WIFI = "only_wifi_download";// 仅Wifi下下载
    private static final String K_SETTING_AUTO_INSTALL = "atuo_install";// 自动安装
    private static final String K_USER_LOGOUT = "user_logout";// 用户是否退出应用
    private static final String K_SETTING_AUTO_DELETE_AFTER_INSTALL = "atuo_delete_after_install";//安装后自动删除

    public void setOnlyWifiDownload(boolean bSetting) {
        putBoolean(K_SETTING_ONLY_WIFI, bSetting);
    }

    public boolean isOnlyWifiDownload() {
        // Wi-Fi-only, auto install and auto delete all default to true when never set.
        return getBoolean(K_SETTING_ONLY_WIFI, true);
    }

    public void setAutoInstall(boolean bSetting) {
        putBoolean(K_SETTING_AUTO_INSTALL, bSetting);
    }

    public boolean isAutoInstall() {
        return getBoolean(K_SETTING_AUTO_INSTALL, true);
    }

    public void setUserLogout(boolean bLogout) {
        putBoolean(K_USER_LOGOUT, bLogout);
    }

    public boolean isUserLogout() {
        // Defaults to false, so a fresh install counts as not logged out.
        return getBoolean(K_USER_LOGOUT, false);
    }

    /**
     * 安装成功后自动删除
     */
    public void setAutoDeleteAfterInstall(boolean bSetting) {
        putBoolean(K_SETTING_AUTO_DELETE_AFTER_INSTALL, bSetting);
    }


    /**
     * 安装成功后是否自动删除
     */
    public boolean isAutoDeleteAfterInstall() {
        return getBoolean(K_SETTING_AUTO_DELETE_AFTER_INSTALL, true);
    }

}
