package com.igexin.sdk.message;

/** Stand-in for Getui's set-tag command result (Getui is not served by any registry). */
public class SetTagCmdMessage extends GTCmdMessage {

    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
