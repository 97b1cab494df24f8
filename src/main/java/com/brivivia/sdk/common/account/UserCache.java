/*
 * Saves UserInfo records as one encoded file per user under StoragePaths.ucacheDir and finds them
 * again. saveUser turns a user into JSON through UserInfo.toString, encodes it with XorCodec and
 * writes it to the file named by toFileName. It then records that file name in two places:
 * AccountStore prefs, and CacheManager under the app's package name. The loaders reverse this:
 * they read the bytes, decode them and pass the text to UserInfo.parseJson. loadBestUser tries the
 * prefs pointer, then the package-name pointer, then the first file in the directory listing.
 */
package com.brivivia.sdk.common.account;

import android.text.TextUtils;

import com.brivivia.framework.AppConfig;
import com.brivivia.framework.log.Logger;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.CacheManager;
import com.brivivia.sdk.common.util.StoragePaths;
import com.brivivia.sdk.common.util.XorCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class UserCache {

	/**
	 * Follows the file name last recorded by saveUser; returns null when storage is unmounted, no
	 * name was recorded, or reading fails.
	 */
	public static UserInfo loadFromPrefs() {
		UserInfo ufi = null;
		try {
			if (FileUtils.isSdCardMounted()) {

				String sdCardFilePath = AccountStore.getPrefs().getLastUserDataFilePath();

				ufi = parseFile(sdCardFilePath);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ufi;
	}

	public static String toFileName(UserInfo user) {
		return user == null ? "" : toFileName(user.getUserId());
	}

	/**
	 * Maps an id to its cache file name, e.g. "123" gives "123.uc"; a null or empty id gives "",
	 * which parseFile treats as nothing to read.
	 */
	public static String toFileName(String userId) {
		return TextUtils.isEmpty(userId) ? "" : (userId + ".uc");
	}

	public static UserInfo loadFromPackageStorage() {
		UserInfo ufi = null;
		try {
			if (FileUtils.isSdCardMounted()) {
				String packageName = AppConfig.getContext().getPackageName();
				String sdCardFilePath = CacheManager.getInstance().get(packageName);
				ufi = parseFile(sdCardFilePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ufi;
	}

	/**
	 * Expects a bare file name, not a full path, because it prefixes ucacheDir itself; saveUser
	 * records names in that form. It catches nothing itself, so read or decode errors reach the
	 * caller.
	 */
	public static UserInfo parseFile(String sdCardFilePath) {
		UserInfo ufi = null;
		if (!TextUtils.isEmpty(sdCardFilePath)) {
			byte[] byteArr = FileUtils.readBytes(StoragePaths.ucacheDir + sdCardFilePath);
			if (byteArr != null && byteArr.length > 0) {
				String ufJsonText = new String(byteArr);
				ufJsonText = XorCodec.decode(ufJsonText);
				if (!TextUtils.isEmpty(ufJsonText)) {
					ufi = UserInfo.parseJson(ufJsonText);
				}
			}
		}
		return ufi;
	}

	public static boolean saveUser(UserInfo user) {
		boolean ok = false;
		try {
			if (user != null) {
				if (FileUtils.isSdCardMounted()) {
					String fileName = toFileName(user);
					String fullPath = StoragePaths.ucacheDir + fileName;
					// Creates the file before the first write for a user; later saves overwrite it
					// in place.
					if (!FileUtils.exists(fullPath)) {
						FileUtils.createFile(fullPath, 1);
					}
					String jsonString = user.toString();
					if (!TextUtils.isEmpty(jsonString)) {
						jsonString = XorCodec.encode(jsonString);
						FileUtils.writeBytes(fullPath, jsonString.getBytes());

						// Both pointers are updated only after the write, and both hold the file
						// name alone, matching what parseFile and loadFromPackageStorage pass back
						// in.
						AccountStore.getPrefs().setLastUserDataFilePath(fileName);

						String packageName = AppConfig.getContext().getPackageName();
						CacheManager.getInstance().put(packageName, fileName);

						// ok becomes true only when the JSON text was non-empty and every step
						// above ran without an exception.
						ok = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}

	public static boolean deleteUser(UserInfo user) {
		boolean ok = false;
		try {
			if (user != null) {
				if (FileUtils.isSdCardMounted()) {
					String fileName = toFileName(user);
					String fullPath = StoragePaths.ucacheDir + fileName;
					if (!TextUtils.isEmpty(fileName) && FileUtils.exists(fullPath)) {
						FileUtils.deleteRecursively(fullPath);
					}
					// True whenever the user is non-null and storage is mounted, whether or not a
					// file existed; the prefs and package-name pointers are left as they are.
					ok = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}

	public static UserInfo loadFirstFromSd() {
		UserInfo ufi = null;
		if (FileUtils.isSdCardMounted()) {
			ArrayList<UserInfo> list = loadAllFromSd();
			if (list != null && list.size() > 0) {
				ufi = list.get(0);
			}
		}
		return ufi;
	}

	/**
	 * Unlike the other loaders, this checks neither for mounted storage nor for exceptions.
	 */
	public static UserInfo loadUser(String userId) {
		String fileName = toFileName(userId);
		return parseFile(fileName);
	}

	public static ArrayList<UserInfo> loadAllFromSd() {
		ArrayList<UserInfo> returnList = null;
		try {
			if (FileUtils.isSdCardMounted()) {

				List<File> ucList = null;
				if (FileUtils.exists(StoragePaths.ucacheDir)) {
					ucList = FileUtils.listFilesSortedByTime(StoragePaths.ucacheDir);
				}
				// Returns null when the directory is missing or has no files, but an empty list
				// when files exist and none of them parse.
				if (ucList != null && ucList.size() != 0) {
					returnList = new ArrayList<UserInfo>();
					for (int i = 0; i < ucList.size(); i++) {
						File ui = ucList.get(i);
						byte byteArr[] = FileUtils.readBytes(ui.getAbsolutePath());
						if (byteArr != null && byteArr.length > 0) {
							String ufJsonText = new String(byteArr);
							ufJsonText = XorCodec.decode(ufJsonText);
							if (!TextUtils.isEmpty(ufJsonText)) {
								UserInfo ufi = UserInfo.parseJson(ufJsonText);
								if (ufi != null) {
									Logger.logDebugWithTag("btgo", "--sd卡中缓存的账号：" + ufi.getUserId());
									returnList.add(ufi);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception discards the users already read, so callers get null rather than a
			// partial list.
			returnList = null;
		}
		return returnList;
	}

	/**
	 * 获取绑定了手机号的账号列表
	 */
	public static List<UserInfo> loadAllWithToken() {
		// Keeps only users whose phone is non-empty; it never returns null, because an empty list
		// stands for every failure of loadAllFromSd.
		List<UserInfo> userList = loadAllFromSd();

		List<UserInfo> listWithToken = new ArrayList<UserInfo>();

		if (userList != null && userList.size() > 0) {
			for (UserInfo user : userList) {
				if (!TextUtils.isEmpty(user.getPhone())) {
					listWithToken.add(user);
				}
			}
		}

		return listWithToken;
	}

	public static UserInfo loadBestUser() {
		UserInfo bestUser = null;
		if (FileUtils.isSdCardMounted()) {
			try {

				// Order of preference: the prefs pointer, then the package-name pointer, then
				// index 0 of the time-sorted listing from loadAllFromSd.
				UserInfo spUser = loadFromPrefs();
				if (spUser != null) {
					Logger.logDebugWithTag("btgo", "SP中找到账号：" + spUser.getUserId());
					bestUser = spUser;
				} else {

					UserInfo pkgUser = loadFromPackageStorage();
					if (pkgUser != null) {
						Logger.logDebugWithTag("btgo", "sd卡中根据包名找到账号：" + pkgUser.getUserId());
						bestUser = pkgUser;
					} else {
						UserInfo firstAccount = loadFirstFromSd();
						if (firstAccount != null) {
							Logger.logDebugWithTag("btgo", "sd卡中挑选到最优的账号：" + firstAccount.getUserId());
							bestUser = firstAccount;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bestUser;
	}
}
