/*
 * Holds a server name and a server time string, read by Gson from the keys servername and
 * servertimestring. The Parcelable members pass both as two strings in a fixed order. Neither
 * field has a setter.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServerInfo implements Parcelable {

	@SerializedName("servername")
	private String serverName;
	@SerializedName("servertimestring")
	private String serverTimeString;

	public String getServerName() {
		return serverName;
	}

	public String getServerTimeString() {
		return serverTimeString;
	}

	public ServerInfo() {
	}

	/**
	 * serverName is read before serverTimeString, as writeToParcel writes them; changing the order
	 * on one side alone swaps the values.
	 */
	protected ServerInfo(Parcel src) {
		serverName = src.readString();
		serverTimeString = src.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serverName);
		dest.writeString(serverTimeString);
	}

	public static final Creator<ServerInfo> CREATOR = new Creator<ServerInfo>() {

		@Override
		public ServerInfo[] newArray(int size) {
			return new ServerInfo[size];
		}

		@Override
		public ServerInfo createFromParcel(Parcel source) {
			return new ServerInfo(source);
		}
	};
}
