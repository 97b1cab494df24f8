/*
 * Builds the parameter map for page and data events named by callers, then passes the app context,
 * event name and map to b.a. The shorter overloads fill missing arguments with empty strings.
 */
package com.brivivia.android.common.stat;

import android.app.Activity;
import android.text.TextUtils;

import com.b.a.b;
import com.brivivia.android.ThisApplication;
import com.brivivia.framework.manager.ActivityStack;

import java.util.HashMap;

public class EventReporter {

    /**
     * 页面类事件上报
     */
    public static void reportPageEvent(String event) {
        reportPageEvent(event, "", "");
    }

    public static void reportPageEvent(String event, String pageId) {
        reportPageEvent(event, pageId, "");
    }

    /**
     * Empty or null pageId and pageType are left out of the map. "position" is added only when an
     * activity is on top, so reportPageEvent("X") sends at most that one entry.
     */
    public static void reportPageEvent(String event, String pageId, String pageType) {
        HashMap<String, String> map = new HashMap<>();
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            map.put("position", activity.getLocalClassName());
        }
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageId", pageId);
        }
        if (!TextUtils.isEmpty(pageType)) {
            map.put("pageType", pageType);
        }
        b.a(ThisApplication.getAppContext(), event, map);
    }

    /**
     * 数据类事件上报
     */
    public static void reportDataEvent(String event) {
        reportDataEvent(event, "");
    }

    public static void reportDataEvent(String event, String dataId) {
        reportDataEvent(event, dataId, "");
    }

    /**
     * Follows the same map rules as reportPageEvent, with dataId and dataName in place of pageId
     * and pageType.
     */
    public static void reportDataEvent(String event, String dataId, String dataName) {
        HashMap<String, String> map = new HashMap<>();
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            map.put("position", activity.getLocalClassName());
        }
        if (!TextUtils.isEmpty(dataId)) {
            map.put("dataId", dataId);
        }
        if (!TextUtils.isEmpty(dataName)) {
            map.put("dataName", dataName);
        }
        b.a(ThisApplication.getAppContext(), event, map);
    }
}
