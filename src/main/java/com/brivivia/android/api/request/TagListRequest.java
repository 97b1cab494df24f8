/*
 * Asks for area data as command 10603 and writes it into GameConfig's static fields. Every reader
 * of GameConfig sees the new lists once the reply is handled.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 省市数据：data 为 {省: [市, ...], ...}，按服务端顺序填入 GameConfig.tagList / tagMap
 */
public class TagListRequest extends ErrorHandler {

    public TagListRequest loadTags() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10603);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (cmd == 10603 && !TextUtils.isEmpty(data)) {
            // LinkedHashMap keeps keys in the order Gson reads them from the JSON, so tagList
            // follows the server's order.
            LinkedHashMap<String, List<String>> areas = new Gson().fromJson(data,
                    new TypeToken<LinkedHashMap<String, List<String>>>() {
                    }.getType());
            // tagList gets a new list copied from the keys, while tagMap holds the parsed map
            // itself. Both come from the same reply.
            GameConfig.tagList = new ArrayList<>(areas.keySet());
            GameConfig.tagMap = areas;
            setSuccess(true);
            return false;
        }
        return true;
    }

    /**
     * 省市数据已加载
     */
    public boolean hasUpdate() {
        // True only after a 10603 reply with non-empty data has been stored in GameConfig.
        return isSuccess();
    }

    class UrlProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
