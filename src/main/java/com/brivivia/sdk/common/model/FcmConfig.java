/*
 * Holds a configuration of state, interval, type and tip that Gson reads from the "fcm…" JSON
 * keys. It is Serializable rather than Parcelable, so it moves as a Java-serialized object. The
 * state, type and tip fields have setters, while interval can only be read.
 */
package com.brivivia.sdk.common.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * @类描述 防沉迷配置
 *
 *
 */

public class FcmConfig implements Serializable {

    /**
     * Creates a new Gson each time. Missing integer keys stay 0 and a missing tip stays null.
     */
    public static FcmConfig fromJson(String json) {
        return new Gson().fromJson(json, FcmConfig.class);
    }

    @SerializedName("fcmstate")
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @SerializedName("fcminterval")
    private int interval;

    @SerializedName("fcmtype")
    private int type;

    public int getInterval() {
        return interval;
    }

    public void setType(int type) {
        this.type = type;
    }

    @SerializedName("fcmtip")
    private String tip;

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public String getTip() {
        return tip;
    }
}
