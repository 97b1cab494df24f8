/*
 * Sends sign-in command 10303 and exposes the reply's fields. requestSignIn sends a one-command
 * batch. handleSuccess parses the JSON reply into state, score, tip, tomorrow score, today state,
 * sign-in tip and the day list, and the getters read them back. Success is set only when every
 * field has parsed.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.model.SignInDay;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

/**
 * 签到
 */

public class SignInRequest extends ErrorHandler {

    /**
     * Filled from the required "state" key; the scalar fields after it fall back to defaults when
     * their keys are absent.
     */
    private int state;
    private long score;
    private String tip;
    /**
     * Parsed from the required "signinlist" key; null until a full reply parses.
     */
    private List<SignInDay> signInList;
    private int todayState;
    private int tomorrowScore;
    private String signInTip;

    public SignInRequest() {

    }

    public SignInRequest requestSignIn() {

        ArrayList<Hashtable<String, Object>> mRequestDataList = new ArrayList<>();
        Hashtable<String, Object> ht;

        ht = new Hashtable<String, Object>();
        ht.put("cmd", 10303);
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

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setSignInList(List<SignInDay> signInList) {
        this.signInList = signInList;
    }

    @Override
    protected boolean handleSuccess(int cmd, String result, String msg) {
        switch (cmd) {
            case 10303:

                if (!TextUtils.isEmpty(result)) {
                    // 解析
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        // getInt throws when "state" is missing, so no later field is set and
                        // success stays false.
                        setState(jsonObject.getInt("state"));
                        // optInt returns an int, widened to long for score. Absent keys give 0, or
                        // an empty string for optString.
                        setScore(jsonObject.optInt("score"));
                        setTip(jsonObject.optString("tip"));
                        // The key is read exactly as "tomorrowsorce"; a reply without that key
                        // leaves tomorrowScore at 0.
                        setTomorrowScore(jsonObject.optInt("tomorrowsorce"));
                        setTodayState(jsonObject.optInt("todaystate"));
                        setSignInTip(jsonObject.optString("signintip"));

                        // getString is required here: a missing "signinlist" throws after the
                        // scalar fields were already set, leaving success false.
                        List<SignInDay> list = SignInDay.parseList(jsonObject.getString("signinlist"));
                        setSignInList(list);
                        setSuccess(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A non-empty 10303 result returns false whether parsing succeeded or not;
                    // empty results and other commands return true.
                    return false;
                }

                break;
            default:

                break;
        }
        return true;
    }

    public int getState() {
        return state;
    }


    public void setTomorrowScore(int tomorrowScore) {
        this.tomorrowScore = tomorrowScore;
    }

    public void setSignInTip(String signInTip) {
        this.signInTip = signInTip;
    }

    public long getScore() {
        return score;
    }

    public void setTodayState(int todayState) {
        this.todayState = todayState;
    }

    public int getTomorrowScore() {
        return tomorrowScore;
    }

    public String getTip() {
        return tip;
    }

    public String getSignInTip() {
        return signInTip;
    }

    public int getTodayState() {
        return todayState;
    }

    public List<SignInDay> getSignInList() {
        return signInList;
    }

    class ApiTask extends CommonParams {
        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
