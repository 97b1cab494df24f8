/*
 * Fetches the home screen with one command, 10101. In handleSuccess it splits the JSON data into
 * activities, roll messages, apps and a title string, which callers read through the getters once
 * the reply is handled. Success is set only when every part parses without a JSONException.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.ActivityInfo;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.RollMessage;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：推荐活动、滚动消息、福利推荐游戏
 */
public class HomeRequest extends ErrorHandler {

    /**
     * All four fields stay null until a 10101 reply with non-empty data has been parsed.
     */
    private List<ActivityInfo> recommendList;
    private List<RollMessage> tagList;
    private List<AppInfo> appList;
    private String extInfo;

    public HomeRequest loadHome() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10101);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        // Replies for other commands, or with empty data, skip parsing and return true.
        if (cmd == 10101 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                recommendList = ActivityInfo.listFromJson(obj.optString("recommendlist"));
                // The anonymous TypeToken subclass keeps the generic List<RollMessage> type, so
                // Gson builds RollMessage elements rather than plain maps.
                tagList = new Gson().fromJson(obj.optString("taglist"), new TypeToken<List<RollMessage>>() {
                }.getType());
                appList = AppInfo.listFromJson(obj.optString("applist"));
                // 福利推荐的标题
                extInfo = obj.optString("extinfo");
                // Reached only when nothing above threw. On a JSONException, fields assigned
                // before the failure keep their new values while success stays unset.
                setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For command 10101 with data, false is returned whether parsing succeeded or not.
            return false;
        }
        return true;
    }

    class UrlProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public List<ActivityInfo> getRecommendList() {
        return recommendList;
    }

    public List<RollMessage> getTagList() {
        return tagList;
    }

    public List<AppInfo> getAppList() {
        return appList;
    }

    public String getExtInfo() {
        return extInfo;
    }
}
