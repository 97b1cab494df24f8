package com.brivivia.sdk.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 应用配置 (cmd 802): numbered switches and texts, the login notice, the real-name page text.
 */
public class AppConfig {

    @SerializedName("configint1")
    private int configInt1;

    @SerializedName("configint2")
    private int configInt2;

    @SerializedName("configint3")
    private int configInt3;

    @SerializedName("configint4")
    private int configInt4;

    @SerializedName("configint5")
    private int configInt5;

    @SerializedName("configint6")
    private int configInt6;

    @SerializedName("configint7")
    private int configInt7;

    @SerializedName("configtext1")
    private String configText1;

    @SerializedName("configtext2")
    private String configText2;

    @SerializedName("configtext3")
    private String configText3;

    @SerializedName("configtext4")
    private String configText4;

    @SerializedName("configtext5")
    private String configText5;

    @SerializedName("configtext6")
    private String configText6;

    @SerializedName("noticeurl")
    private String noticeUrl;

    @SerializedName("noticestate")
    private int noticeState;

    @SerializedName("noticecontent")
    private String noticeContent;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    public int getConfigInt1() {
        return configInt1;
    }

    public int getConfigInt2() {
        return configInt2;
    }

    public int getConfigInt3() {
        return configInt3;
    }

    public int getConfigInt4() {
        return configInt4;
    }

    public int getConfigInt5() {
        return configInt5;
    }

    public int getConfigInt6() {
        return configInt6;
    }

    public int getConfigInt7() {
        return configInt7;
    }

    public String getConfigText1() {
        return configText1;
    }

    public String getConfigText2() {
        return configText2;
    }

    public String getConfigText3() {
        return configText3;
    }

    public String getConfigText4() {
        return configText4;
    }

    public String getConfigText5() {
        return configText5;
    }

    public String getConfigText6() {
        return configText6;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public int getNoticeState() {
        return noticeState;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
