/*
 * Loads the task home as command 11101 and reads the current score, a title message and the task
 * list from the reply. Success is set only once the task list is parsed; the getters return
 * defaults or null before that.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.TaskInfo;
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
 * 赚积分首页：任务列表和当前积分
 */
public class TaskListRequest extends ErrorHandler {

    /**
     * score stays 0 and the other two stay null until a 11101 reply with data is parsed.
     */
    private List<TaskInfo> taskList;
    private long score;
    private String titleMessage;

    public TaskListRequest loadTasks() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 11101);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (cmd == 11101 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                // optLong gives 0 when "score" is missing, and optString gives "" for a missing
                // "titlemessage".
                score = obj.optLong("score");
                titleMessage = obj.optString("titlemessage");
                // getString throws when "tasklist" is absent, which skips setSuccess after score
                // and titleMessage are already set. The TypeToken keeps the List<TaskInfo> element
                // type for Gson.
                taskList = new Gson().fromJson(obj.getString("tasklist"), new TypeToken<List<TaskInfo>>() {
                }.getType());
                setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For command 11101 with data, false is returned whether parsing succeeded or not.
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

    public List<TaskInfo> getTaskList() {
        return taskList;
    }

    public long getScore() {
        return score;
    }

    public String getTitleMessage() {
        return titleMessage;
    }
}
