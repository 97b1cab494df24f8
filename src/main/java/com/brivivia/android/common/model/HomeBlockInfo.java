/*
 * Holds two AppInfo lists and an on/off flag for one section. These are set in code through
 * setters and passed between components as a Parcelable.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 盒子内部版块区域列表信息实体类
 */
public class HomeBlockInfo implements Parcelable {
    public HomeBlockInfo() {}

    private List<AppInfo> primaryList; // 一级列表
    private List<AppInfo> secondaryList; // 二级列表
    /**
     * Starts true. Gson runs the no-argument constructor, so this initializer applies there too,
     * and with no annotation Gson looks for a key named enabled. When that key is absent, the
     * value stays true.
     */
    private boolean enabled = true; // 功能标志

    public List<AppInfo> getPrimaryList() {
        return primaryList;
    }

    public void setPrimaryList(List<AppInfo> primaryList) {
        this.primaryList = primaryList;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<AppInfo> getSecondaryList() {
        return secondaryList;
    }

    public void setSecondaryList(List<AppInfo> secondaryList) {
        this.secondaryList = secondaryList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected HomeBlockInfo(Parcel in) {
        primaryList = in.createTypedArrayList(AppInfo.CREATOR);
        secondaryList = in.createTypedArrayList(AppInfo.CREATOR);

        // The boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        enabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(primaryList);
        dest.writeTypedList(secondaryList);

        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeBlockInfo> CREATOR = new Creator<HomeBlockInfo>() {
        @Override
        public HomeBlockInfo createFromParcel(Parcel in) {
            return new HomeBlockInfo(in);
        }

        @Override
        public HomeBlockInfo[] newArray(int size) {
            return new HomeBlockInfo[size];
        }
    };
}
