/*
 * Loads the user center with command 13101, optionally for another user id. It fills user info
 * plus three NoticeInfo lists from one reply object. handleSuccess parses userinfo with optString
 * and two lists with getString, and reads the fulicenter list only if that key exists. Success is
 * set once all reads complete without a JSONException.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.model.NoticeInfo;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.account.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterRequest extends ErrorHandler {

    private UserInfo userInfo;

    private List<NoticeInfo> gameHistory;
    private List<NoticeInfo> rankList;

    private List<NoticeInfo> welfareList;

    public UserCenterRequest loadUserCenter(String ouserid) {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 13101);
        // An empty or null ouserid is left out of the map, which also keeps a null out of the
        // Hashtable; the request then carries only the command.
        if (!TextUtils.isEmpty(ouserid)) {
            param.put("ouserid", ouserid);
        }
        list.add(param);

        sendRequest(new UrlProvider(), list);
        return this;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    public void setGameHistory(List<NoticeInfo> gameHistory) {
        this.gameHistory = gameHistory;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (cmd == 13101 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject objTheme = new JSONObject(data);
                setUserInfo(UserInfo.fromJson(objTheme.optString("userinfo")));
                // getString throws if either of these keys is missing. The catch then skips
                // setSuccess, though userInfo has already been set.
                setRankList(NoticeInfo.fromJsonList(objTheme.getString("gamehistory")));
                setWelfareList(NoticeInfo.fromJsonList(objTheme.getString("ranklist")));
                // Without a fulicenter key, the field filled from it keeps its earlier value,
                // which is null on a fresh request.
                if (objTheme.has("fulicenter")) {
                    setGameHistory(NoticeInfo.fromJsonList(objTheme.getString("fulicenter")));
                }

                this.setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Every reply returns true, whether it was handled or not.
        return true;
    }


    public List<NoticeInfo> getGameHistory() {
        return gameHistory;
    }

    public void setRankList(List<NoticeInfo> rankList) {
        this.rankList = rankList;
    }

    public List<NoticeInfo> getRankList() {
        return rankList;
    }

    class UrlProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }


    public void setWelfareList(List<NoticeInfo> welfareList) {
        this.welfareList = welfareList;
    }

    public List<NoticeInfo> getWelfareList() {
        return welfareList;
    }
}
