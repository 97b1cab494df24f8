/*
 * Submits an order with command 256, sending the order id and goods id as given to ApiConfig's
 * base URL. The class has no reply handling of its own, so whatever BaseRequest does with the
 * reply applies.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class PayOrderRequest extends BaseRequest {
   public PayOrderRequest submitOrder(String orderId, String goodsId) {
      ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
      Hashtable<String, Object> params = new Hashtable<>();
      params.put("cmd", 256);
      params.put("orderid", orderId);
      params.put("goodsid", goodsId);
      list.add(params);
      // A fresh UrlProvider is made per call and reads ApiConfig at that point, so the host flags
      // then in effect choose the server.
      this.sendRequest(new PayOrderRequest.UrlProvider(), list);
      return this;
   }

   class UrlProvider extends CommonParams {
      @Override
      public String getBaseUrl() {
         return ApiConfig.getBaseUrl();
      }
   }
}
