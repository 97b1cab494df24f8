/*
 * Loads a page of UserCoinInfo as command 10203 through ListRequest. When withSetting is true, the
 * same call also adds a 10204 map carrying set. The 10204 reply's state is captured in
 * onDataParsed.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.UserCoinInfo;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏排行列表；withSetting 时先带上设置命令 10204
 */
public class SettingRequest extends ListRequest<UserCoinInfo> {

    /**
     * -1: 未收到 10204 的结果
     */
    private int state = -1;

    public SettingRequest loadSetting(int page, String lastId, int pageSize, boolean withSetting, int set) {
        if (withSetting) {
            Hashtable<String, Object> ht = new Hashtable<String, Object>();
            ht.put("cmd", 10204);
            ht.put("set", set);
            addRequest(ht);
        }
        requestList(10203, page, lastId, pageSize, UserCoinInfo.class);
        return this;
    }

    @Override
    protected void onDataParsed(int cmd, String result, String msg) {
        if (cmd == 10204 && !TextUtils.isEmpty(result)) {
            try {
                // optInt falls back to 0 when "state" is missing, so such a reply reads as 0, not
                // -1. A JSONException leaves state at -1.
                state = new JSONObject(result).optInt("state", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int getState() {
        return state;
    }
}
