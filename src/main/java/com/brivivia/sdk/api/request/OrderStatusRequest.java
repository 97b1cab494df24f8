/*
 * Checks an order and refreshes the user in one batch: command 202 with the order id, and command
 * 117 with the user name and encoded token. handleSuccess keeps state, money and the time string
 * from a 202 reply, plus download info when that reply flags it. It keeps a UserInfo from a 117
 * reply. Callers read the results through the getters on the returned request.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.DownloadInfo;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusRequest extends BaseRequest {
   private int state;
   private int money;
   private String timeString;
   private UserInfo userInfo;
   private DownloadInfo downloadBox;

   public int getState() {
      return this.state;
   }

   /**
    * The 202 table carries only the order id; the user name and token go only with 117.
    */
   public OrderStatusRequest queryOrderStatus(String orderId, String userName, String token) {
      ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
      Hashtable<String, Object> orderParams = new Hashtable<>();
      orderParams.put("cmd", 202);
      orderParams.put("orderid", orderId);
      list.add(orderParams);
      Hashtable<String, Object> userParams = new Hashtable<>();
      userParams.put("cmd", 117);
      userParams.put("username", userName);
      userParams.put("token", EncodeUtils.encode(token));
      list.add(userParams);
      this.sendRequest(new OrderStatusRequest.UrlProvider(), list);
      return this;
   }

   public void setState(int state) {
      this.state = state;
   }

   public void setDownloadBox(DownloadInfo downloadBox) {
      this.downloadBox = downloadBox;
   }

   public void setUserInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
   }

   public void setTimeString(String timeString) {
      this.timeString = timeString;
   }

   @Override
   protected boolean handleSuccess(int cmd, String data, String message) {
      if(cmd == 202 && !TextUtils.isEmpty(data)) {
         try {
            JSONObject json = new JSONObject(data);
            this.setState(json.optInt("state"));
            this.setMoney(json.optInt("money"));
            // A missing timestring gives an empty string, and missing state or money give 0.
            this.setTimeString(json.optString("timestring"));
            // The download info is optional. Any failure building it is logged and skipped, so the
            // order fields read above still count as a success.
            try {
               // Only the value 1 turns it on; a missing key reads as 0 and leaves downloadBox as
               // it was.
               if(json.optInt("download_btgobox") == 1) {
                  this.setDownloadBox(DownloadInfo.fromJson(json.optString("download_btgobox_tips")));
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            // Only the 202 reply keeps the server message on the request.
            this.setMessage(message);
            this.setSuccess(true);
         } catch (JSONException e) {
            e.printStackTrace();
            this.setSuccess(false);
            return false;
         }
      } else if(cmd == 117 && !TextUtils.isEmpty(data)) {
         try {
            this.setUserInfo(UserInfo.fromJson(data));
            this.setSuccess(true);
         } catch (Exception e) {
            e.printStackTrace();
            this.setSuccess(false);
            return false;
         }
      }

      return true;
   }

   public int getMoney() {
      return this.money;
   }

   public void setMoney(int money) {
      this.money = money;
   }

   public String getTimeString() {
      return this.timeString;
   }

   public UserInfo getUserInfo() {
      return this.userInfo;
   }

   public DownloadInfo getDownloadBox() {
      return this.downloadBox;
   }

   class UrlProvider extends CommonParams {
      @Override
      public String getBaseUrl() {
         return ApiConfig.getBaseUrl();
      }
   }
}
