/*
 * Holds one account's profile and supports three serialised forms that differ in fields and key
 * names. fromJson reads JSON through Gson using the @SerializedName keys. toString and parseJson
 * write and read a separate camel-case JSON form that UserCache stores in its files. The Parcel
 * constructor and writeToParcel carry the object between Android components. The file form omits
 * money, coinShare, givingCoupon, givingScore, score, the three lists and the two state flags, so
 * those come back at their defaults after a trip through UserCache; the parcel form carries every
 * field except gradeShowState and balanceState.
 */
package com.brivivia.sdk.common.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.brivivia.sdk.common.model.AccountInfo;
import com.brivivia.sdk.common.model.MedalInfo;
import com.brivivia.sdk.common.model.SettleAccount;

import java.util.List;

import org.json.JSONObject;

/**
 * 用户信息
 */

public class UserInfo implements Parcelable {

    /**
     * Defaults to "0" for new objects; Gson reads it from "userid", the file form from "userId",
     * and parseJson turns a missing key into "" rather than "0".
     */
    @SerializedName("userid")
    private String userId = "0";

    /**
     * Gson accepts either "username" or "showname"; when both appear, the one later in the JSON
     * wins.
     */
    @SerializedName(value = "username", alternate = {"showname"})
    private String userName = "";

    @SerializedName("nickname")
    private String nickName = "";

    @SerializedName("token")
    private String token = "";

    /**
     * Defaults to 2, but parseJson stores 0 when the file form has no "sex" key, because optInt
     * falls back to 0.
     */
    @SerializedName("sex")
    private int sex = 2;

    @SerializedName("phone")
    private String phone = "";

    @SerializedName("headurl")
    private String headUrl = "";

    /**
     * parseJson reads this with optDouble, which gives NaN for a missing key, and the float cast
     * keeps NaN.
     */
    @SerializedName("coin")
    private float coin;

    @SerializedName("vip")
    private int vip;

    @SerializedName("vipname")
    private String vipName;

    // 实名认证
    @SerializedName("isreg")
    private int isReg;

    /** 1 shows the grade icon in the app's title bar. */
    @SerializedName("gradeshowstate")
    private int gradeShowState;

    /** 1 while the balance has news the app has not shown yet. */
    @SerializedName("balancestate")
    private int balanceState;

    /**
     * Gson key "name"; the file form uses "cardName" for the same value.
     */
    @SerializedName("name")
    private String realName;

    @SerializedName("idcard")
    private String idCard;

    @SerializedName("birth")
    private String birth;

    @SerializedName("apptoken")
    private String appToken;

    @SerializedName("type")
    private int loginType;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    /**
     * Filled only by Gson and the parcel; toString and parseJson do not touch it.
     */
    @SerializedName("money") //余额
    private String money;

    @SerializedName("coinshare")
    private float coinShare;

    @SerializedName("official")
    private int official;

    @SerializedName("agents")
    private int agents;

    @SerializedName("userchannelid") //用户渠道
    private String userChannelId;

    @SerializedName("isgivingcoupon")
    private int givingCoupon;

    @SerializedName("isgivingscore")
    private int givingScore;

    @SerializedName("score") //积分
    private int score;

    /**
     * These three lists stay null after new UserInfo() or parseJson; only Gson and the parcel fill
     * them.
     */
    @SerializedName("altlist") //小号列表
    private List<AccountInfo> altList;

    @SerializedName("settleaccount") //结算账号列表
    private List<SettleAccount> settleAccount;

    @SerializedName("medallist") //勋章列表
    private List<MedalInfo> medalList;


    /**
     * Gson and parseJson both go through this constructor, so the field initialisers above act as
     * defaults for keys that are absent.
     */
    public UserInfo() {
    }


    /**
     * Must read values in exactly the order writeToParcel writes them; adding or moving a field on
     * one side only shifts every later value into the wrong field.
     */
    protected UserInfo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        nickName = in.readString();
        token = in.readString();
        sex = in.readInt();
        phone = in.readString();
        headUrl = in.readString();
        coin = in.readFloat();
        vip = in.readInt();
        vipName = in.readString();
        isReg = in.readInt();
        realName = in.readString();
        idCard = in.readString();
        birth = in.readString();
        appToken = in.readString();
        loginType = in.readInt();
        province = in.readString();
        city = in.readString();
        money = in.readString();
        coinShare = in.readFloat();
        official = in.readInt();
        agents = in.readInt();
        userChannelId = in.readString();
        givingCoupon = in.readInt();
        givingScore = in.readInt();
        score = in.readInt();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        altList = in.createTypedArrayList(AccountInfo.CREATOR);
        settleAccount = in.createTypedArrayList(SettleAccount.CREATOR);
        medalList = in.createTypedArrayList(MedalInfo.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Reads the camel-case form that toString writes, not the Gson keys. Missing keys fall back to
     * the org.json defaults, "" for strings and 0 for ints. Malformed text throws a JSONException,
     * which becomes a null return.
     */
    public static UserInfo parseJson(String json) {
        try {
            JSONObject object = new JSONObject(json);

            UserInfo info = new UserInfo();
            info.setUserId(object.optString("userId"));
            info.setUserName(object.optString("userName"));
            info.setNickName(object.optString("nickName"));
            info.setToken(object.optString("token"));
            info.setSex(object.optInt("sex"));
            // The file key "bindPhoneNum" maps to phone, which UserCache.loadAllWithToken filters
            // on.
            info.setPhone(object.optString("bindPhoneNum"));
            info.setHeadUrl(object.optString("userHeadUrl"));
            info.setCoin((float) object.optDouble("coin"));
            info.setVip(object.optInt("isVip"));
            info.setVipName(object.optString("vipName"));
            info.setIsReg(object.optInt("isIdentityReg"));
            info.setRealName(object.optString("cardName"));
            info.setIdCard(object.optString("cardNumber"));
            info.setBirth(object.optString("birthdate"));
            info.setAppToken(object.optString("appToken"));
            info.setLoginType(object.optInt("loginType"));
            info.setProvince(object.optString("province"));
            info.setCity(object.optString("city"));
            info.setOfficial(object.optInt("official"));
            info.setAgents(object.optInt("isAgents"));
            info.setUserChannelId(object.optString("userChannelId"));
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static UserInfo fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, UserInfo.class);
    }

    public String getUserId() {
        return userId;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getNickName() {
        return nickName;
    }

    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getSex() {
        return sex;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setAgents(int agents) {
        this.agents = agents;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setGivingCoupon(int givingCoupon) {
        this.givingCoupon = givingCoupon;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public float getCoin() {
        return coin;
    }

    public void setGivingScore(int givingScore) {
        this.givingScore = givingScore;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getVip() {
        return vip;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public int getGradeShowState() {
        return gradeShowState;
    }

    public void setBalanceState(int balanceState) {
        this.balanceState = balanceState;
    }

    public int getIsReg() {
        return isReg;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBirth() {
        return birth;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getProvince() {
        return province;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getCity() {
        return city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMoney() {
        return money;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public float getCoinShare() {
        return coinShare;
    }

    public void setUserChannelId(String userChannelId) {
        this.userChannelId = userChannelId;
    }


    public int getOfficial() {
        return official;
    }

    public int getAgents() {
        return agents;
    }

    public String getUserChannelId() {
        return userChannelId;
    }

    public int getGivingCoupon() {
        return givingCoupon;
    }

    public int getGivingScore() {
        return givingScore;
    }

    public int getScore() {
        return score;
    }

    public List<AccountInfo> getAltList() {
        return altList;
    }

    public List<SettleAccount> getSettleAccount() {
        return settleAccount;
    }

    public List<MedalInfo> getMedalList() {
        return medalList;
    }

    /**
     * Produces the file form that UserCache encodes and parseJson reads back. Six strings are
     * written as "" when null, so those keys are always present.
     */
    @Override
    public String toString() {
        try {
            JSONObject object = new JSONObject();
            object.put("userId", userId == null ? "" : userId);
            object.put("userName", userName == null ? "" : userName);
            object.put("nickName", nickName == null ? "" : nickName);
            object.put("token", token == null ? "" : token);
            object.put("sex", sex);
            object.put("bindPhoneNum", phone == null ? "" : phone);
            object.put("userHeadUrl", headUrl == null ? "" : headUrl);
            // JSONObject.put rejects a NaN or infinite double with a JSONException, which lands in
            // the catch below.
            object.put("coin", coin);
            object.put("isVip", vip);
            // org.json's put removes the key when the value is null, so null fields from here on
            // are absent in the output and come back as "" through parseJson.
            object.put("vipName", vipName);
            object.put("isIdentityReg", isReg);
            object.put("cardName", realName);
            object.put("cardNumber", idCard);
            object.put("birthdate", birth);
            object.put("appToken", appToken);
            object.put("loginType", loginType);
            object.put("province", province);
            object.put("city", city);
            object.put("official", official);
            object.put("isAgents", agents);
            object.put("userChannelId", userChannelId);
            return object.toString();
        } catch (Exception e) {
            // Falls back to Object's class-name-and-hash string.
            return super.toString();
        }
    }

    /**
     * The write order here is the contract with the Parcel constructor; the flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userId);
        parcel.writeString(userName);
        parcel.writeString(nickName);
        parcel.writeString(token);
        parcel.writeInt(sex);
        parcel.writeString(phone);
        parcel.writeString(headUrl);
        parcel.writeFloat(coin);
        parcel.writeInt(vip);
        parcel.writeString(vipName);
        parcel.writeInt(isReg);
        parcel.writeString(realName);
        parcel.writeString(idCard);
        parcel.writeString(birth);
        parcel.writeString(appToken);
        parcel.writeInt(loginType);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(money);
        parcel.writeFloat(coinShare);
        parcel.writeInt(official);
        parcel.writeInt(agents);
        parcel.writeString(userChannelId);
        parcel.writeInt(givingCoupon);
        parcel.writeInt(givingScore);
        parcel.writeInt(score);
        parcel.writeTypedList(altList);
        parcel.writeTypedList(settleAccount);
        parcel.writeTypedList(medalList);
    }
}
