/*
 * Holds one shared, lazily created SdkContext that other code fills through the setters with
 * parsed models and switches such as enabled, and reads back through the getters. Every model
 * field starts null and enabled starts false until something sets it. The getConfigInt and
 * getConfigText methods delegate to appConfig and fall back to fixed defaults while it is unset,
 * so callers can read them before setAppConfig runs. Setters replace the whole object reference,
 * and getters hand back that same reference.
 */
package com.brivivia.sdk.common.context;

import com.brivivia.sdk.common.model.AppConfig;
import com.brivivia.sdk.common.model.AppInfo;
import com.brivivia.sdk.common.model.ApplyRecord;
import com.brivivia.sdk.common.model.BannerInfo;
import com.brivivia.sdk.common.model.CouponGiftInfo;
import com.brivivia.sdk.common.model.HomeTipInfo;
import com.brivivia.sdk.common.model.SdkSettings;
import com.brivivia.sdk.common.model.ServiceContact;
import com.brivivia.sdk.common.model.UpdateConfig;

/**
 * sdk配置上下文
 */
public class SdkContext {

    /**
     * 单例入口
     */
    private static SdkContext instance;

    /**
     * Public and also written by setEnabled, so callers may set it either way. Stays false until
     * one of them runs.
     */
    public boolean enabled;

    private SdkSettings settings;

    /**
     * 礼券领取信息
     */
    public CouponGiftInfo giftInfo;

    /**
     * 礼券领取信息（备用）
     */
    public CouponGiftInfo giftInfoAlt;

    private ServiceContact userProfile;

    private ApplyRecord serverConfig;

    public AppInfo downloadLink;

    private AppConfig appConfig;

    private BannerInfo clientConfig;

    private HomeTipInfo homeTip;

    private UpdateConfig updateConfig;

    /**
     * The class lock ensures two threads calling this first at the same time still get one
     * instance. After that, every call returns the same object, and nothing here clears it.
     */
    public static synchronized SdkContext getInstance() {
        if (instance == null) {
            instance = new SdkContext();
        }
        return instance;
    }

    public void setSettings(SdkSettings settings) {
        this.settings = settings;
    }

    public void setGiftInfo(CouponGiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setDownloadLink(AppInfo downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setClientConfig(BannerInfo clientConfig) {
        this.clientConfig = clientConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setHomeTip(HomeTipInfo homeTip) {
        this.homeTip = homeTip;
    }

    public void setUpdateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
    }

    public void setServerConfig(ApplyRecord serverConfig) {
        this.serverConfig = serverConfig;
    }

    public void setUserProfile(ServiceContact userProfile) {
        this.userProfile = userProfile;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ServiceContact getUserProfile() {
        return userProfile;
    }

    public void setGiftInfoAlt(CouponGiftInfo giftInfoAlt) {
        this.giftInfoAlt = giftInfoAlt;
    }

    public ApplyRecord getServerConfig() {
        return serverConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Returns 0 while appConfig is null, so a configured value of 0 looks the same as "not
     * configured yet". getConfigInt2 to getConfigInt6 follow the same rule.
     */
    public int getConfigInt1() {
        return appConfig != null ? appConfig.getConfigInt1() : 0;
    }

    public int getConfigInt2() {
        return appConfig != null ? appConfig.getConfigInt2() : 0;
    }

    public int getConfigInt3() {
        return appConfig != null ? appConfig.getConfigInt3() : 0;
    }

    public int getConfigInt4() {
        return appConfig != null ? appConfig.getConfigInt4() : 0;
    }

    public int getConfigInt5() {
        return appConfig != null ? appConfig.getConfigInt5() : 0;
    }

    public int getConfigInt6() {
        return appConfig != null ? appConfig.getConfigInt6() : 0;
    }

    /**
     * Unlike the other int getters, this one falls back to 5 rather than 0 when appConfig has not
     * been set.
     */
    public int getConfigInt7() {
        return appConfig != null ? appConfig.getConfigInt7() : 5;
    }

    /**
     * Returns "" only while appConfig is null. Once it is set, the value comes straight from
     * AppConfig as it stands, and the other text getters behave the same way.
     */
    public String getConfigText1() {
        return appConfig != null ? appConfig.getConfigText1() : "";
    }

    public String getConfigText2() {
        return appConfig != null ? appConfig.getConfigText2() : "";
    }

    public String getConfigText3() {
        return appConfig != null ? appConfig.getConfigText3() : "";
    }

    public String getConfigText4() {
        return appConfig != null ? appConfig.getConfigText4() : "";
    }

    public String getConfigText5() {
        return appConfig != null ? appConfig.getConfigText5() : "";
    }

    public String getConfigText6() {
        return appConfig != null ? appConfig.getConfigText6() : "";
    }

    public SdkSettings getSettings() {
        return settings;
    }

    public BannerInfo getClientConfig() {
        return clientConfig;
    }

    public CouponGiftInfo getGiftInfo() {
        return giftInfo;
    }

    public CouponGiftInfo getGiftInfoAlt() {
        return giftInfoAlt;
    }

    public AppInfo getDownloadLink() {
        return downloadLink;
    }

    public HomeTipInfo getHomeTip() {
        return homeTip;
    }

    public UpdateConfig getUpdateConfig() {
        return updateConfig;
    }

}
