/*
 * Sends a setting value with command 10204 and reads back the state the server reports.
 * requestSetting sends a one-command batch. handleSuccess parses the reply into setting, which
 * getSetting returns.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

public class SaveSettingRequest extends ErrorHandler {
    /**
     * 0 until a reply is parsed; it is also 0 when the reply has no "state" key.
     */
    private int setting;

    public int getSetting() {
        return setting;
    }

    public SaveSettingRequest() {
    }

    public SaveSettingRequest requestSetting(int set) {

        ArrayList<Hashtable<String, Object>> mRequestDataList = new ArrayList<>();
        Hashtable<String, Object> ht;

        ht = new Hashtable<String, Object>();
        ht.put("cmd", 10204);
        ht.put("set", set);
        mRequestDataList.add(ht);

        sendRequest(new ApiTask(), mRequestDataList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String result, String msg) {
        switch (cmd) {
            case 10204:
                if (!TextUtils.isEmpty(result)) {
                    // 解析
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optInt defaults to 0, so {"state":1} gives 1 and {} gives 0.
                        setSetting(jsonObject.optInt("state", 0));
                        setSuccess(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                break;
        }
        return true;
    }

    public void setSetting(int setting) {
        this.setting = setting;
    }

    class ApiTask extends CommonParams {
        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
