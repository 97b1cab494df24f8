/*
 * A text tag and its color string, read by Gson from the keys tag and color and passed as a
 * Parcelable that writes and reads the two strings in the same order.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ColorTag implements Parcelable {

	@SerializedName("tag")
	private String text;

	@SerializedName("color")
	private String color;

	public ColorTag() {
	}

	/**
	 * Text is read before color, matching writeToParcel; swapping one side swaps the two values.
	 */
	protected ColorTag(Parcel src) {
		text = src.readString();
		color = src.readString();
	}

	public String getText() {
		return text;
	}

	public String getColor() {
		return color;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeString(color);
	}

	public static final Creator<ColorTag> CREATOR = new Creator<ColorTag>() {

		@Override
		public ColorTag[] newArray(int size) {
			return new ColorTag[size];
		}

		@Override
		public ColorTag createFromParcel(Parcel source) {
			return new ColorTag(source);
		}
	};
}
