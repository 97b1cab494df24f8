/*
 * One day of a sign-in list from server JSON: a day string and three ints for isMoneyTag, state
 * and sourceObtain, the last read from the key sorceobtain. parseList turns a JSON array into
 * these items with Gson. The Parcelable members write and read one string and three ints in the
 * same order.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SignInDay implements Parcelable {

	@SerializedName("day")
	private String day;

	@SerializedName("ismoneytag")
	private int isMoneyTag;

	@SerializedName("state")
	private int state;

	@SerializedName("sorceobtain")
	private int sourceObtain;

	public SignInDay() {
	}

	/**
	 * Reads day, isMoneyTag, state and sourceObtain in writeToParcel's order; the three ints must
	 * keep their positions or their values swap.
	 */
	protected SignInDay(Parcel src) {
		day = src.readString();
		isMoneyTag = src.readInt();
		state = src.readInt();
		sourceObtain = src.readInt();
	}

	public static List<SignInDay> parseList(String value) {
		// The anonymous TypeToken subclass keeps ArrayList<SignInDay> through erasure so each
		// element is built as a SignInDay; a null or empty value yields null.
		Type type = new TypeToken<ArrayList<SignInDay>>() {
		}.getType();
		return (List<SignInDay>) new Gson().fromJson(value, type);
	}

	public String getDay() {
		return day;
	}

	public int getIsMoneyTag() {
		return isMoneyTag;
	}

	public int getState() {
		return state;
	}

	public int getSourceObtain() {
		return sourceObtain;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(day);
		dest.writeInt(isMoneyTag);
		dest.writeInt(state);
		dest.writeInt(sourceObtain);
	}

	public static final Creator<SignInDay> CREATOR = new Creator<SignInDay>() {

		@Override
		public SignInDay[] newArray(int size) {
			return new SignInDay[size];
		}

		@Override
		public SignInDay createFromParcel(Parcel source) {
			return new SignInDay(source);
		}
	};
}
