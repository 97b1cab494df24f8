package com.brivivia.sdk.api.http;

public class ApiConfig {
   public static boolean isOnline = true;
   public static boolean isTest = false;

   public static String getBaseUrl() {
      return "http://" + getHost() + "/";
   }

   public static String getHost() {
      String host;
      if(isOnline) {
         host = "api.sdkhost.example";
      } else if(isTest) {
         host = "t.api.sdkhost.example";
      } else {
         host = "192.168.0.253:7701";
      }

      return host;
   }
}
