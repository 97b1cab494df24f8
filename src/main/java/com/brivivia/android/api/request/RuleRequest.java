/*
 * Asks for one task category's rules as command 11109 with its task type. From the reply it fills
 * the description, score, rule time text, start and end times and the task list for the getters.
 * Success is set only when the task list can be read.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.TaskItem;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赚积分任务分类：规则说明、活动时间和任务列表
 */
public class RuleRequest extends ErrorHandler {

    /**
     * The numeric fields stay 0 and the others stay null until a 11109 reply with data is parsed.
     */
    private List<TaskItem> taskList;
    private String ruleDesc;
    private long score;
    private String ruleTime;
    private long startTime;
    private long endTime;

    public RuleRequest loadRule(int taskType) {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 11109);
        param.put("tasktype", taskType);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        // Replies for other commands, or with empty data, skip parsing and return true.
        if (cmd == 11109 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                ruleDesc = obj.optString("ruledesc");
                // optLong yields 0 for a missing "score", "starttime" or "endtime". A zero
                // therefore means the key was absent or its value was 0.
                score = obj.optLong("score");
                ruleTime = obj.optString("ruletime");
                startTime = obj.optLong("starttime");
                endTime = obj.optLong("endtime");
                // getString throws JSONException when "tasklist" is absent. setSuccess is then
                // skipped, though the scalar fields above are already filled.
                taskList = TaskItem.parseList(obj.getString("tasklist"));
                setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For command 11109 with data, false is returned whether parsing succeeded or not.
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

    public List<TaskItem> getTaskList() {
        return taskList;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public long getScore() {
        return score;
    }

    public String getRuleTime() {
        return ruleTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
