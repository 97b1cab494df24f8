/*
 * Fetches a user's real-name verification record with command 112, sending the username and the
 * encoded token. On a non-empty, parseable reply, handleSuccess copies state, name and idcard into
 * fields and marks success, and the getters expose them afterwards.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求实名认证数据
 */
public class RealNameAuth extends BaseRequest {

    /**
     * Value of the reply's "state" key; it is 0 when that key is missing, because optInt is used.
     */
    private int state;
    private String name;
    private String idcard;

    public RealNameAuth requestRealName(String username, String token) {

        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();

        paramMap.put("cmd", 112);
        paramMap.put("username", username);
        // The token is encoded before sending, and the username must be non-null since Hashtable
        // refuses null values.
        paramMap.put("token", EncodeUtils.encode(token));

        params.add(paramMap);

        sendRequest(new RealNameAuthTask(), params);

        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {

        switch (cmd) {
            case 112:
                try {
                    // Empty data changes nothing. A JSONException comes from the constructor
                    // before any setter runs, so it is printed and leaves the fields and success
                    // as they were.
                    if (!TextUtils.isEmpty(dataStr)) {
                        JSONObject json = new JSONObject(dataStr);
                        setState(json.optInt("state"));
                        // optString gives "" for a missing key, so name and idcard become empty
                        // strings, not null, after a reply that lacks them.
                        setName(json.optString("name"));
                        setIdcard(json.optString("idcard"));

                        setSuccess(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                break;

            default:
                break;
        }

        return true;
    }

    class RealNameAuthTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public int getState() {
        return state;
    }


    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
