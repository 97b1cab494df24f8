/*
 * Holds an account id, nickname and total money. Gson reads them from the keys altid, altnickname
 * and alttotalmoney, and the Parcelable members pass them between components.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AltAccount implements Parcelable {

	@SerializedName("altid")
	private String id;
	@SerializedName("altnickname")
	private String nickname;
	@SerializedName("alttotalmoney")
	private float totalMoney;

	public AltAccount() {
	}

	/**
	 * Leaves totalMoney at 0.
	 */
	public AltAccount(String id, String nickname) {
		super();
		this.id = id;
		this.nickname = nickname;
	}

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public float getTotalMoney() {
		return totalMoney;
	}

	/**
	 * Reads string, string, float in writeToParcel's order; changing one side alone misreads every
	 * later field.
	 */
	protected AltAccount(Parcel src) {
		id = src.readString();
		nickname = src.readString();
		totalMoney = src.readFloat();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(nickname);
		dest.writeFloat(totalMoney);
	}

	public static final Creator<AltAccount> CREATOR = new Creator<AltAccount>() {

		@Override
		public AltAccount[] newArray(int size) {
			return new AltAccount[size];
		}

		@Override
		public AltAccount createFromParcel(Parcel source) {
			return new AltAccount(source);
		}
	};
}
