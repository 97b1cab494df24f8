/*
 * Performs the sign-in command 10302 and reads index, score and tip from the reply. requestSignIn
 * sends a bare command table, with PathProvider giving the base URL. handleSuccess fills the
 * fields that the getters return, and they keep their defaults of 0 and null until a reply parses.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class SignResultRequest extends ErrorHandler {

    /**
     * Results of the sign-in command 10302, filled by handleSuccess.
     */
    private int index;
    private int score;
    private String tip;

    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        // Other command ids return true untouched. A 10302 reply with data returns false even when
        // its JSON cannot be parsed.
        if (cmdId == 10302 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // optInt and optString do not throw for missing keys and give 0 or an empty
                // string, so only malformed JSON reaches the catch block.
                setIndex(jsonObject.optInt("index"));
                setScore(jsonObject.optInt("score"));
                setTip(jsonObject.optString("tip"));
                setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * 请求签到结果
     */
    public SignResultRequest requestSignIn() {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10302);
        requests.add(params);
        sendRequest(new PathProvider(), requests);
        return this;
    }

    class PathProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
