/*
 * Submits a score amount as command 11107 and reads the reply's state and money string. The long
 * token is stored before sending, is not sent, and comes back unchanged through getBalance.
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
 * 积分换算人民币
 */
public class ScoreExchangeRequest extends ErrorHandler {

    private int state;
    /**
     * Kept as the string the server sends; no number parsing is done here.
     */
    private String money;
    /**
     * 发起请求时的标记，原样返回给调用方用于丢弃过期结果
     */
    private long balance;

    public ScoreExchangeRequest submitScore(long score, long token) {
        // Stored before sendRequest, so it is already in place whenever the reply is handled.
        balance = token;
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 11107);
        param.put("score", score);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (cmd == 11107 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                state = obj.optInt("state");
                // getString throws when "money" is absent, which skips setMessage and setSuccess
                // while state is already set.
                money = obj.getString("money");
                // Uses the envelope msg as is. The withdraw and exchange requests prefer a
                // "message" field from the data instead.
                setMessage(msg);
                setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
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

    public String getMoney() {
        return money;
    }

    public long getBalance() {
        return balance;
    }
}
