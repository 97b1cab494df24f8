/*
 * Loads score details in one batch of three commands: 10306 gives the current score, 10304 a tip
 * and a bonus score, and 10301 the list of LotteryPrize levels. handleSuccess sorts each reply by
 * command number into its own field. Only the 10301 reply marks the request successful. Score and
 * tip can therefore be filled while success stays unset, or the reverse.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.model.LotteryPrize;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分、说明、档位等信息
 */
public class ScoreInfoRequest extends ErrorHandler {
    private String tip;
    private int score;
    private int bonusScore;
    /**
     * Fields keep their Java defaults, 0 or null, until the matching reply arrives.
     */
    private List<LotteryPrize> scoreItems;

    public ScoreInfoRequest load() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10306);
        list.add(param);
        param = new Hashtable<>();
        param.put("cmd", 10304);
        list.add(param);
        param = new Hashtable<>();
        param.put("cmd", 10301);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setScoreItems(List<LotteryPrize> scoreItems) {
        this.scoreItems = scoreItems;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (!TextUtils.isEmpty(data)) {
            if (cmd == 10306) {
                try {
                    // optInt yields 0 when the score key is missing or not numeric, so a missing
                    // score reads as 0 rather than failing.
                    setScore(new JSONObject(data).optInt("score"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (cmd == 10304) {
                try {
                    JSONObject obj = new JSONObject(data);
                    setTip(obj.optString("tip"));
                    // Replies 10304 and 10306 both use the key score, but here it fills bonusScore
                    // rather than score.
                    setBonusScore(obj.optInt("score"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (cmd == 10301) {
                setScoreItems(LotteryPrize.parseList(data));
                setSuccess(true);
            }
        }
        // Every reply returns true, including those with empty data, which are skipped.
        return true;
    }

    class UrlProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public int getScore() {
        return score;
    }

    public void setBonusScore(int bonusScore) {
        this.bonusScore = bonusScore;
    }

    public String getTip() {
        return tip;
    }

    public int getBonusScore() {
        return bonusScore;
    }

    public List<LotteryPrize> getScoreItems() {
        return scoreItems;
    }
}
