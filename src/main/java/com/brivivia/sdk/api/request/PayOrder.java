/*
 * Creates a payment order with command 201. From the reply it reads the order id, pay type,
 * channel order id, pay data and a zero_payment value into fields that callers read after success.
 * requestPayOrder builds one map and swaps in an empty string for every null string argument
 * except altid, which is included only when non-empty. It then sends the map with a PayOrderTask
 * aimed at ApiConfig's base URL. handleSuccess sets success only after every field has been read
 * from a non-empty, parseable data string.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrder extends BaseRequest {
    private String orderId;
    /**
     * Filled from the reply's "paytype" key, so after success it holds the server's value rather
     * than the requested one.
     */
    private int payType;

    private String channelOrderId;
    private String payData;
    /**
     * Integer from the reply's "zero_payment" key; it is 0 when the key is absent, because optInt
     * is used.
     */
    private int zeroPayment;

    public PayOrder requestPayOrder(String username, long appId, int payType, int target, int money,
                                    String apporderid, String serverid, String role, String rolename, String coupon,
                                    String goodsid, String altid, String altappid, String ext, String userid, String servername, String rolelevel) {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();

        // 订单生成
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();
        paramMap.put("cmd", 201);
        // Each null string becomes "", because Hashtable throws NullPointerException on a null
        // value.
        paramMap.put("username", username == null ? "" : username);
        paramMap.put("appid", appId);
        paramMap.put("target", target);
        paramMap.put("paytype", payType);
        paramMap.put("money", money);
        paramMap.put("apporderid", apporderid == null ? "" : apporderid);
        paramMap.put("serverid", serverid == null ? "" : serverid);
        paramMap.put("role", role == null ? "" : role);
        paramMap.put("rolename", rolename == null ? "" : rolename);
        paramMap.put("ext", ext == null ? "" : ext);
        paramMap.put("coupon", coupon == null ? "" : coupon);
        paramMap.put("goodsid", goodsid == null ? "" : goodsid);

        // altid is left out of the map entirely when null or empty, rather than being sent as an
        // empty string.
        if (!TextUtils.isEmpty(altid)) {
            paramMap.put("altid", altid == null ? "" : altid);
        }
        // altappid, by contrast, is always sent, and is empty when null.
        paramMap.put("altappid", altappid == null ? "" : altappid);

        paramMap.put("userid", userid == null ? "" : userid);
        paramMap.put("servername", servername == null ? "" : servername);
        paramMap.put("rolelevel", rolelevel == null ? "" : rolelevel);

        params.add(paramMap);

        // 发送请求
        sendRequest(new PayOrderTask(), params);

        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        switch (cmd) {
            case 201:
                try {
                    // An empty data string leaves every field and success unchanged. A
                    // JSONException is thrown by the constructor before any setter runs, so it is
                    // printed and changes nothing either.
                    if (!TextUtils.isEmpty(dataStr)) {
                        JSONObject json = new JSONObject(dataStr);
                        setOrderId(json.optString("orderid"));
                        setPayType(json.optInt("paytype"));
                        setChannelOrderId(json.optString("channelorderid"));
                        setPayData(json.optString("paydata"));
                        // optInt yields 0 for a missing or non-numeric "zero_payment", the same as
                        // an explicit 0.
                        setZeroPayment(json.optInt("zero_payment"));
                        setSuccess(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                break;

            default:
                break;
        }

        return true;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    class PayOrderTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }


    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

    public int getZeroPayment() {
        return zeroPayment;
    }

    public void setZeroPayment(int zeroPayment) {
        this.zeroPayment = zeroPayment;
    }
}
