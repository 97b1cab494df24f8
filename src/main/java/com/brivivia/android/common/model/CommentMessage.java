/*
 * Holds one comment notification: sender display data, a linked action target, and two CommentInfo
 * objects, one for the comment received and one for the user's own. Its fields are filled only by
 * Gson or by the Parcel constructor, as there are no setters. Its parcel layout puts the three
 * nested objects last, in the order commentInfo, myCommentInfo, actObj, which differs from the
 * field declarations.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.model.ActionObject;
import com.google.gson.annotations.SerializedName;

/**
 * 评论消息实体类
 */
public class CommentMessage implements Parcelable {
    public CommentMessage() {}

    @SerializedName("type")
    private int type; // 消息类型
    @SerializedName("id")
    private String messageId; // 消息ID
    @SerializedName("icon")
    private String icon; // 用户头像
    @SerializedName("username")
    private String userName; // 用户昵称
    @SerializedName("createtime")
    private long createTime; // 发送时间
    @SerializedName("actobj")
    private ActionObject actObj; // 关联的目标对象
    @SerializedName("commentinfo")
    private CommentInfo commentInfo; // 关联评论信息
    @SerializedName("mycommentinfo")
    private CommentInfo myCommentInfo; // 我的评论信息

    public int getType() {
        return type;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public CommentInfo getMyCommentInfo() {
        return myCommentInfo;
    }

    public ActionObject getActObj() {
        return actObj;
    }

    /**
     * Must mirror writeToParcel step for step. The two comment reads share one class loader and go
     * through CommentInfo.CREATOR, which also recurses into their reply lists.
     */
    protected CommentMessage(Parcel in) {
        type = in.readInt();
        messageId = in.readString();
        icon = in.readString();
        userName = in.readString();
        createTime = in.readLong();

        commentInfo = in.readParcelable(CommentInfo.class.getClassLoader());
        myCommentInfo = in.readParcelable(CommentInfo.class.getClassLoader());
        actObj = in.readParcelable(ActionObject.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(messageId);
        dest.writeString(icon);
        dest.writeString(userName);
        dest.writeLong(createTime);

        // Either comment may be null. writeParcelable records a null marker, which readParcelable
        // turns back into null.
        dest.writeParcelable(commentInfo, flags);
        dest.writeParcelable(myCommentInfo, flags);
        dest.writeParcelable(actObj, flags);
    }

    /**
     * Returns 0: no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentMessage> CREATOR = new Creator<CommentMessage>() {
        @Override
        public CommentMessage createFromParcel(Parcel in) {
            return new CommentMessage(in);
        }

        @Override
        public CommentMessage[] newArray(int size) {
            return new CommentMessage[size];
        }
    };
}
