/*
 * Describes one trade listing, with price, status, verification, images and a nested game AppInfo,
 * and moves it between components as a Parcelable. Gson maps the lowercase JSON keys in the
 * annotations. The Parcel constructor and writeToParcel copy all twenty-nine fields in one shared
 * order, which does not follow the declaration order. Some fields, such as classId, hasSecretInfo,
 * hasRename and isVerify, have no getter but still travel through the parcel. Related listings are
 * nested GoodsInfo objects, so both paths recurse. Only goodsStatus can be changed after creation.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 交易商品实体类
 */
public class GoodsInfo implements Parcelable {

    public GoodsInfo() {
    }

    /**
     * Builds a new Gson on each call. Missing keys leave Java defaults, a null argument yields
     * null, and malformed JSON throws JsonSyntaxException.
     */
    public static GoodsInfo fromJson(String json) {
        return new Gson().fromJson(json, GoodsInfo.class);
    }

    @SerializedName("goodsid")
    private String goodsId; // 商品ID
    @SerializedName("altid")
    private String altId; // 商品编号
    @SerializedName("goodstitle")
    private String goodsTitle; // 商品标题
    @SerializedName("goodsdesc")
    private String goodsDesc; // 商品描述
    @SerializedName("goodstime")
    private long goodsTime; // 上架时间
    @SerializedName("goodsstatus")
    private int goodsStatus; // 商品状态
    @SerializedName("goodsstatusdesc")
    private String goodsStatusDesc; // 商品状态描述
    /**
     * goodsMoney and totalPay are ints. A fractional value such as 12.5 under either key makes
     * Gson throw instead of rounding.
     */
    @SerializedName("goodsmoney")
    private int goodsMoney; // 商品价格
    @SerializedName("imgurl")
    private String imgUrl; // 商品图片
    @SerializedName("rolename")
    private String roleName; // 角色名称
    @SerializedName("appid")
    private String appId; // 游戏ID
    @SerializedName("appinfo")
    private AppInfo appInfo; // 游戏详情
    @SerializedName("appname")
    private String appName; // 游戏名称
    @SerializedName("classid")
    private int classId; // 游戏分类ID
    @SerializedName("classname")
    private String className; // 游戏分类名称
    @SerializedName("altnickname")
    private String altNickname; // 商品名称
    @SerializedName("photolist")
    private List<String> photoList; // 照片列表
    @SerializedName("isselfstate")
    private int isSelfState; // 是否是自由状态
    @SerializedName("servername")
    private String serverName; // 区服名称
    @SerializedName("icon")
    private String icon; // 游戏图标
    @SerializedName("hassecretinfo")
    private int hasSecretInfo; // 是否有私密信息
    @SerializedName("secretinfo")
    private String secretInfo; // 账号详情信息
    @SerializedName("hasrename")
    private int hasRename; // 是否能改名
    @SerializedName("isverify")
    private int isVerify; // 验证状态
    @SerializedName("verifydesc")
    private String verifyDesc; // 验证状态描述
    @SerializedName("cause")
    private String cause; // 失败原因
    /**
     * Each related listing is a full GoodsInfo, so it can carry its own relateList.
     */
    @SerializedName("relatelist")
    private List<GoodsInfo> relateList; // 相关商品列表
    @SerializedName("totalpay")
    private int totalPay; // 到手：商家收益金额
    /**
     * The JSON key is singular, but the value must be an array of integers, for example [1, 2],
     * for Gson to fill this field. A single bare number does not parse.
     */
    @SerializedName("platformid")
    private int[] platformIds; // 平台类型

    public String getGoodsId() {
        return goodsId;
    }

    public String getAltId() {
        return altId;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getClassName() {
        return className;
    }

    public long getGoodsTime() {
        return goodsTime;
    }

    public int getGoodsMoney() {
        return goodsMoney;
    }

    public String getGoodsStatusDesc() {
        return goodsStatusDesc;
    }

    public String getRoleName() {
        return roleName;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public String getAltNickname() {
        return altNickname;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * This is the only setter. A new status is carried into any later parcel, while
     * goodsStatusDesc is left untouched.
     */
    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getSecretInfo() {
        return secretInfo;
    }

    public String getVerifyDesc() {
        return verifyDesc;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public int getIsSelfState() {
        return isSelfState;
    }

    public String getCause() {
        return cause;
    }

    public List<GoodsInfo> getRelateList() {
        return relateList;
    }

    public String getIcon() {
        return icon;
    }

    public int getTotalPay() {
        return totalPay;
    }

    /**
     * Returns the array itself, so a caller that modifies its elements changes this object.
     */
    public int[] getPlatformIds() {
        return platformIds;
    }

    /**
     * Reads in the exact order writeToParcel writes. Inserting or moving one field on only one
     * side shifts every read after it.
     */
    protected GoodsInfo(Parcel in) {
        goodsId = in.readString();
        altId = in.readString();
        goodsTitle = in.readString();
        imgUrl = in.readString();
        appId = in.readString();
        appName = in.readString();
        classId = in.readInt();
        className = in.readString();
        goodsTime = in.readLong();
        goodsMoney = in.readInt();
        goodsStatusDesc = in.readString();
        goodsStatus = in.readInt();
        roleName = in.readString();
        // appInfo sits in the middle of the layout, so AppInfo must read back exactly what it
        // wrote, or every field after it is misread.
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        altNickname = in.readString();
        serverName = in.readString();
        hasSecretInfo = in.readInt();
        secretInfo = in.readString();
        isVerify = in.readInt();
        verifyDesc = in.readString();
        goodsDesc = in.readString();
        // createStringArrayList mirrors writeStringList, including returning null for a null list.
        photoList = in.createStringArrayList();
        isSelfState = in.readInt();
        hasRename = in.readInt();
        cause = in.readString();
        // Recurses through CREATOR for every related listing.
        relateList = in.createTypedArrayList(GoodsInfo.CREATOR);
        icon = in.readString();
        totalPay = in.readInt();
        // createIntArray returns null when writeIntArray was given null.
        platformIds = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(altId);
        dest.writeString(goodsTitle);
        dest.writeString(imgUrl);
        dest.writeString(appId);
        dest.writeString(appName);
        dest.writeInt(classId);
        dest.writeString(className);
        dest.writeLong(goodsTime);
        dest.writeInt(goodsMoney);
        dest.writeString(goodsStatusDesc);
        dest.writeInt(goodsStatus);
        dest.writeString(roleName);
        dest.writeParcelable(appInfo, flags);
        dest.writeString(altNickname);
        dest.writeString(serverName);
        dest.writeInt(hasSecretInfo);
        dest.writeString(secretInfo);
        dest.writeInt(isVerify);
        dest.writeString(verifyDesc);
        dest.writeString(goodsDesc);
        dest.writeStringList(photoList);
        dest.writeInt(isSelfState);
        dest.writeInt(hasRename);
        dest.writeString(cause);
        dest.writeTypedList(relateList);
        dest.writeString(icon);
        dest.writeInt(totalPay);
        dest.writeIntArray(platformIds);
    }

    /**
     * Returns 0: no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel in) {
            return new GoodsInfo(in);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };
}
