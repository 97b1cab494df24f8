/*
 * Asks the server, with command 12105, how much score a given money amount earns, and stores the
 * scoreobtain value from the reply.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 按金额获取可得积分
 */
public class ScoreObtainRequest extends ErrorHandler {

    private int scoreObtained;

    public int getScoreObtained() {
        return scoreObtained;
    }

    public ScoreObtainRequest obtainScore(int money) {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 12105);
        // money is boxed to Integer in the map, so unlike string parameters it cannot be null.
        param.put("money", money);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (cmd == 12105 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                // optInt gives 0 if scoreobtain is absent, so a zero result can mean either no
                // score or no key.
                setScoreObtained(obj.optInt("scoreobtain"));
                this.setSuccess(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // false is returned after any 12105 reply with data, even when parsing threw; true
            // otherwise.
            return false;
        } else {
            return true;
        }
    }

    class UrlProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public void setScoreObtained(int scoreObtained) {
        this.scoreObtained = scoreObtained;
    }
}
