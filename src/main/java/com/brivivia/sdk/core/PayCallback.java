/*
 * Holds the game's payment order: an amount; ids for coupon, goods, app, product, orders, role and
 * server; product text; callback addresses; a signature; and an extension string. It travels
 * between components through Parcel. Every string field starts as an empty string, so a getter
 * returns empty rather than null unless a setter or the parcel stores null. The parcel constructor
 * and writeToParcel handle nineteen fields in one fixed order.
 */
package com.brivivia.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.util.DeviceUtils;

/**
 * 支付请求 (not a callback): the game's order, passed to PayActivity as the extra "payinfo".
 */
public class PayCallback implements Parcelable {

    /**
     * In fen, as getAmountText treats it. Because it is an int, the largest amount is 2147483647
     * fen.
     */
    private int amount;

    private String couponId = "";

    private String goodsId = "";

    /**
     * appId can be set, but this class has no getter for it. It still goes into the parcel as the
     * fourth field.
     */
    private String appId = "";

    private String productId = "";

    /**
     * This field and the ones after it through payExt, except roleId, serverId and gameRole, have
     * no setter here. They get values only from the parcel constructor.
     */
    private String productName = "";

    private String productDesc = "";

    private String notifyUrl = "";

    private String returnUrl = "";

    private String extraInfo = "";

    private String cpOrderId = "";

    private String outOrderId = "";

    private String extOrderId = "";

    private String roleId = "";

    private String serverId = "";

    private String gameRole = "";

    /**
     * An int written between the gameRole and sign strings. Reading it in any other position
     * misaligns sign and payExt.
     */
    private int platformType;

    private String sign = "";

    private String payExt = "";

    public PayCallback() {
    }

    /**
     * Reads in the same order writeToParcel writes. readString gives null for a string written as
     * null, so an empty default survives the round trip only if nothing replaced it with null.
     */
    protected PayCallback(Parcel in) {
        amount = in.readInt();
        couponId = in.readString();
        goodsId = in.readString();
        appId = in.readString();
        productId = in.readString();
        productName = in.readString();
        productDesc = in.readString();
        notifyUrl = in.readString();
        returnUrl = in.readString();
        extraInfo = in.readString();
        cpOrderId = in.readString();
        outOrderId = in.readString();
        extOrderId = in.readString();
        roleId = in.readString();
        serverId = in.readString();
        gameRole = in.readString();
        platformType = in.readInt();
        sign = in.readString();
        payExt = in.readString();
    }

    public int getAmount() {
        return amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getExtOrderId() {
        return extOrderId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getGameRole() {
        return gameRole;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getSign() {
        return sign;
    }

    public String getPayExt() {
        return payExt;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The setters store their argument as given. A null passed here replaces the empty default and
     * is carried through the parcel as null.
     */
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setGameRole(String gameRole) {
        this.gameRole = gameRole;
    }

    /**
     * The amount is in fen; the text is in yuan, e.g. 150 gives "1.5".
     */
    public String getAmountText() {
        return DeviceUtils.formatYuan(amount);
    }

    public static final Creator<PayCallback> CREATOR = new Creator<PayCallback>() {
        @Override
        public PayCallback createFromParcel(Parcel in) {
            return new PayCallback(in);
        }

        @Override
        public PayCallback[] newArray(int size) {
            return new PayCallback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nineteen writes: ints at positions 1 and 17 and a string everywhere else. Flags are not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amount);
        dest.writeString(couponId);
        dest.writeString(goodsId);
        dest.writeString(appId);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(productDesc);
        dest.writeString(notifyUrl);
        dest.writeString(returnUrl);
        dest.writeString(extraInfo);
        dest.writeString(cpOrderId);
        dest.writeString(outOrderId);
        dest.writeString(extOrderId);
        dest.writeString(roleId);
        dest.writeString(serverId);
        dest.writeString(gameRole);
        dest.writeInt(platformType);
        dest.writeString(sign);
        dest.writeString(payExt);
    }
}
