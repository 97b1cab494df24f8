package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼包: status 1 claimable, 2 claimed (code shown), 3 none left; type 3 is a recharge gift
 * with chargeTips.
 */
public class GameTagInfo implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("appid")
    private String appId;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("content")
    private String content;

    @SerializedName("code")
    private String code;

    @SerializedName("iconurl")
    private String iconUrl;

    @SerializedName("chargetips")
    private String chargeTips;

    @SerializedName("status")
    private int status;

    @SerializedName("type")
    private int type;

    @SerializedName("remain")
    private int remain;

    @SerializedName("total")
    private int total;

    public GameTagInfo() {
    }

    protected GameTagInfo(Parcel in) {
        id = in.readString();
        appId = in.readString();
        name = in.readString();
        title = in.readString();
        desc = in.readString();
        content = in.readString();
        code = in.readString();
        iconUrl = in.readString();
        chargeTips = in.readString();
        status = in.readInt();
        type = in.readInt();
        remain = in.readInt();
        total = in.readInt();
    }

    public static GameTagInfo fromJson(String json) {
        return new Gson().fromJson(json, GameTagInfo.class);
    }

    public static List<GameTagInfo> listFromJson(String json) {
        Type type = new TypeToken<ArrayList<GameTagInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getChargeTips() {
        return chargeTips;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getRemain() {
        return remain;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The names below are the host app's for the fields above.
     */
    public String getGiftId() {
        return id;
    }

    public String getGameName() {
        return name;
    }

    public String getGiftContent() {
        return content;
    }

    public int getProgress() {
        return remain;
    }

    public int getRemainCount() {
        return remain;
    }

    public int getTotalCount() {
        return total;
    }

    public static final Creator<GameTagInfo> CREATOR = new Creator<GameTagInfo>() {
        @Override
        public GameTagInfo createFromParcel(Parcel in) {
            return new GameTagInfo(in);
        }

        @Override
        public GameTagInfo[] newArray(int size) {
            return new GameTagInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(appId);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(content);
        dest.writeString(code);
        dest.writeString(iconUrl);
        dest.writeString(chargeTips);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeInt(remain);
        dest.writeInt(total);
    }
}
