/*
 * Keeps the app's persisted flags and small records in one preference store named
 * "btgo_preference". These cover the novice-guide flags, auto login, the message-dialog show
 * count, red-dot versions per module, bind-phone score times, the welfare dialog timestamp, a
 * global config string and a comma-joined list of splash image URLs. getPrefs lazily creates the
 * one shared instance from the application context. Each getter supplies its own default when the
 * key was never written. Keys for red dots and bind-phone times are a fixed prefix plus the module
 * id or phone number, so each module or phone gets its own entry.
 */
package com.brivivia.android.common.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.brivivia.android.ThisApplication;
import com.brivivia.framework.base.PreferenceStore;

/**
 * Preference对象
 */

public class AppPreference extends PreferenceStore {

    /**
     * Shared instance returned by getPrefs; the constructor stays public, so callers can still
     * build stores with other names.
     */
    private static AppPreference instance;

    public static boolean enabled = false;

    public AppPreference(Context context, String storeName) {
        super(context, storeName);
    }

    /**
     * Synchronized so two threads calling this at once cannot each create their own store.
     */
    public static synchronized AppPreference getPrefs() {
        if (instance == null) {
            Context context = ThisApplication.getAppContext();
            instance = new AppPreference(context, "btgo_preference");
        }
        return instance;
    }

    private static final String KEY_IS_SHOW_NOVICE_GUIDE_HOME = "IS_SHOW_NOVICE_GUIDE_HOME";// 是否显示新手引导-首页
    private static final String KEY_IS_SHOW_NOVICE_GUIDE_MAKE_MONEY = "IS_SHOW_NOVICE_GUIDE_MAKE_MONEY";// 是否显示新手引导-赚余额
    private static final String KEY_IS_NEED_SHOW_NOVICE_GUIDE = "IS_NEED_SHOW_NOVICE_GUIDE";// 是否需要显示新手引导
    private static final String KEY_IS_AUTO_LOGIN = "IS_AUTO_LOGIN";// 是否自动登录

    private static final String KEY_MSG_SHOW_TIME = "MSG_SHOW_TIME";// 消息弹框显示次数
    private static final String KEY_MSG_SHOW_TIME_ID = "MSG_SHOW_TIME_ID";// 消息弹框显示次数--ID
    private static final String K_RED_DOT_VERSION_CODE = "RED_DOT_VERSION_CODE";
    private static final String KEY_GET_SCORE_BY_BIND_PHONE_TIME = "GET_SCORE_BY_BIND_PHONE_TIME";// 绑定手机获取积分的时间
    private static final String KEY_SHOW_COMMENT_TIP = "IS_SHOW_COMMENT_TIP";// 是否显示评分提醒

    private static final String KEY_SHOW_WELFARE_DIALOG_TIME = "SHOW_WELFARE_DIALOG_TIME";// 上次显示福利弹窗时间

    private static final String KEY_GLOBAL_CONFIG = "GLOBAL_CONFIG";// 全局配置

    //开屏广告图地址集合
    private static final String KEY_SPLASH_IMG_URL_LIST = "SPLASH_IMG_URL_LIST";

    /**
     * Key is prefix plus module id, e.g. module 3 reads "RED_DOT_VERSION_CODE3"; "0" is returned
     * until setRedDotVersion has recorded something for that module.
     */
    public String getRedDotVersion(int moduleId) {
        return getString(K_RED_DOT_VERSION_CODE + moduleId, "0");
    }

    public void setRedDotVersion(int moduleId, String versionCode) {
        putString(K_RED_DOT_VERSION_CODE + moduleId, versionCode);
    }

    public void setNeedShowNoviceGuide(boolean bValue) {
        putBoolean(KEY_IS_NEED_SHOW_NOVICE_GUIDE, bValue);
    }

    /**
     * All three guide flags default to true, so each guide counts as pending until its setter
     * stores false.
     */
    public boolean isNeedShowNoviceGuide() {
        return getBoolean(KEY_IS_NEED_SHOW_NOVICE_GUIDE, true);
    }

    public void setShowNoviceGuideHome(boolean bValue) {
        putBoolean(KEY_IS_SHOW_NOVICE_GUIDE_HOME, bValue);
    }

    public boolean isShowNoviceGuideHome() {
        return getBoolean(KEY_IS_SHOW_NOVICE_GUIDE_HOME, true);
    }

    public void setShowNoviceGuideMakeMoney(boolean bValue) {
        putBoolean(KEY_IS_SHOW_NOVICE_GUIDE_MAKE_MONEY, bValue);
    }

    public boolean isShowNoviceGuideMakeMoney() {
        return getBoolean(KEY_IS_SHOW_NOVICE_GUIDE_MAKE_MONEY, true);
    }

    public void setGlobalConfig(String val) {
        putString(KEY_GLOBAL_CONFIG, val);
    }

    /**
     * Defaults to null rather than an empty string, so callers must handle a config that was never
     * saved.
     */
    public String getGlobalConfig() {
        return getString(KEY_GLOBAL_CONFIG, null);
    }

    public void setAutoLogin(boolean val) {
        putBoolean(KEY_IS_AUTO_LOGIN, val);
    }

    public boolean isAutoLogin() {
        return getBoolean(KEY_IS_AUTO_LOGIN, true);
    }

    /**
     * Only one id and one count are stored, so recording a new id overwrites the count kept for
     * the previous id.
     */
    public void setMsgShowRecord(String id, int showTime) {
        putString(KEY_MSG_SHOW_TIME_ID, id);
        putInt(KEY_MSG_SHOW_TIME, showTime);
    }

    /**
     * The count is returned only while the stored id matches. For example, with stored id "a" and
     * count 2, asking for "a" gives 2 and asking for "b" gives 0.
     */
    public int getMsgShowTime(String id) {
        String showId = getString(KEY_MSG_SHOW_TIME_ID, "");
        return TextUtils.equals(showId, id) ? getInt(KEY_MSG_SHOW_TIME, 0) : 0;
    }

    public String getBindPhoneScoreTime(String phone) {
        return getString(KEY_GET_SCORE_BY_BIND_PHONE_TIME + phone, "");
    }

    public void setBindPhoneScoreTime(String phone, String timeMills) {
        putString(KEY_GET_SCORE_BY_BIND_PHONE_TIME + phone, timeMills);
    }

    public void setShowCommentTip(boolean value) {
        putBoolean(KEY_SHOW_COMMENT_TIP, value);
    }

    public boolean isShowCommentTip() {
        return getBoolean(KEY_SHOW_COMMENT_TIP, true);
    }

    public void setWelfareDialogTime(long time) {
        putLong(KEY_SHOW_WELFARE_DIALOG_TIME, time);
    }

    public long getWelfareDialogTime() {
        return getLong(KEY_SHOW_WELFARE_DIALOG_TIME, 0L);
    }

    /**
     * True once at least 86,400,000 ms (24 hours) have passed since the stored time; with the
     * default of 0 this is true until a time is first saved.
     */
    public boolean isWelfareDialogExpired() {
        long now = System.currentTimeMillis();
        long cacheTime = getWelfareDialogTime();
        return now - cacheTime >= 24 * 60 * 60 * 1000;
    }

    //广告图
    public String getSplashImageUrls() {
        return getString(KEY_SPLASH_IMG_URL_LIST, "");
    }

    //广告图
    public void addSplashImageUrl(String splashImage) {
        // Appends with a comma separator and no duplicate check, so adding the same URL twice
        // stores it twice; an empty list stores the URL alone.
        String splashImageUrl = getSplashImageUrls();
        if (TextUtils.isEmpty(splashImageUrl)) {
            putString(KEY_SPLASH_IMG_URL_LIST, splashImage);
        } else {
            putString(KEY_SPLASH_IMG_URL_LIST, splashImageUrl + "," + splashImage);
        }
    }

    //广告图
    public void clearSplashImageUrls() {
        // Clears by writing an empty string, which getSplashImageUrls returns just as it would for
        // an unset key.
        putString(KEY_SPLASH_IMG_URL_LIST, "");
    }

}
