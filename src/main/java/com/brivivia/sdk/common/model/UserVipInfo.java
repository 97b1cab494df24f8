/*
 * Holds the VIP page configuration from JSON: contact texts and link, intro and level texts, a
 * list of VipGoods, welfare and sign-in data with string arrays, and an expiry warning. Gson fills
 * it by SerializedName keys through fromJson. The Parcelable methods copy all eighteen fields in
 * one fixed sequence. The nested goods list goes through VipGoods.CREATOR and the arrays through
 * Parcel's string-array calls.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.util.List;

/**
 * VIP中心配置
 */
public class UserVipInfo implements Parcelable {

    @SerializedName("qqtitle")
    private String qqTitle;

    @SerializedName("qqvip")
    private String qqVip;

    @SerializedName("qqvipurl")
    private String qqVipUrl;

    @SerializedName("qqviptip")
    private String qqVipTip;

    /**
     * The "" initial value only applies to instances built with the no-arg constructor. The Parcel
     * constructor overwrites it with whatever was written, null included. introContent2,
     * levelTitle, levelContent and welfareTitle work the same way.
     */
    @SerializedName("qqviptip2")
    private String qqVipTip2 = "";

    @SerializedName("introtitle")
    private String introTitle;

    @SerializedName("introcontent")
    private String introContent;

    @SerializedName("introcontent2")
    private String introContent2 = "";

    @SerializedName("leveltitle")
    private String levelTitle = "";

    @SerializedName("levelcontent")
    private String levelContent = "";

    @SerializedName("viplist")
    private List<VipGoods> vipList;

    @SerializedName("welfaretitle")
    private String welfareTitle = "";

    @SerializedName("coinicon")
    private String coinIcon;

    @SerializedName("signinicon")
    private String signinIcon;

    @SerializedName("coincontent")
    private String[] coinContent;

    @SerializedName("signincontent")
    private String[] signinContent;

    @SerializedName("viplisttitle")
    private String vipListTitle;

    @SerializedName("vip_expire_warn")
    private String vipExpireWarn;

    /**
     * Gson calls this constructor, so fields given "" defaults above keep "" when their key is
     * missing from the JSON. Fields without an initializer stay null.
     */
    public UserVipInfo() {

    }

    /**
     * This sequence mirrors writeToParcel line for line, across eighteen fields of three kinds:
     * strings, a typed list and string arrays. Inserting a field on one side only corrupts every
     * field after it.
     */
    protected UserVipInfo(Parcel in) {
        qqTitle = in.readString();
        qqVip = in.readString();
        qqVipUrl = in.readString();
        qqVipTip = in.readString();
        qqVipTip2 = in.readString();
        introTitle = in.readString();
        introContent = in.readString();
        introContent2 = in.readString();
        levelTitle = in.readString();
        levelContent = in.readString();
        // createTypedArrayList rebuilds each element with VipGoods.CREATOR. A list written as null
        // by writeTypedList comes back as null, not as an empty list.
        vipList = in.createTypedArrayList(VipGoods.CREATOR);
        welfareTitle = in.readString();
        coinIcon = in.readString();
        signinIcon = in.readString();
        // createStringArray returns null when writeStringArray was given null, so both arrays may
        // be null after unparcelling.
        coinContent = in.createStringArray();
        signinContent = in.createStringArray();
        vipListTitle = in.readString();
        vipExpireWarn = in.readString();
    }

    /**
     * Builds a new Gson for each call. The "viplist" array becomes a List of VipGoods through the
     * field's generic type.
     */
    public static UserVipInfo fromJson(String json) {
        return new Gson().fromJson(json, UserVipInfo.class);
    }

    public String getQqTitle() {
        return qqTitle;
    }

    public String getQqVip() {
        return qqVip;
    }

    public String getQqVipUrl() {
        return qqVipUrl;
    }

    public String getQqVipTip2() {
        return qqVipTip2;
    }

    public static final Creator<UserVipInfo> CREATOR = new Creator<UserVipInfo>() {
        @Override
        public UserVipInfo createFromParcel(Parcel in) {
            return new UserVipInfo(in);
        }

        @Override
        public UserVipInfo[] newArray(int size) {
            return new UserVipInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIntroTitle() {
        return introTitle;
    }

    public String getIntroContent2() {
        return introContent2;
    }

    public List<VipGoods> getVipList() {
        return vipList;
    }

    public String getWelfareTitle() {
        return welfareTitle;
    }

    public String getCoinIcon() {
        return coinIcon;
    }

    public String getSigninIcon() {
        return signinIcon;
    }

    public String[] getCoinContent() {
        return coinContent;
    }

    public String[] getSigninContent() {
        return signinContent;
    }

    public String getVipListTitle() {
        return vipListTitle;
    }

    public String getVipExpireWarn() {
        return vipExpireWarn;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qqTitle);
        dest.writeString(qqVip);
        dest.writeString(qqVipUrl);
        dest.writeString(qqVipTip);
        dest.writeString(qqVipTip2);
        dest.writeString(introTitle);
        dest.writeString(introContent);
        dest.writeString(introContent2);
        dest.writeString(levelTitle);
        dest.writeString(levelContent);
        // Pairs with createTypedArrayList in the constructor. It writes each VipGoods through that
        // class's own writeToParcel without a class name.
        dest.writeTypedList(vipList);
        dest.writeString(welfareTitle);
        dest.writeString(coinIcon);
        dest.writeString(signinIcon);
        // Paired with createStringArray in the constructor. The coin array is written before the
        // sign-in array, and reads must follow that order.
        dest.writeStringArray(coinContent);
        dest.writeStringArray(signinContent);
        dest.writeString(vipListTitle);
        dest.writeString(vipExpireWarn);
    }
}
