/*
 * Sends a coin payment for an app order as command 203 and reads back the credited coin amount and
 * order id. requestCoinPay fills one parameter map and passes it to sendRequest with a CoinPayTask
 * aimed at ApiConfig's base URL, then returns this. handleSuccess later stores coin and orderId
 * from a 203 reply and marks the request successful, and the getters read them back.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public class CoinPay extends BaseRequest {

    private int coin;
    private String orderId;

    public CoinPay requestCoinPay(String username, String token, long appId, int target, int coin,
                                  String apporderid, String serverid, String role, String rolename, String coupon, String ext, String userid
            , String servername, String rolelevel) {

        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();

        paramMap.put("cmd", 203);
        paramMap.put("username", username);
        // The token goes through EncodeUtils.encode before it is stored; every other value is sent
        // as given.
        paramMap.put("token", EncodeUtils.encode(token));
        paramMap.put("appid", appId);
        paramMap.put("target", target);
        paramMap.put("coin", coin);
        paramMap.put("apporderid", apporderid);
        paramMap.put("serverid", serverid);
        paramMap.put("role", role);
        paramMap.put("rolename", rolename);
        paramMap.put("coupon", coupon);
        paramMap.put("ext", ext);
        // Hashtable refuses null values with a NullPointerException, so these three optional
        // fields fall back to an empty string. The other string arguments get no such fallback and
        // must be non-null.
        paramMap.put("userid", userid == null ? "" : userid);
        paramMap.put("servername", servername == null ? "" : servername);
        paramMap.put("rolelevel", rolelevel == null ? "" : rolelevel);

        params.add(paramMap);

        sendRequest(new CoinPayTask(), params);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        switch (cmd) {
            case 203:
                // An empty data string skips parsing, which leaves coin, orderId and success as
                // they were. A parse exception is printed and also leaves success unset; a missing
                // key gives 0 or an empty string through optInt and optString.
                if (!TextUtils.isEmpty(dataStr)) {
                    try {
                        JSONObject json = new JSONObject(dataStr);
                        setCoin(json.optInt("coin"));
                        setOrderId(json.optString("orderid"));

                        setSuccess(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }

        // Returns true for every command, 203 or not.
        return true;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    class CoinPayTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
