/*
 * Holds one comment, with its author, images, linked objects and nested replies, and carries it
 * between Android components as a Parcelable. Gson fills the fields from the lowercase JSON keys
 * in the annotations through fromJson. The Parcel constructor and writeToParcel copy all eighteen
 * fields in one fixed order, which differs from the declaration order. Replies are themselves
 * CommentInfo objects, so both paths recurse through a reply tree. Besides those two paths, only
 * the praise count and the praise flag can be changed, through their setters.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.model.ActionObject;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 评论信息实体类
 */
public class CommentInfo implements Parcelable {

    public CommentInfo() {
    }

    /**
     * Builds a new Gson on each call and maps keys by the annotations. Keys missing from the JSON
     * leave fields at Java defaults (0 or null), a null argument yields null, and malformed JSON
     * makes Gson throw JsonSyntaxException.
     */
    public static CommentInfo fromJson(String json) {
        return new Gson().fromJson(json, CommentInfo.class);
    }

    @SerializedName("type")
    private int commentType; // 评论类型
    @SerializedName("commentid")
    private String commentId; // 评论ID
    @SerializedName("touserid")
    private String toUserId; // 目标用户ID
    @SerializedName("tousername")
    private String toUserName; // 目标用户名
    @SerializedName("content")
    private String content; // 评论内容
    @SerializedName("isgreat")
    private int isGreat; // 是否精选评论
    @SerializedName("imagelist")
    private List<ImageInfo> imageList; // 配图列表
    @SerializedName("score")
    private int score; // 评分
    @SerializedName("createtime")
    private long createTime; // 评论时间
    @SerializedName("praisenum")
    private int praiseNum; // 点赞数量
    @SerializedName("ispraise")
    private int isPraise; // 是否已点赞
    @SerializedName("isoperation")
    private int isOperation; // 是否可操作
    @SerializedName("actobj")
    private ActionObject actObj; // 关联的目标对象
    @SerializedName("userinfo")
    private UserInfo userInfo; // 用户信息
    /**
     * Each reply is a full CommentInfo, so a reply can hold its own replyList. replyNum is a
     * separate JSON value and is not taken from this list's size.
     */
    @SerializedName("replylist")
    private List<CommentInfo> replyList; // 回复列表
    @SerializedName("replynum")
    private int replyNum; // 回复总数量
    @SerializedName("appinfo")
    private AppInfo appInfo; // 关联游戏
    @SerializedName("articleinfo")
    private NewsArticle articleInfo; // 关联文章

    public String getToUserName() {
        return toUserName;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getScore() {
        return score;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getIsGreat() {
        return isGreat;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * One of the two setters. A changed count is written by writeToParcel like any other field, so
     * a later parceled copy carries it.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsOperation() {
        return isOperation;
    }

    public List<ImageInfo> getImageList() {
        return imageList;
    }

    public ActionObject getActObj() {
        return actObj;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public List<CommentInfo> getReplyList() {
        return replyList;
    }

    public NewsArticle getArticleInfo() {
        return articleInfo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: ints and strings first, then
     * the two lists, then the four nested objects. A change on one side must be mirrored on the
     * other, or every later read picks up the wrong bytes.
     */
    protected CommentInfo(Parcel in) {
        commentType = in.readInt();
        commentId = in.readString();
        content = in.readString();
        toUserId = in.readString();
        toUserName = in.readString();
        isGreat = in.readInt();
        score = in.readInt();
        createTime = in.readLong();
        praiseNum = in.readInt();
        replyNum = in.readInt();
        isPraise = in.readInt();
        isOperation = in.readInt();
        // createTypedArrayList returns null when the writer was given a null list, so a missing
        // image list stays null rather than becoming empty.
        imageList = in.createTypedArrayList(ImageInfo.CREATOR);
        // Recurses through CREATOR for every reply, so a reply tree is rebuilt depth-first.
        replyList = in.createTypedArrayList(CommentInfo.CREATOR);

        // readParcelable needs a class loader that can find each nested type. An object written as
        // null comes back as null.
        actObj = in.readParcelable(ActionObject.class.getClassLoader());
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        articleInfo = in.readParcelable(NewsArticle.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentType);
        dest.writeString(commentId);
        dest.writeString(content);
        dest.writeString(toUserId);
        dest.writeString(toUserName);
        dest.writeInt(isGreat);
        dest.writeInt(score);
        dest.writeLong(createTime);
        dest.writeInt(praiseNum);
        dest.writeInt(replyNum);
        dest.writeInt(isPraise);
        dest.writeInt(isOperation);
        dest.writeTypedList(imageList);
        dest.writeTypedList(replyList);

        // The incoming flags are passed down, so nested objects are written under the same
        // conditions as this one.
        dest.writeParcelable(actObj, flags);
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(appInfo, flags);
        dest.writeParcelable(articleInfo, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel in) {
            return new CommentInfo(in);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };
}
