package com.brivivia.sdk.common.model;

import com.a.a.a.c;
import com.a.a.e;

import java.io.Serializable;

/**
 * @类描述 防沉迷配置
 *
 *
 */

public class FcmConfig implements Serializable {

    public static FcmConfig fromJson(String json) {
        return new e().a(json, FcmConfig.class);
    }

    @c(a = "fcmstate")
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @c(a = "fcminterval")
    private int interval;

    @c(a = "fcmtype")
    private int type;

    /**
     * Value of "fcminterval" as parsed; no unit conversion is done here.
     */
    public int getInterval() {
        return interval;
    }

    public void setType(int type) {
        this.type = type;
    }

    @c(a = "fcmtip")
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
