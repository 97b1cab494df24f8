/*
 * Sends four account commands in one batch, 301, 205, 206 and 105, and keeps each reply's single
 * numeric field for later reading. queryAccount builds one parameter table per command, each with
 * the user name and the token passed through EncodeUtils.encode, and hands the list with a URL
 * provider to sendRequest. handleSuccess then picks total, state, money or coin by the reply's
 * command code, and the getters expose them.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRequest extends BaseRequest {
   private float coin;
   private int money;
   private int state;
   private int total;

   public int getTotal() {
      return this.total;
   }

   /**
    * Returns false only when a reply's data is non-empty but not valid JSON, and then also clears
    * the success flag. A missing key still succeeds with optInt's default of 0. An unknown code or
    * empty data leaves every field and the success flag as they were and returns true.
    */
   protected boolean handleSuccess(int cmd, String data, String message) {
      if(cmd == 301 && !TextUtils.isEmpty(data)) {
         try {
            this.setTotal((new JSONObject(data)).optInt("total"));
            this.setSuccess(true);
         } catch (JSONException e) {
            e.printStackTrace();
            this.setSuccess(false);
            return false;
         }
      } else if(cmd == 205 && !TextUtils.isEmpty(data)) {
         try {
            this.setState((new JSONObject(data)).optInt("state"));
            this.setSuccess(true);
         } catch (JSONException e) {
            e.printStackTrace();
            this.setSuccess(false);
            return false;
         }
      } else if(cmd == 206 && !TextUtils.isEmpty(data)) {
         try {
            this.setMoney((new JSONObject(data)).optInt("money"));
            this.setSuccess(true);
         } catch (JSONException e) {
            e.printStackTrace();
            this.setSuccess(false);
            return false;
         }
      } else if(cmd == 105 && !TextUtils.isEmpty(data)) {
         try {
            // A missing coin key gives optDouble's NaN, so coin becomes NaN rather than 0.
            this.setCoin((float)(new JSONObject(data)).optDouble("coin"));
            this.setSuccess(true);
         } catch (JSONException e) {
            e.printStackTrace();
            this.setSuccess(false);
            return false;
         }
      }

      return true;
   }

   /**
    * money goes only with commands 301 and 206; 205 and 105 carry just the user name and token.
    * The token is encoded again for each table. The request itself is returned so callers can read
    * the getters once replies are handled.
    */
   public AccountRequest queryAccount(String userName, String token, String money) {
      ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
      Hashtable<String, Object> totalParams = new Hashtable<>();
      totalParams.put("cmd", 301);
      totalParams.put("username", userName);
      totalParams.put("token", EncodeUtils.encode(token));
      totalParams.put("money", money);
      list.add(totalParams);
      Hashtable<String, Object> stateParams = new Hashtable<>();
      stateParams.put("cmd", 205);
      stateParams.put("username", userName);
      stateParams.put("token", EncodeUtils.encode(token));
      list.add(stateParams);
      Hashtable<String, Object> moneyParams = new Hashtable<>();
      moneyParams.put("cmd", 206);
      moneyParams.put("username", userName);
      moneyParams.put("token", EncodeUtils.encode(token));
      moneyParams.put("money", money);
      list.add(moneyParams);
      Hashtable<String, Object> coinParams = new Hashtable<>();
      coinParams.put("cmd", 105);
      coinParams.put("username", userName);
      coinParams.put("token", EncodeUtils.encode(token));
      list.add(coinParams);
      // The inner UrlProvider returns ApiConfig's base URL, so the ApiConfig host flags decide
      // where the batch goes.
      this.sendRequest(new AccountRequest.UrlProvider(), list);
      return this;
   }

   public void setCoin(float coin) {
      this.coin = coin;
   }

   public void setMoney(int money) {
      this.money = money;
   }

   public void setState(int state) {
      this.state = state;
   }

   public void setTotal(int total) {
      this.total = total;
   }

   public int getState() {
      return this.state;
   }

   public int getMoney() {
      return this.money;
   }

   public float getCoin() {
      return this.coin;
   }

   /**
    * Not static, so each instance holds a reference to the enclosing request.
    */
   class UrlProvider extends CommonParams {
      @Override
      public String getBaseUrl() {
         return ApiConfig.getBaseUrl();
      }
   }
}
