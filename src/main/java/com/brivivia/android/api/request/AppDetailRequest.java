/*
 * Fetches the detail of one app with command 10106 and keeps the parsed parts for the caller.
 * requestAppDetail builds a single parameter table and sends it through the base request, with
 * PathProvider giving the URL. When the 10106 response arrives, handleSuccess splits its JSON into
 * the app, its activity tags, related apps, gift tags and share data. The getters return these
 * only after a successful parse.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.TagInfo;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.ShareInfo;
import com.brivivia.sdk.common.model.GameTagInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailRequest extends ErrorHandler {

    private AppInfo app;
    private List<AppInfo> relatedApps;
    private List<GameTagInfo> gifts;
    private ShareInfo shareData;

    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        // Only a non-empty payload for 10106 is parsed. Other command ids return true untouched,
        // and a 10106 response returns false whether parsing worked or not.
        if (cmdId == 10106 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                setApp(AppInfo.fromJson(jsonObject.getString("app")));
                // getApp() returns the object set on the line above, so the activity list is
                // attached to the app that was just parsed.
                getApp().setActivityList(TagInfo.fromJsonList(jsonObject.getString("message")));
                setRelatedApps(AppInfo.listFromJson(jsonObject.getString("relatelist")));
                setGifts(GameTagInfo.listFromJson(jsonObject.getString("giftlist")));
                setShareData(ShareInfo.fromJson(jsonObject.getString("sharedata")));
                setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * 请求应用详情
     */
    public AppDetailRequest requestAppDetail(String appId) {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10106);
        // Hashtable rejects null values, so concatenating with an empty string keeps put from
        // throwing; a null appId is sent as the text "null".
        params.put("id", "" + appId);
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

    public AppInfo getApp() {
        return app;
    }

    public void setApp(AppInfo app) {
        this.app = app;
    }

    public List<AppInfo> getRelatedApps() {
        return relatedApps;
    }

    public void setRelatedApps(List<AppInfo> relatedApps) {
        this.relatedApps = relatedApps;
    }

    public List<GameTagInfo> getGifts() {
        return gifts;
    }

    public void setGifts(List<GameTagInfo> gifts) {
        this.gifts = gifts;
    }

    public ShareInfo getShareData() {
        return shareData;
    }

    public void setShareData(ShareInfo shareData) {
        this.shareData = shareData;
    }
}
