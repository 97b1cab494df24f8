/*
 * Keeps account and message bookkeeping values in one process-wide preference file, read and
 * written through the typed put/get helpers of PreferenceStore. getPrefs lazily creates the shared
 * instance from the application context on first call. Each setter writes one key, and each getter
 * reads it back with a fixed default when the key was never written.
 */
package com.brivivia.sdk.common.util;

import android.content.Context;

import com.brivivia.framework.AppConfig;
import com.brivivia.framework.base.PreferenceStore;

/**
 * 保存跟账号登录等相关的值
 */
public class AccountStore extends PreferenceStore {
    /**
     * Shared instance built by getPrefs; it stays null until the first call.
     */
    private static AccountStore instance;
    private static final String KEY_USER_CENTER_RED_POINT_VERSION = "USER_CENTER_RED_POINT_VERSION";
    private static final String KEY_TEXT_PUSH_MSG_ID = "TEXT_PUSH_MSG_ID";
    private static final String KEY_APP_PUSH_MSG_ID = "APP_PUSH_MSG_ID";
    private static final String KEY_UPDATE_PUSH_MSG_ID = "UPDATE_PUSH_MSG_ID";
    private static final String KEY_UPDATE_DOWNLOAD_MANAGER_REQUEST_ID = "UPDATE_DOWNLOAD_MANAGER_REQUEST_ID";
    private static final String KEY_PERSONAL_MSG_LAST_TIME = "PERSONAL_MSG_LAST_TIME";
    private static final String KEY_SYSTEM_MSG_LAST_TIME = "SYSTEM_MSG_LAST_TIME";
    private static final String KEY_COMMENT_MSG_LASTID = "COMMENT_MSG_LASTID";
    /**
     * Public, unlike the other keys, so code outside this class can refer to the logout flag by
     * name.
     */
    public static final String KEY_USER_IS_LOGOUT = "USER_IS_LOGOUT";
    private static final String KEY_LAST_USER_DATA_FILE_PATH = "LAST_USER_DATA_FILE_PATH";
    private static final String KEY_IS_SHOW_DOWNLOAD_APP_TIP = "IS_SHOW_DOWNLOAD_APP_TIP";

    //是否需要哟弹框提示再次下载app
    public void setShowDownloadAppTip(boolean isShow) {
        putBoolean(KEY_IS_SHOW_DOWNLOAD_APP_TIP, isShow);
    }

    /**
     * Defaults to true, so the tip is shown until setShowDownloadAppTip(false) has been stored.
     */
    public boolean isShowDownloadAppTip() {
        return getBoolean(KEY_IS_SHOW_DOWNLOAD_APP_TIP, true);
    }

    /**
     * Public, so callers can open a separate store under another file name; getPrefs always uses
     * its own fixed file.
     */
    public AccountStore(Context context, String fileName) {
        super(context, fileName);
    }

    /**
     * Synchronized so two threads calling at once cannot each build an instance; the first caller
     * fixes the instance for the rest of the process.
     */
    public static synchronized AccountStore getPrefs() {
        if (instance == null) {
            Context context = AppConfig.getContext();
            instance = new AccountStore(context, "btgo_setting");
        }
        return instance;
    }

    public void setUserCenterRedPointVersion(String versionCode){
        putString(KEY_USER_CENTER_RED_POINT_VERSION, versionCode);
    }

    public void setTextPushMsgId(int id) {
        putInt(KEY_TEXT_PUSH_MSG_ID, id);
    }

    public void setAppPushMsgId(int id) {
        putInt(KEY_APP_PUSH_MSG_ID, id);
    }

    public void setUpdatePushMsgId(int id) {
        putInt(KEY_UPDATE_PUSH_MSG_ID, id);
    }

    public void setUpdateDownloadManagerRequestId(long id) {
        putLong(KEY_UPDATE_DOWNLOAD_MANAGER_REQUEST_ID, id);
    }

    public void setPersonalMsgLastTime(long time) {
        putLong(KEY_PERSONAL_MSG_LAST_TIME, time);
    }

    public void setSystemMsgLastTime(long time) {
        putLong(KEY_SYSTEM_MSG_LAST_TIME, time);
    }

    public void setLastUserDataFilePath(String path) {
        putString(KEY_LAST_USER_DATA_FILE_PATH, path);
    }

    public void setCommentMsgLastId(String model) {
        putString(KEY_COMMENT_MSG_LASTID, model);
    }

    public final void setUserLogout(boolean logout) {
        putBoolean(KEY_USER_IS_LOGOUT, logout);
    }

    /**
     * Returns an empty string when unset, as the other string getters do.
     */
    public String getUserCenterRedPointVersion(){
        return getString(KEY_USER_CENTER_RED_POINT_VERSION, "");
    }

    /**
     * Returns -1 when no id has been stored; the two push-id getters below use the same default.
     */
    public int getTextPushMsgId() {
        return getInt(KEY_TEXT_PUSH_MSG_ID, -1);
    }

    public int getAppPushMsgId() {
        return getInt(KEY_APP_PUSH_MSG_ID, -1);
    }

    public int getUpdatePushMsgId() {
        return getInt(KEY_UPDATE_PUSH_MSG_ID, -1);
    }

    /**
     * This and the two time getters below return 0 when nothing has been stored.
     */
    public long getUpdateDownloadManagerRequestId() {
        return getLong(KEY_UPDATE_DOWNLOAD_MANAGER_REQUEST_ID, 0);
    }

    public long getPersonalMsgLastTime() {
        return getLong(KEY_PERSONAL_MSG_LAST_TIME, 0);
    }

    public long getSystemMsgLastTime() {
        return getLong(KEY_SYSTEM_MSG_LAST_TIME, 0);
    }

    public String getLastUserDataFilePath() {
        return getString(KEY_LAST_USER_DATA_FILE_PATH, "");
    }


    public String getCommentMsgLastId() {
        return getString(KEY_COMMENT_MSG_LASTID, "");
    }

    /**
     * Defaults to false, so a store that never recorded a logout reads as not logged out.
     */
    public final boolean isUserLogout() {
        return getBoolean(KEY_USER_IS_LOGOUT, false);
    }
}
