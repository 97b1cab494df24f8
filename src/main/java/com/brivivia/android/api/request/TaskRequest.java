/*
 * Sends a task id with command 11110 and stores the returned state, message, score and task info.
 * requestTask sends a one-command batch. handleSuccess parses the reply into the fields, which the
 * getters return.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.model.TaskItem;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

/**
 * 今日领取
 */

public class TaskRequest extends ErrorHandler {

    private int state;
    private long score;
    private String taskMessage;
    /**
     * Null until a reply gets as far as the taskinfo step.
     */
    private TaskItem taskInfo;

    public int getState() {
        return state;
    }

    public TaskRequest requestTask(String taskId) {

        ArrayList<Hashtable<String, Object>> mRequestDataList = new ArrayList<>();
        Hashtable<String, Object> ht;

        ht = new Hashtable<String, Object>();
        ht.put("cmd", 11110);
        // taskId goes into a Hashtable and must be non-null.
        ht.put("id", taskId);
        mRequestDataList.add(ht);

        sendRequest(new ApiTask(), mRequestDataList);
        return this;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setTaskInfo(TaskItem taskInfo) {
        this.taskInfo = taskInfo;
    }

    @Override
    protected boolean handleSuccess(int cmd, String result, String msg) {
        switch (cmd) {
            case 11110:

                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        // state and message use opt reads, so they are set even if a later read
                        // fails.
                        setState(jsonObject.optInt("state"));
                        setTaskMessage(jsonObject.optString("message"));
                        // getLong is required: a missing "score" throws here, so taskInfo and
                        // success are not set. state and message keep the values just read.
                        setScore(jsonObject.getLong("score"));
                        // An absent "taskinfo" passes an empty string to TaskItem.fromJson.
                        setTaskInfo(TaskItem.fromJson(jsonObject.optString("taskinfo")));

                        setSuccess(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Any non-empty 11110 result returns false whatever the parse outcome; other
                    // cases return true.
                    return false;
                }

                break;
            default:

                break;
        }
        return true;
    }

    public long getScore() {
        return score;
    }

    public void setTaskMessage(String taskMessage) {
        this.taskMessage = taskMessage;
    }

    public String getTaskMessage() {
        return taskMessage;
    }

    class ApiTask extends CommonParams {
        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public TaskItem getTaskInfo() {
        return taskInfo;
    }

}
