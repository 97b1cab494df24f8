/*
 * Read-only holder that AppUtils.applyServerConfig fills with Gson from the update section of the
 * server config. Absent keys leave null.
 */
package com.brivivia.sdk.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏盒子提示配置 (cmd 802): notice, box package name and its tips, sub-account contact.
 */
public class UpdateConfig {

    @SerializedName("notice")
    private String notice;

    @SerializedName("packagename")
    private String packageName;

    @SerializedName("installedtip")
    private String installedTip;

    @SerializedName("uninstalledtip")
    private String uninstalledTip;

    /**
     * Decoded as a nested ContactInfo object. It is null when the contactinfo key is absent.
     */
    @SerializedName("contactinfo")
    private ContactInfo contactInfo;

    public String getNotice() {
        return notice;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getInstalledTip() {
        return installedTip;
    }

    public String getUninstalledTip() {
        return uninstalledTip;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }
}
