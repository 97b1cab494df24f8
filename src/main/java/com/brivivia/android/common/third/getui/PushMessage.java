/*
 * Gson model of one pushed JSON payload, built by parse.
 */
package com.brivivia.android.common.third.getui;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 个推透传消息
 */
public class PushMessage {

    /**
     * 0, 1, 1000: MainActivityPushHandler
     */
    @SerializedName("type")
    private int type;
    @SerializedName("action")
    private int action;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /**
     * URL 编码的 ActionObject JSON，作为 MainActivity 的 "jump" 参数
     */
    @SerializedName("jump")
    private String jump;
    /**
     * 指定接收的用户，为空时发给所有用户
     */
    @SerializedName("userid")
    private String userId;
    /**
     * Marked transient, so Gson neither reads nor writes it. It is only set after parsing, through
     * setMessageId.
     */
    private transient String messageId;

    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
     * JSON.
     */
    public static PushMessage parse(String json) {
        return new Gson().fromJson(json, PushMessage.class);
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJump() {
        return jump;
    }

    public String getUserId() {
        return userId;
    }
}
