/*
 * Fetches two things in one batched call: command 10608 returns configuration handed to
 * GameConfig, and command 10610 returns the banner list kept for getItems. load builds both
 * parameter maps and sends them through UrlProvider. handleSuccess then sorts each reply by its
 * command number.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.model.BannerItem;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AdListRequest extends ErrorHandler {

    private List<BannerItem> items;


    /**
     * Each map carries only a cmd key, and load returns this so a caller can chain.
     */
    public AdListRequest load() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10608);
        list.add(param);

        param = new Hashtable<>();
        param.put("cmd", 10610);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    public void setItems(List<BannerItem> items) {
        this.items = items;
    }


    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        // Success is set by whichever reply arrives with data. Success can therefore be true while
        // items is still null, if only 10608 answered with data.
        if (cmd == 10608 && !TextUtils.isEmpty(data)) {
            GameConfig.parseConfig(data, true);
            setSuccess(true);
        } else if (cmd == 10610 && !TextUtils.isEmpty(data)) {
            setItems(BannerItem.parseList(data));
            setSuccess(true);
        }
        return true;
    }

    class UrlProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public List<BannerItem> getItems() {
        return items;
    }
}
