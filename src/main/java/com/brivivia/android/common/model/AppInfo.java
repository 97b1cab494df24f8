/*
 * Describes one app or game as the server sends it: identity, install package, version, tags,
 * text, server and VIP tables, images, gifts, activities, speed-up package fields, alt accounts
 * and score. Gson fills it through the @SerializedName keys via fromJson or listFromJson. It also
 * travels as a Parcelable whose constructor and writeToParcel list every field in one shared
 * order. cloneApp makes a shallow copy, and toJiasuCopy builds on it to give an entry whose
 * package fields point at the jiasu package and whose sourceApp refers back to the entry it was
 * made from.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivivia.sdk.common.model.ShareInfo;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 功能:App数据
 */
public class AppInfo implements Parcelable, Cloneable {

    /**
     * 应用id
     */
    @SerializedName("appid")
    private String appId;

    /**
     * 所属平台
     */
    @SerializedName("platform")
    private int platform;

    /**
     * 应用分类类型
     */
    @SerializedName("apptype")
    private int appType;

    /**
     * 应用图标
     */
    @SerializedName("icon")
    private String icon;

    /**
     * 应用名称
     */
    @SerializedName("appname")
    private String appName;

    /**
     * 原包名
     */
    @SerializedName("classname")
    private String className;

    /**
     * 合包名称
     */
    @SerializedName("margename")
    private String margeName;

    /**
     * 特征包名
     */
    @SerializedName("traitclassname")
    private String traitClassName;

    /**
     * 装包名
     */
    @SerializedName("packagename")
    private String packageName;

    /**
     * 安装包地址
     */
    @SerializedName("packageaddress")
    private String packageAddress;

    /**
     * 安装包大小 单位字节
     */
    @SerializedName("packagebytes")
    private long packageBytes;

    /**
     * 应用安装包文件Hash值
     */
    @SerializedName("filehash")
    private String fileHash;

    /**
     * 应用版本号
     */
    @SerializedName("versioncode")
    private int versionCode;

    /**
     * 版本名称
     */
    @SerializedName("versionname")
    private String versionName;

    /**
     * 上次版本名称
     */
    @SerializedName("oldversionname")
    private String oldVersionName;

    /**
     * 应用标签
     */
    @SerializedName("tag")
    private List<ColorTag> tags;

    /**
     * 欢迎标签
     */
    @SerializedName("weltag")
    private String welTag;

    /**
     * 欢迎标签颜色
     */
    @SerializedName("welcolor")
    private String welColor;

    /**
     * 比例
     */
    @SerializedName("ratiotip")
    private List<String> ratioTips;

    /**
     * 简单介绍
     */
    @SerializedName("simpledesc")
    private String simpleDesc;

    /**
     * 详细介绍
     */
    @SerializedName("introduce")
    private String introduce;

    /**
     * 返利信息
     */
    @SerializedName("fanliinfo")
    private FanliInfo fanliInfo;

    /**
     * 福利
     */
    @SerializedName("simplefuli")
    private String simpleFuli;

    /***
     * 简介
     */
    @SerializedName("summary")
    private String summary;

    /***
     * 游戏福利介绍
     */
    @SerializedName("introducefuli")
    private String introduceFuli;

    /**
     * Filled from the JSON key download and kept across parceling as an int; when the key is
     * absent it stays 0.
     */
    @SerializedName("download")
    private int download;

    /***
     * 更新内容
     */
    @SerializedName("updatecontent")
    private String updateContent;

    /**
     * 开服时间
     */
    @SerializedName("opentime")
    private long openTime;

    /**
     * 更新时间
     */
    @SerializedName("updatetime")
    private long updateTime;

    /**
     * 开服类型
     */
    @SerializedName("acttype")
    private int actType;

    /**
     * 服务器列表
     */
    @SerializedName("serverlist")
    private List<ServerInfo> serverList;

    /**
     * VIP等级表
     */
    @SerializedName("viptableinfo")
    private List<VipLevelInfo> vipTableInfo;

    /**
     * 返利人数
     */
    @SerializedName("fanliusernum")
    private int fanliUserNum;

    /**
     * 总人数
     */
    @SerializedName("totaluser")
    private int totalUser;

    /**
     * 开服类型
     */
    @SerializedName("serverclass")
    private int serverClass;

    /**
     * 游戏分类id
     */
    @SerializedName("typeid")
    private int typeId;

    /**
     * iswdapp 标记
     */
    @SerializedName("iswdapp")
    private int isWdApp;

    /**
     * QQ群号
     */
    @SerializedName("qq")
    private String qq;

    /**
     * QQ群Url
     */
    @SerializedName("qqurl")
    private String qqUrl;

    /**
     * QQ提示
     */
    @SerializedName("qqtip")
    private String qqTip;

    /***
     * 图片列表
     */
    @SerializedName("imglist")
    private List<ImageInfo> imgList;
    /**
     * 截图
     */
    @SerializedName("imagelist")
    private List<String> imageList;

    /**
     * 分享信息
     */
    @SerializedName("shareinfo")
    private ShareInfo shareInfo;

    /**
     * 福利
     */
    @SerializedName("giftlist")
    private List<GameTagInfo> giftList;

    /**
     * 活动
     */
    @SerializedName("activitylist")
    private List<TagInfo> activityList;

    /**
     * 预约状态
     */
    @SerializedName("warmupstate")
    private int warmupState;

    /**
     * 备注
     */
    private String remark;

    /**
     * 标记
     */
    private int flag;

    /**
     * 唯一标识
     */
    private String uuid = UUID.randomUUID().toString();

    /**
     * 是否开服
     */
    @SerializedName("state")
    private int state;

    /**
     * 开服显示条件
     */
    @SerializedName("warmuptime")
    private String warmupTime;

    /**
     * 是否有封面
     */
    @SerializedName("show_thumb")
    private int showThumb;

    /**
     * 跳转地址
     */
    @SerializedName("h5url")
    private String h5Url;

    //mark:加速应用信息
    /**
     * 加速应用地址
     */
    @SerializedName("jiasu_packageaddress")
    private String jiasuPackageAddress;

    /**
     * 加速应用大小 单位字节
     */
    @SerializedName("jiasu_packagebytes")
    private long jiasuPackageBytes;

    /**
     * 加速应用Id
     */
    @SerializedName("jiasu_appid")
    private String jiasuAppId;

    /**
     * 加速应用文件Hash值
     */
    @SerializedName("jiasu_filehash")
    private String jiasuFileHash;
    //mark:加速应用信息 End

    /**
     * 小号列表
     */
    @SerializedName("altaccountlist")
    private List<AltAccount> altAccountList;

    /**
     * 评分
     */
    @SerializedName("starinfo")
    private AppScore starInfo;

    /**
     * 来源包信息
     */
    private AppInfo sourceApp;

    public AppInfo() {
    }

    /**
     * Restores all fields in the exact order writeToParcel writes them, so adding, removing or
     * moving a field on one side only makes every later read pick up the wrong value. The uuid
     * initializer runs first but is overwritten here, so a parceled copy keeps its original
     * identifier rather than getting a new one.
     */
    protected AppInfo(Parcel in) {
        this.appId = in.readString();
        this.platform = in.readInt();
        this.appType = in.readInt();
        this.icon = in.readString();
        this.appName = in.readString();
        this.className = in.readString();
        this.margeName = in.readString();
        this.traitClassName = in.readString();
        this.packageName = in.readString();
        this.packageAddress = in.readString();
        this.packageBytes = in.readLong();
        this.fileHash = in.readString();
        this.versionCode = in.readInt();
        this.versionName = in.readString();
        this.oldVersionName = in.readString();
        // Typed lists are rebuilt with each element type's CREATOR, and a list written as null
        // comes back as null rather than empty.
        this.tags = in.createTypedArrayList(ColorTag.CREATOR);
        this.welTag = in.readString();
        this.welColor = in.readString();
        // String lists use the plain string-list form, matching writeStringList on the write side.
        this.ratioTips = in.createStringArrayList();
        this.simpleDesc = in.readString();
        this.introduce = in.readString();
        // Nested Parcelables are read with their own class's loader so the framework can find
        // their CREATOR.
        this.fanliInfo = in.readParcelable(FanliInfo.class.getClassLoader());
        this.simpleFuli = in.readString();
        this.summary = in.readString();
        this.introduceFuli = in.readString();
        this.download = in.readInt();
        this.updateContent = in.readString();
        this.openTime = in.readLong();
        this.updateTime = in.readLong();
        this.actType = in.readInt();
        this.serverList = in.createTypedArrayList(ServerInfo.CREATOR);
        this.vipTableInfo = in.createTypedArrayList(VipLevelInfo.CREATOR);
        this.fanliUserNum = in.readInt();
        this.totalUser = in.readInt();
        this.serverClass = in.readInt();
        this.typeId = in.readInt();
        this.isWdApp = in.readInt();
        this.qq = in.readString();
        this.qqUrl = in.readString();
        this.qqTip = in.readString();
        this.imgList = in.createTypedArrayList(ImageInfo.CREATOR);
        this.imageList = in.createStringArrayList();
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.giftList = in.createTypedArrayList(GameTagInfo.CREATOR);
        this.activityList = in.createTypedArrayList(TagInfo.CREATOR);
        this.warmupState = in.readInt();
        this.remark = in.readString();
        this.flag = in.readInt();
        this.uuid = in.readString();
        this.state = in.readInt();
        this.warmupTime = in.readString();
        this.showThumb = in.readInt();
        this.h5Url = in.readString();
        this.jiasuPackageAddress = in.readString();
        this.jiasuPackageBytes = in.readLong();
        this.jiasuAppId = in.readString();
        this.jiasuFileHash = in.readString();
        this.altAccountList = in.createTypedArrayList(AltAccount.CREATOR);
        this.starInfo = in.readParcelable(AppScore.class.getClassLoader());
        // sourceApp is itself an AppInfo, so this call runs this constructor again for the nested
        // entry. The chain ends at the first entry whose sourceApp was written as null, such as
        // one decoded from JSON without a sourceApp key.
        this.sourceApp = in.readParcelable(AppInfo.class.getClassLoader());
    }

    /**
     * Decodes a single JSON object; for null or empty input Gson returns null instead of an
     * object.
     */
    public static AppInfo fromJson(String json) {
        return new Gson().fromJson(json, AppInfo.class);
    }

    /**
     * The TypeToken keeps the generic element type so Gson builds AppInfo objects inside the
     * ArrayList; null or empty input yields null, not an empty list.
     */
    public static List<AppInfo> listFromJson(String json) {
        Type type = new TypeToken<ArrayList<AppInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public String getQqUrl() {
        return qqUrl;
    }

    public List<ImageInfo> getImgList() {
        return imgList;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Copies made by cloneApp or toJiasuCopy share this same string, so it does not tell a copy
     * from its original.
     */
    public String getUuid() {
        return uuid;
    }

    public long getOpenTime() {
        return openTime;
    }

    public List<GameTagInfo> getGiftList() {
        return giftList;
    }

    public List<TagInfo> getActivityList() {
        return activityList;
    }

    public int getWarmupState() {
        return warmupState;
    }

    public int getState() {
        return state;
    }

    public int getShowThumb() {
        return showThumb;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getJiasuPackageAddress() {
        return jiasuPackageAddress;
    }

    public long getJiasuPackageBytes() {
        return jiasuPackageBytes;
    }

    public String getJiasuAppId() {
        return jiasuAppId;
    }

    public String getJiasuFileHash() {
        return jiasuFileHash;
    }

    public List<AltAccount> getAltAccountList() {
        return altAccountList;
    }

    public AppInfo getSourceApp() {
        return sourceApp;
    }

    public AppScore getStarInfo() {
        return starInfo;
    }

    /**
     * Shallow copy via Object.clone, which is allowed because the class implements Cloneable.
     * Primitives are duplicated, while lists, nested objects and strings are the same instances in
     * both, so changing a list of the copy also changes the original's list. If clone throws, the
     * stack trace is printed and null is returned.
     */
    public AppInfo cloneApp() {
        AppInfo cloneApp = null;
        try {
            cloneApp = (AppInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneApp;
    }

    /**
     * Returns null when jiasuAppId is null or empty, since TextUtils.isEmpty reports both.
     * Otherwise the copy takes jiasuAppId, jiasuPackageAddress, jiasuFileHash and
     * jiasuPackageBytes as its appId, packageAddress, fileHash and packageBytes. Every other field
     * stays as it is, including uuid and the jiasu fields, and sourceApp points at this entry.
     * Example: appId "10" with jiasuAppId "20" gives a copy with appId "20" whose
     * getSourceApp().getAppId() is "10".
     */
    public AppInfo toJiasuCopy() {
        if (TextUtils.isEmpty(getJiasuAppId())) {
            return null;
        }
        // Because cloneApp is shallow, the setters below change fields on the copy only, while
        // lists stay shared with this entry.
        AppInfo cloneApp = cloneApp();
        cloneApp.setAppId(getJiasuAppId());
        cloneApp.setPackageAddress(getJiasuPackageAddress());
        cloneApp.setFileHash(getJiasuFileHash());
        cloneApp.setPackageBytes(getJiasuPackageBytes());
        // The back link lets holders of the copy reach the entry it came from, and when the copy
        // is parceled this entry is written nested inside it.
        cloneApp.setSourceApp(this);
        return cloneApp;
    }

    public String getAppId() {
        return appId;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setPackageBytes(long packageBytes) {
        this.packageBytes = packageBytes;
    }

    public void setSourceApp(AppInfo sourceApp) {
        this.sourceApp = sourceApp;
    }

    public void setActivityList(List<TagInfo> activityList) {
        this.activityList = activityList;
    }

    public String getIcon() {
        return icon;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setJiasuPackageBytes(long jiasuPackageBytes) {
        this.jiasuPackageBytes = jiasuPackageBytes;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setWarmupState(int warmupState) {
        this.warmupState = warmupState;
    }

    public String getClassName() {
        return className;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Overrides Object.clone as public and hands off to cloneApp, so both give the same shallow
     * copy. The declared return type is Object, so callers must cast to AppInfo.
     */
    @Override
    public Object clone() {
        return cloneApp();
    }

    public String getMargeName() {
        return margeName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Zero means the flattened contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPackageAddress() {
        return packageAddress;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getPackageBytes() {
        return packageBytes;
    }

    public void setPackageAddress(String packageAddress) {
        this.packageAddress = packageAddress;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Replaces the random identifier on this object only; a clone made earlier keeps the old
     * string.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<ColorTag> getTags() {
        return tags;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWelTag() {
        return welTag;
    }

    public void setJiasuPackageAddress(String jiasuPackageAddress) {
        this.jiasuPackageAddress = jiasuPackageAddress;
    }

    public List<String> getRatioTips() {
        return ratioTips;
    }

    public void setJiasuFileHash(String jiasuFileHash) {
        this.jiasuFileHash = jiasuFileHash;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public FanliInfo getFanliInfo() {
        return fanliInfo;
    }

    public String getSimpleFuli() {
        return simpleFuli;
    }

    public String getSummary() {
        return summary;
    }

    public String getIntroduceFuli() {
        return introduceFuli;
    }

    public List<ServerInfo> getServerList() {
        return serverList;
    }

    public List<VipLevelInfo> getVipTableInfo() {
        return vipTableInfo;
    }

    public int getFanliUserNum() {
        return fanliUserNum;
    }

    public int getTotalUser() {
        return totalUser;
    }

    /**
     * Writes all 60 fields in the order the Parcel constructor reads them, from appId to
     * sourceApp, so the two methods must always change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeInt(this.platform);
        dest.writeInt(this.appType);
        dest.writeString(this.icon);
        dest.writeString(this.appName);
        dest.writeString(this.className);
        dest.writeString(this.margeName);
        dest.writeString(this.traitClassName);
        dest.writeString(this.packageName);
        dest.writeString(this.packageAddress);
        dest.writeLong(this.packageBytes);
        dest.writeString(this.fileHash);
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeString(this.oldVersionName);
        // writeTypedList also accepts a null list, which the reader turns back into null.
        dest.writeTypedList(this.tags);
        dest.writeString(this.welTag);
        dest.writeString(this.welColor);
        dest.writeStringList(this.ratioTips);
        dest.writeString(this.simpleDesc);
        dest.writeString(this.introduce);
        dest.writeParcelable(this.fanliInfo, flags);
        dest.writeString(this.simpleFuli);
        dest.writeString(this.summary);
        dest.writeString(this.introduceFuli);
        dest.writeInt(this.download);
        dest.writeString(this.updateContent);
        dest.writeLong(this.openTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.actType);
        dest.writeTypedList(this.serverList);
        dest.writeTypedList(this.vipTableInfo);
        dest.writeInt(this.fanliUserNum);
        dest.writeInt(this.totalUser);
        dest.writeInt(this.serverClass);
        dest.writeInt(this.typeId);
        dest.writeInt(this.isWdApp);
        dest.writeString(this.qq);
        dest.writeString(this.qqUrl);
        dest.writeString(this.qqTip);
        dest.writeTypedList(this.imgList);
        dest.writeStringList(this.imageList);
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeTypedList(this.giftList);
        dest.writeTypedList(this.activityList);
        dest.writeInt(this.warmupState);
        dest.writeString(this.remark);
        dest.writeInt(this.flag);
        dest.writeString(this.uuid);
        dest.writeInt(this.state);
        dest.writeString(this.warmupTime);
        dest.writeInt(this.showThumb);
        dest.writeString(this.h5Url);
        dest.writeString(this.jiasuPackageAddress);
        dest.writeLong(this.jiasuPackageBytes);
        dest.writeString(this.jiasuAppId);
        dest.writeString(this.jiasuFileHash);
        dest.writeTypedList(this.altAccountList);
        dest.writeParcelable(this.starInfo, flags);
        // Writes the source entry nested, together with its own sourceApp and so on down the
        // chain; flags are passed on unchanged.
        dest.writeParcelable(this.sourceApp, flags);
    }

    public int getTypeId() {
        return typeId;
    }

    public int getIsWdApp() {
        return isWdApp;
    }

    public String getQq() {
        return qq;
    }

    /**
     * Android looks up this static field by name to rebuild AppInfo objects from a Parcel,
     * including the nested sourceApp read in the Parcel constructor.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
