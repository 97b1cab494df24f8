/*
 * A banner entry made of an image URL, read from the key imageurl1, and an ActionObject. parseList
 * reads a whole JSON array of them, and the Parcelable members write and read the string and the
 * nested object in the same order.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.model.ActionObject;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 自定义Banner
 */
public class BannerItem implements Parcelable {

	@SerializedName("imageurl1")
	private String imageUrl;

	@SerializedName("actobj")
	private ActionObject actionObj;

	public BannerItem() {
	}

	protected BannerItem(Parcel src) {
		imageUrl = src.readString();
		// ActionObject's class loader is passed so the nested Parcelable can be rebuilt after
		// unparceling.
		actionObj = src.readParcelable(ActionObject.class.getClassLoader());
	}

	public static List<BannerItem> parseList(String value) {
		// The anonymous TypeToken subclass keeps the generic ArrayList<BannerItem> type, which
		// erasure would otherwise lose, so Gson builds BannerItem elements rather than maps.
		Type listType = new TypeToken<ArrayList<BannerItem>>() {
		}.getType();
		Gson gson = new Gson();
		// Null or empty input gives null, not an empty list.
		return gson.fromJson(value, listType);
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public ActionObject getActionObj() {
		return actionObj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imageUrl);
		dest.writeParcelable(actionObj, flags);
	}

	public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {

		@Override
		public BannerItem[] newArray(int size) {
			return new BannerItem[size];
		}

		@Override
		public BannerItem createFromParcel(Parcel source) {
			return new BannerItem(source);
		}
	};
}
