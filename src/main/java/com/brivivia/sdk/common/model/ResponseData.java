/*
 * Holds one list entry that Gson fills from the annotated keys. It has no setters, and absent keys
 * leave null or 0.
 */
package com.brivivia.sdk.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 公告/消息列表项, with an optional jump action.
 */
public class ResponseData {

    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private String date;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("actiontext")
    private String actionText;

    /**
     * A nested object that Gson decodes as an ActionObject. It is null when the entry has no
     * action key.
     */
    @SerializedName("action")
    private ActionObject action;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActionText() {
        return actionText;
    }

    public ActionObject getAction() {
        return action;
    }
}
