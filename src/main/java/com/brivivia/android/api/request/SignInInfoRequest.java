/*
 * Loads the sign-in page state with command 10305: total score, score for signing in, today's
 * state, two tip texts and the list of SignInDay entries. handleSuccess reads all of them from one
 * reply object. It marks success only after every field has parsed.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.model.SignInDay;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInInfoRequest extends ErrorHandler {

    /**
     * score is a long read with optLong, while the other numbers are ints.
     */
    private long score;
    private List<SignInDay> signInList;

    private int signInScore;
    private String tip;
    private String signInTip;
    private int todayState;

    public SignInInfoRequest load() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10305);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    public void setSignInScore(int signInScore) {
        this.signInScore = signInScore;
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
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (cmd == 10305 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject dataObj = new JSONObject(data);
                // The opt calls fall back to 0 or an empty string for missing keys, so these five
                // setters run even on a partial reply.
                setScore(dataObj.optLong("score"));
                setSignInScore(dataObj.optInt("signinsorce"));
                setTodayState(dataObj.optInt("todaystate"));
                setTip(dataObj.optString("tip"));
                setSignInTip(dataObj.optString("signintip"));
                // getString throws JSONException when signinlist is absent, and the catch then
                // skips setSuccess, yet the five values above stay set. Example: a reply with
                // score 120 and no signinlist leaves getScore at 120 and success unset.
                setSignInList(SignInDay.parseList(dataObj.getString("signinlist")));

                this.setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // false is returned for a 10305 reply with data whatever the parse outcome; true for
            // anything else.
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

    public long getScore() {
        return score;
    }

    public void setTodayState(int todayState) {
        this.todayState = todayState;
    }

    public void setSignInTip(String signInTip) {
        this.signInTip = signInTip;
    }

    public int getSignInScore() {
        return signInScore;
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
}
