/*
 * Describes a coupon-gift offer read from server JSON and carried between Android components. Gson
 * fills the private fields by their SerializedName keys through fromJson. Parcelable support
 * writes and reads the same five fields in one fixed order, and the nested ShareInfo travels as
 * its own Parcelable.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

/**
 * <p>
 * 礼券领取信息
 */
public class CouponGiftInfo implements Parcelable {
    /**
     * 是否可领取礼券
     */
    @SerializedName("isgivingcoupon")
    private int givingCoupon;

    /**
     * 礼券领取提示信息
     */
    @SerializedName("givingcoupontip")
    private String givingCouponTip;

    /**
     * 赠送的优惠券标题
     */
    @SerializedName("coupontitle")
    private String couponTitle;

    /**
     * 分享标识语
     */
    @SerializedName("sharetag")
    private String shareTag;

    /**
     * 分享信息内嵌对象
     */
    @SerializedName("shareinfo")
    private ShareInfo shareInfo;

    /**
     * Gson calls this constructor when it builds an instance in fromJson. Fields missing from the
     * JSON keep their Java defaults: 0 for givingCoupon and null for the rest.
     */
    public CouponGiftInfo() {

    }

    /**
     * Reads fields in the order writeToParcel writes them. shareInfo is a nested Parcelable loaded
     * with ShareInfo's class loader, and it stays null if it was written as null.
     */
    protected CouponGiftInfo(Parcel in) {
        givingCoupon = in.readInt();
        givingCouponTip = in.readString();
        couponTitle = in.readString();
        shareTag = in.readString();
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    /**
     * Builds a new Gson on each call. Malformed JSON makes Gson throw a JsonSyntaxException, which
     * this method does not catch.
     */
    public static CouponGiftInfo fromJson(String json) {
        return new Gson().fromJson(json, CouponGiftInfo.class);
    }

    public int getGivingCoupon() {
        return givingCoupon;
    }

    public String getGivingCouponTip() {
        return givingCouponTip;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getShareTag() {
        return shareTag;
    }

    /**
     * Android finds this through reflection by the exact name CREATOR, so it has to stay public,
     * static and final.
     */
    public static final Creator<CouponGiftInfo> CREATOR = new Creator<CouponGiftInfo>() {
        @Override
        public CouponGiftInfo createFromParcel(Parcel in) {
            return new CouponGiftInfo(in);
        }

        @Override
        public CouponGiftInfo[] newArray(int size) {
            return new CouponGiftInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. Adding a field means
        // adding it at the same position in both places, or every later read gets the wrong value.
        dest.writeInt(givingCoupon);
        dest.writeString(givingCouponTip);
        dest.writeString(couponTitle);
        dest.writeString(shareTag);
        // writeParcelable also records the class name, which is how a null shareInfo comes back as
        // null.
        dest.writeParcelable(shareInfo, flags);
    }
}
