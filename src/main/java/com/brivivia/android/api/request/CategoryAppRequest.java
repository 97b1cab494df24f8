/*
 * Loads a page of AppInfo items as command 10109. When the base list parsing succeeds, it also
 * reads the "applist" array from the same data into appList.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.AppInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页H5游戏列表，第一页附带最近在玩的游戏
 */
public class CategoryAppRequest extends ListRequest<AppInfo> {

    private List<AppInfo> appList;

    public CategoryAppRequest loadPage(int page, String lastId, int pageSize) {
        requestList(10109, page, lastId, pageSize, AppInfo.class);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        // The base class parses the page first. isSuccess then reflects that result, so appList is
        // only read after a good parse.
        super.handleSuccess(cmd, data, msg);
        if (cmd == 10109 && isSuccess()) {
            try {
                appList = AppInfo.listFromJson(new JSONObject(data).optString("applist"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Null until a 10109 reply has been parsed successfully.
     */
    public List<AppInfo> getAppList() {
        return appList;
    }
}
