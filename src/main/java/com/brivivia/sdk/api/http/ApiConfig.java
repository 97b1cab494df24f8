package com.brivivia.sdk.api.http;

public class ApiConfig {
   public static boolean isOnline = true;
   public static boolean isTest = false;
   public static String devHost = "192.168.0.253:7701";

   public static String getBaseUrl() {
      return "http://" + getHost() + "/";
   }

   public static String getUserUrl() {
      return getBaseUrl();
   }

   public static boolean isUseProduction() {
      return isOnline;
   }

   public static void setUseProduction(boolean useProduction) {
      isOnline = useProduction;
   }

   public static boolean isUseTest() {
      return isTest;
   }

   public static void setUseTest(boolean useTest) {
      isTest = useTest;
   }

   /**
    * isOnline is checked first and wins over isTest; with both true the production host is used,
    * and only with both false is the mutable devHost used.
    */
   public static String getHost() {
      String host;
      if(isOnline) {
         host = "api.sdkhost.example";
      } else if(isTest) {
         host = "t.api.sdkhost.example";
      } else {
         host = devHost;
      }

      return host;
   }
}
