/*
 * Represents one row of the home list. It carries a type number, a title and optional payloads: an
 * app, a banner, and several app and category lists. Gson fills the annotated fields, while the
 * section and the visibility flag are set in code. A Parcel round trip copies all ten fields in
 * one shared order.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 盒子首页版块列表信息实体类
 */
public class HomeItemInfo implements Parcelable {
    public HomeItemInfo() {}

    @SerializedName("itemtype")
    private int itemType; // 列表项类型

    /**
     * This field has no annotation, so Gson would read it from a key named section. setSection
     * attaches a HomeBlockInfo to it in code.
     */
    private HomeBlockInfo section; // 区块信息

    public int getItemType() {
        return itemType;
    }

    public void setSection(HomeBlockInfo section) {
        this.section = section;
    }

    /**
     * Defaults to true both for the no-argument constructor and for Gson, which runs that
     * constructor and would look for a key named visible.
     */
    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @SerializedName("title")
    private String title; // 标题

    @SerializedName("app")
    private AppInfo app; // 应用信息

    @SerializedName("banner")
    private ActivityInfo banner; // 活动信息

    @SerializedName("topicapplist")
    private List<AppInfo> topicAppList; // 话题游戏列表

    @SerializedName("classlist")
    private List<ClassifyInfo> classList; // 分类信息列表
    @SerializedName("h5recommend")
    private List<AppInfo> h5Recommend; // H5推荐游戏列表

    @SerializedName("playingh5list")
    private List<AppInfo> playingH5List; // 最近在玩的H5游戏列表

    /**
     * The order must match writeToParcel exactly. visible and section come last, after the four
     * lists.
     */
    protected HomeItemInfo(Parcel in) {
        itemType = in.readInt();
        title = in.readString();
        app = in.readParcelable(AppInfo.class.getClassLoader());
        banner = in.readParcelable(ActivityInfo.class.getClassLoader());
        topicAppList = in.createTypedArrayList(AppInfo.CREATOR);
        classList = in.createTypedArrayList(ClassifyInfo.CREATOR);
        h5Recommend = in.createTypedArrayList(AppInfo.CREATOR);
        playingH5List = in.createTypedArrayList(AppInfo.CREATOR);

        // The flag travels as a byte of 1 or 0, and any nonzero byte reads back as true.
        visible = in.readByte() != 0;
        // The nested HomeBlockInfo reads its own two lists and byte through its CREATOR. A section
        // written as null stays null.
        section = in.readParcelable(HomeBlockInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeString(title);
        dest.writeParcelable(app, flags);
        dest.writeParcelable(banner, flags);
        dest.writeTypedList(topicAppList);
        dest.writeTypedList(classList);
        dest.writeTypedList(h5Recommend);
        dest.writeTypedList(playingH5List);

        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeParcelable(section, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeItemInfo> CREATOR = new Creator<HomeItemInfo>() {
        @Override
        public HomeItemInfo createFromParcel(Parcel in) {
            return new HomeItemInfo(in);
        }

        @Override
        public HomeItemInfo[] newArray(int size) {
            return new HomeItemInfo[size];
        }
    };

    public AppInfo getApp() {
        return app;
    }

    public ActivityInfo getBanner() {
        return banner;
    }

    public HomeBlockInfo getSection() {
        return section;
    }

    public List<AppInfo> getTopicAppList() {
        return topicAppList;
    }

    public List<ClassifyInfo> getClassList() {
        return classList;
    }

    public List<AppInfo> getH5Recommend() {
        return h5Recommend;
    }

    public List<AppInfo> getPlayingH5List() {
        return playingH5List;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }
}
