/*
 * Request configuration that puts every parameter in the URL query. The query holds device, app
 * and user fields, the caller's parameter list as a URL-encoded JSON array, and an MD5 sign.
 * getUrl rebuilds it on every call from the subclass's base URL and the list given to setParams.
 * The method code is fixed at 1, with no body or headers, and both timeouts return 60.
 */
package com.brivivia.sdk.common.base;

import android.os.Build;
import android.text.TextUtils;

import com.brivivia.framework.log.Logger;
import com.brivivia.framework.net.RequestConfig;
import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.framework.util.Md5Util;
import com.brivivia.framework.util.NetworkUtils;
import com.brivivia.framework.util.UrlUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CommonParams implements RequestConfig {

    private ArrayList<Hashtable<String, Object>> paramsList;


    /**
     * Joins entries in map order and drops the trailing "&"; {a=1, b=x} gives "?a=1&b=x" in
     * urlMode and "&a=1&b=x" otherwise. A null or empty map gives "". Values are not encoded here,
     * so callers encode those that need it.
     */
    public static String buildQueryString(boolean urlMode, LinkedHashMap<String, Object> hashMap) {
        String result = "";
        if (hashMap != null && hashMap.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(urlMode?"?":"&");
            for (String key : hashMap.keySet()) {
                builder.append(key + "=" + hashMap.get(key) + "&");
            }
            builder.deleteCharAt(builder.length() - 1);
            result = builder.toString();

        }
        return result;
    }

    /**
     * 生成公共参数
     */
    public static LinkedHashMap<String, Object> buildCommonParams() {
        // LinkedHashMap keeps insertion order, so fields appear in the query in the order put
        // here.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("platform", 1);
        // The same session time value also goes into the sign.
        params.put("appid", SdkState.getSessionTime());
        params.put("imei", DeviceUtils.getDeviceKey());
        params.put("imei2", DeviceUtils.getImei());
        params.put("androidid", UrlUtils.encode(AppUtils.getAndroidId()));
        params.put("model", DeviceUtils.getDeviceModel());
        params.put("nettype", NetworkUtils.getNetworkType());
        params.put("sdkversioncode", String.valueOf(210));
        params.put("sdkversionname", "2.1.0");
        params.put("appversioncode", String.valueOf(DeviceUtils.getVersionCode()));
        params.put("appversionname", DeviceUtils.getVersionName());
        params.put("channelid", String.valueOf(DeviceUtils.getChannelId()));
        params.put("sdktype", 0);
        params.put("sdkid", 10000);
        params.put("osversion", Build.VERSION.SDK_INT);

        // User fields are added only when non-empty, so a request with no user omits them; the
        // token is Base64-encoded and then URL-encoded.
        if (!TextUtils.isEmpty(UserManager.getUserId()))
            params.put("userid", UserManager.getUserId());
        if (!TextUtils.isEmpty(UserManager.getUserName()))
            params.put("username", UserManager.getUserName());
        if (!TextUtils.isEmpty(UserManager.getToken()))
            params.put("token", UrlUtils.encode(EncodeUtils.base64Encode(UserManager.getToken())));
        if (!TextUtils.isEmpty(UserManager.getUserChannelId()))
            params.put("userchannelid", UserManager.getUserChannelId());
        if (!TextUtils.isEmpty(UserManager.getSubAccountName()))
            params.put("altid", UserManager.getSubAccountName());
        if (!TextUtils.isEmpty(DeviceUtils.readBrandType()))
            params.put("brandtype", DeviceUtils.readBrandType());
        return params;
    }

    public abstract String getBaseUrl();

    public void setParams(ArrayList<Hashtable<String, Object>> params) {
        // The list is kept by reference, so later changes to it show up in the next getUrl.
        this.paramsList = params;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public RequestBody getBody() {
        return null;
    }

    @Override
    public String getUrl() {
        return getBaseUrl() + buildRequestQuery();
    }

    @Override
    public Hashtable<String, String> getHeaders() {
        return null;
    }

    @Override
    public int getConnectTimeout() {
        return 60;
    }

    @Override
    public int getReadTimeout() {
        return 60;
    }

    public String buildRequestQuery() {
        LinkedHashMap<String, Object> params = buildCommonParams();
        String paramsJson = "";
        // Any non-null list adds a params field; an empty list encodes as "[]".
        if (paramsList != null && paramsList.size() >= 0) {
            int count = paramsList.size();
            try {
                JSONArray array = new JSONArray();
                for (int i = 0; i < count; i++) {
                    Hashtable<String, Object> t = paramsList.get(i);
                    final JSONObject obj = new JSONObject();
                    for (String key : t.keySet()) {
                        // A key found in any element is removed from the top-level fields, so it
                        // is sent only inside the JSON.
                        params.remove(key);
                        obj.put(key, t.get(key));
                    }
                    array.put(obj);

                }
                paramsJson = array.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // On a JSON failure an encoded empty params field is still sent and the sign
                // covers an empty JSON part.
                paramsJson = "";
            }

            params.put("params", UrlUtils.encode(paramsJson));
        }

        //签名: 拼接后的字符串取md5值
        params.put("sign", UrlUtils.encode(Md5Util.md5(SdkState.getSessionToken() + SdkState.getSessionTime() + DeviceUtils.getChannelId() + paramsJson)));
        // The sign is put last, so it ends the query string.
        String result = buildQueryString(true, params);
        Logger.logDebugWithTag("request", getBaseUrl() + result);
        return result;
    }


}
