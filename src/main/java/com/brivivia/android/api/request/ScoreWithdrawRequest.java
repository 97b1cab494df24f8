/*
 * Submits a score for withdrawal as command 11106. It reads back a state, a message and the
 * remaining score, and marks success once all of them are parsed.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分提现
 */
public class ScoreWithdrawRequest extends ErrorHandler {

    /**
     * Both fields stay 0 until a 11106 reply with data is parsed.
     */
    private int state;
    private long leftScore;

    public ScoreWithdrawRequest submitScore(long score) {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 11106);
        param.put("score", score);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (cmd == 11106 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                state = obj.optInt("state");
                String message = obj.optString("message");
                // A non-empty "message" in the data is used. Otherwise optString gives "" and the
                // envelope msg is kept.
                setMessage(TextUtils.isEmpty(message) ? msg : message);
                // getLong throws when "leftscore" is missing or not numeric. success then stays
                // unset, although state and message are already assigned.
                leftScore = obj.getLong("leftscore");
                setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For command 11106 with data, false is returned whether parsing succeeded or not.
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

    public int getState() {
        return state;
    }

    public long getLeftScore() {
        return leftScore;
    }
}
