/*
 * Holds article data parsed from server JSON by fromJson and passed between components as a
 * Parcelable. Only the praise count and the praise and favorite flags have setters; every other
 * field is set only by parsing or unparceling. The parcel constructor reads the eleven fields with
 * the same types and in the same order as writeToParcel, ending with the nested ShareInfo.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.model.ShareInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * 文章数据Model
 */
public class NewsArticle implements Parcelable {

	@SerializedName("id")
	private String id;
	@SerializedName("title")
	private String title;
	@SerializedName("simpledesc")
	private String simpleDesc;
	@SerializedName("content")
	private String content;
	@SerializedName("imageurl")
	private String imageUrl;
	/**
	 * Carried as a long, so the parcel uses readLong and writeLong rather than int calls.
	 */
	@SerializedName("showtime")
	private long showTime;
	@SerializedName("praisenum")
	private int praiseNum;
	@SerializedName("favoritenum")
	private int favoriteNum;
	@SerializedName("ispraise")
	private int isPraise;
	/**
	 * Gson fills isFavorite only from the key "isfavonte" exactly as written; without that key it
	 * stays 0.
	 */
	@SerializedName("isfavonte")
	private int isFavorite;
	@SerializedName("sharedata")
	private ShareInfo shareData;

	public NewsArticle() {
	}

	protected NewsArticle(Parcel src) {
		id = src.readString();
		title = src.readString();
		simpleDesc = src.readString();
		content = src.readString();
		imageUrl = src.readString();
		showTime = src.readLong();
		praiseNum = src.readInt();
		favoriteNum = src.readInt();
		isPraise = src.readInt();
		isFavorite = src.readInt();
		// ShareInfo's class loader is needed to rebuild the nested Parcelable; a null shareData
		// comes back as null.
		shareData = src.readParcelable(ShareInfo.class.getClassLoader());
	}

	public static NewsArticle fromJson(String json) {
		// Gson returns null for null or empty json and throws JsonSyntaxException on malformed
		// text; absent keys leave fields at 0 or null.
		return new Gson().fromJson(json, NewsArticle.class);
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSimpleDesc() {
		return simpleDesc;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public long getShowTime() {
		return showTime;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}
	
	public String getContent() {
		return content;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public int getIsFavorite() {
		return isFavorite;
	}

	public ShareInfo getShareData() {
		return shareData;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(simpleDesc);
		dest.writeString(content);
		dest.writeString(imageUrl);
		dest.writeLong(showTime);
		dest.writeInt(praiseNum);
		dest.writeInt(favoriteNum);
		dest.writeInt(isPraise);
		dest.writeInt(isFavorite);
		dest.writeParcelable(shareData, flags);
	}

	public static final Creator<NewsArticle> CREATOR = new Creator<NewsArticle>() {

		@Override
		public NewsArticle[] newArray(int size) {
			return new NewsArticle[size];
		}

		@Override
		public NewsArticle createFromParcel(Parcel source) {
			return new NewsArticle(source);
		}
	};
}
