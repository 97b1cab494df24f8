/*
 * Reads the user's score summary with command 11105: a description, a numeric score, an optional
 * list of settle accounts and whether a phone is verified. requestScore sends a bare command table
 * with the base URL. handleSuccess parses the reply into fields read through the getters.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.SettleAccount;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户积分
 */
public class UserScoreRequest extends ErrorHandler {

    private String desc;
    /**
     * Held as a long because the reply is read with optLong.
     */
    private long score;
    private List<SettleAccount> settleAccounts;
    private boolean phoneVerified;

    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        if (cmdId == 11105 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                setDesc(jsonObject.optString("desc"));
                setScore(jsonObject.optLong("score"));
                // isNull is true for a missing key or a JSON null. When the reply has no list,
                // settleAccounts keeps its previous value, which is null on a fresh instance.
                if (!jsonObject.isNull("settleaccount")) {
                    setSettleAccounts(SettleAccount.fromJsonList(jsonObject.getString("settleaccount")));
                }
                // getInt throws when isphone is missing or not numeric. The catch then logs it and
                // success stays unset, but desc, score and any accounts already set remain.
                setPhoneVerified(jsonObject.getInt("isphone") == 1);
                setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * 请求详情
     */
    public UserScoreRequest requestScore() {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 11105);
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

    public void setScore(long score) {
        this.score = score;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSettleAccounts(List<SettleAccount> settleAccounts) {
        this.settleAccounts = settleAccounts;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public long getScore() {
        return score;
    }

    public String getDesc() {
        return desc;
    }

    public List<SettleAccount> getSettleAccounts() {
        return settleAccounts;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }
}
