/*
 * Describes one coupon entry from server JSON: its id, face value, spend threshold, texts and
 * nested share data. Gson maps the fields by their SerializedName keys. The Parcelable methods
 * keep a fixed field order so the object can pass between Android components. The two integer
 * amounts are turned into display text by DeviceUtils.formatYuan instead of being shown raw.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brivivia.sdk.common.util.DeviceUtils;

/**
 * <p>
 * 优惠券项
 */
public class CouponInfo implements Parcelable {

    /**
     * 优惠券Id
     */
    @SerializedName("coupon")
    private String coupon;

    /**
     * 优惠券面值
     */
    @SerializedName("quota")
    private int quota;

    /**
     * 优惠券限额
     */
    @SerializedName("quotalevel")
    private int quotaLevel;

    /**
     * 优惠券主体内容
     */
    @SerializedName("content")
    private String content;

    /**
     * 优惠券时间范围
     */
    @SerializedName("timestring")
    private String timeString;

    /**
     * 优惠券图标
     */
    @SerializedName("icon")
    private String icon;

    /**
     * 优惠券适用说明
     */
    @SerializedName("range")
    private String range;

    /**
     * 分享信息内嵌对象
     */
    @SerializedName("shareinfo")
    private ShareInfo shareInfo;
    /**
     * JSON key "sharetag". It sits between shareInfo and couponTitle in the parcel order as well.
     */
    @SerializedName("sharetag")
    private String shareTag;
    /**
     * 优惠券标题
     */
    @SerializedName("coupontitle")
    private String couponTitle;

    public CouponInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. shareInfo is the nested Parcelable in the
     * middle and uses ShareInfo's class loader, and shareTag and couponTitle are read after it.
     */
    protected CouponInfo(Parcel in) {
        coupon = in.readString();
        quota = in.readInt();
        quotaLevel = in.readInt();
        content = in.readString();
        timeString = in.readString();
        icon = in.readString();
        range = in.readString();
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        shareTag = in.readString();
        couponTitle = in.readString();
    }

    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };

    public String getCoupon() {
        return coupon;
    }

    public int getQuota() {
        return quota;
    }

    public String getContent() {
        return content;
    }

    public String getTimeString() {
        return timeString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRange() {
        return range;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getShareTag() {
        return shareTag;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    /**
     * Passes the raw integer quota to DeviceUtils.formatYuan, so the unit and format of the result
     * depend on that method.
     */
    public String getQuotaText() {
        return DeviceUtils.formatYuan(quota);
    }

    /**
     * This is the only accessor for quotaLevel. Callers get it formatted through
     * DeviceUtils.formatYuan and never as the raw int.
     */
    public String getQuotaLevelText() {
        return DeviceUtils.formatYuan(quotaLevel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the Parcel constructor. The two ints follow coupon, and shareInfo is
        // written with the same flags that were passed in.
        dest.writeString(coupon);
        dest.writeInt(quota);
        dest.writeInt(quotaLevel);
        dest.writeString(content);
        dest.writeString(timeString);
        dest.writeString(icon);
        dest.writeString(range);
        dest.writeParcelable(shareInfo, flags);
        dest.writeString(shareTag);
        dest.writeString(couponTitle);
    }
}
