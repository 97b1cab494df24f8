/*
 * Gson model of one rolling home message: an icon URL, two title lines and a nested ActionObject
 * parsed from "actobj". HomeRequest builds a list of these from its "taglist" field.
 */
package com.brivivia.android.common.model;

import com.brivivia.sdk.common.model.ActionObject;
import com.google.gson.annotations.SerializedName;

/**
 * 首页滚动消息
 */
public class RollMessage {

    @SerializedName("iconurl")
    private String iconUrl;
    @SerializedName("title1")
    private String title1;
    @SerializedName("title2")
    private String title2;
    @SerializedName("actobj")
    private ActionObject actionObject;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public ActionObject getActionObject() {
        return actionObject;
    }
}
