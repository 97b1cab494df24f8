/*
 * Submits an order, command 12106, with an SMS code, goods and server fields, secret info and a
 * photo list. Every string argument is made non-null before it goes into the request table. The
 * reply is handled by the inherited ErrorHandler code.
 */
package com.brivivia.android.api.request;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

/**
 * 提交订单
 */

public class OrderSubmitRequest extends ErrorHandler {

    public OrderSubmitRequest() {
    }

    public OrderSubmitRequest submitOrder(String smscode, String goodsid, String dataid, String altid, String servername, String goodsprice, String goodstitle, String goodsdesc, String secretinfo, List<String> photolist) {

        ArrayList<Hashtable<String, Object>> mRequestDataList = new ArrayList<>();
        Hashtable<String, Object> ht;

        ht = new Hashtable<String, Object>();
        ht.put("cmd", 12106);

        // Each null string is replaced by an empty string because Hashtable.put throws
        // NullPointerException on a null value. All nine string fields below follow this rule.
        smscode = smscode == null ? "" : smscode;
        ht.put("smscode", smscode);
        goodsid = goodsid == null ? "" : goodsid;
        ht.put("goodsid", goodsid);
        dataid = dataid == null ? "" : dataid;
        ht.put("dataid", dataid);
        altid = altid == null ? "" : altid;
        ht.put("altid", altid);
        servername = servername == null ? "" : servername;
        ht.put("servername", servername);
        goodsprice = goodsprice == null ? "" : goodsprice;
        ht.put("goodsprice", goodsprice);
        goodstitle = goodstitle == null ? "" : goodstitle;
        ht.put("goodstitle", goodstitle);
        goodsdesc = goodsdesc == null ? "" : goodsdesc;
        ht.put("goodsdesc", goodsdesc);
        secretinfo = secretinfo == null ? "" : secretinfo;
        ht.put("secretinfo", secretinfo);

        // photolist is not defaulted. It must be non-null, and it is sent as a JSON array string,
        // "[]" when empty.
        JSONArray jsonArray = new JSONArray();
        for (String photo:photolist) {
            jsonArray.put(photo);
        }
        ht.put("photolist",jsonArray.toString());

        mRequestDataList.add(ht);
        // The batch holds one table, so all fields travel in a single command.
        sendRequest(new ApiTask(), mRequestDataList);

        return this;
    }

    class ApiTask extends CommonParams {
        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
