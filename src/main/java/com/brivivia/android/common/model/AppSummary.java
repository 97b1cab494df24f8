/*
 * Plain holder for an app's id, names, icon and description that Gson fills from JSON keys; it has
 * no setters or Parcel support, and keys missing from the JSON leave appId at 0 and the strings
 * null.
 */
package com.brivivia.android.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * App的概要信息实体类【简单信息】
 */
public class AppSummary {
    @SerializedName("appid")
    private int appId;

    @SerializedName("appname")
    private String appName;

    @SerializedName("apptypename")
    private String appTypeName;

    @SerializedName("icon")
    private String icon;

    @SerializedName("desc")
    private String desc;

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }
}
