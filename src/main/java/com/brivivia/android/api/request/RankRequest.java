/*
 * Loads a page of HomeItemInfo as command 10114 through the base list parsing. On success it also
 * reads two AppInfo ranking lists from the same data.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.HomeItemInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门推荐列表，第一页附带下载榜和充值榜
 */
public class RankRequest extends ListRequest<HomeItemInfo> {

    /**
     * Both lists stay null until a successful 10114 reply, and each later reply overwrites them.
     */
    private List<AppInfo> downRankList;
    private List<AppInfo> payRankList;

    public RankRequest loadPage(int page, String lastId, int pageSize) {
        requestList(10114, page, lastId, pageSize, HomeItemInfo.class);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        // The base parsing runs first; the ranking lists are read only if isSuccess then holds.
        super.handleSuccess(cmd, data, msg);
        if (cmd == 10114 && isSuccess()) {
            try {
                JSONObject obj = new JSONObject(data);
                downRankList = AppInfo.listFromJson(obj.optString("downranklist"));
                payRankList = AppInfo.listFromJson(obj.optString("payranklist"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public List<AppInfo> getDownRankList() {
        return downRankList;
    }

    public List<AppInfo> getPayRankList() {
        return payRankList;
    }
}
