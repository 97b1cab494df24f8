/*
 * Mutable holder for an app's id, key, channel id and screen orientation, with toString joining
 * them as comma-separated name=value pairs.
 */
package com.brivivia.sdk.core;

public class AppInfo {
   private long appId;
   private String appKey;
   private long channelId;
   private int orientation = 0;

   public long getAppId() {
      return this.appId;
   }

   public String getAppKey() {
      return this.appKey;
   }

   public int getOrientation() {
      return this.orientation;
   }

   public void setAppId(long appId) {
      this.appId = appId;
   }

   public void setAppKey(String appKey) {
      this.appKey = appKey;
   }

   public void setChannelId(long channelId) {
      this.channelId = channelId;
   }

   public void setOrientation(int orientation) {
      this.orientation = orientation;
   }

   @Override
   public String toString() {
      String appIdPart = "appId=" + this.appId + ",";
      String appKeyPart = "appKey=" + this.appKey + ",";
      String orientationPart = "orientation=" + this.orientation + ",";
      String channelIdPart = "channelId=" + this.channelId;
      return appIdPart + appKeyPart + orientationPart + channelIdPart;
   }
}
