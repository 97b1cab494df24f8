/*
 * Carries an update notice parsed from server JSON: title, id, tip count, force flag, content,
 * download type, a nested AppInfo and a download URL. parse builds it with Gson through the
 * SerializedName keys. The Parcelable members copy all eight fields so the object can travel in an
 * Intent or Bundle.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AppUpdate implements Parcelable {

	@SerializedName("title")
	private String title;

	@SerializedName("id")
	private String id;

	@SerializedName("tipsnum")
	private int tipsNum;

	@SerializedName("isforce")
	private int isForce;

	@SerializedName("content")
	private String content;

	@SerializedName("downtype")
	private int downType;

	@SerializedName("appinfo")
	private AppInfo appInfo;

	@SerializedName("downloadurl")
	private String downloadUrl;

	public AppUpdate() {
	}

	/**
	 * The fields must be read in the order writeToParcel writes them.
	 */
	protected AppUpdate(Parcel src) {
		title = src.readString();
		id = src.readString();
		tipsNum = src.readInt();
		isForce = src.readInt();
		content = src.readString();
		downType = src.readInt();
		// AppInfo's class loader lets the nested Parcelable be rebuilt on the receiving side; a
		// null written by writeParcelable reads back as null.
		appInfo = src.readParcelable(AppInfo.class.getClassLoader());
		downloadUrl = src.readString();

	}

	public static AppUpdate parse(String str) {
		// Gson returns null for null or empty input and throws JsonSyntaxException on malformed
		// JSON; keys missing from the JSON leave fields at 0 or null.
		return new Gson().fromJson(str, AppUpdate.class);
	}

	public String getId() {
		return id;
	}

	public int getTipsNum() {
		return tipsNum;
	}

	public int getIsForce() {
		return isForce;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getContent() {
		return content;
	}

	public int getDownType() {
		return downType;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(id);
		dest.writeInt(tipsNum);
		dest.writeInt(isForce);
		dest.writeString(content);
		dest.writeInt(downType);
		// The incoming flags are passed on so the nested AppInfo is written under the same parcel
		// flags.
		dest.writeParcelable(appInfo, flags);
		dest.writeString(downloadUrl);
	}

	public static final Creator<AppUpdate> CREATOR = new Creator<AppUpdate>() {

		@Override
		public AppUpdate[] newArray(int size) {
			return new AppUpdate[size];
		}

		@Override
		public AppUpdate createFromParcel(Parcel source) {
			return new AppUpdate(source);
		}
	};
}
