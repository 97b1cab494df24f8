/*
 * Builds AppInfo records for installed packages that are neither system apps nor this app.
 * listUserApps reads the package list from PackageManager and skips entries for which
 * isSystemOrSelf is true. For each remaining package it fills the name, package, version and APK
 * size, with the label cleaned by trimSpaces. If reading the package list throws, the result is
 * empty.
 */
package com.brivivia.android.common.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.model.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InstalledAppScanner {

	/**
	 * Trim 重载，去掉首尾的全角空格和不换行空格
	 */
	private static String trimSpaces(String origin) {
		if (!TextUtils.isEmpty(origin)) {
			String string_new = origin.trim();
			while (string_new.startsWith("\u3000")) {
				int length = string_new.length();
				string_new = string_new.substring(1, length).trim();
			}
			while (string_new.endsWith("\u3000")) {
				int length = string_new.length() - 1;
				string_new = string_new.substring(0, length).trim();
			}
			while (string_new.startsWith("\u00a0")) {
				int length = string_new.length();
				string_new = string_new.substring(1, length).trim();
			}
			while (string_new.endsWith("\u00a0")) {
				int length = string_new.length() - 1;
				string_new = string_new.substring(0, length).trim();
			}
			return string_new;
		}
		// Null or empty input is returned unchanged.
		return origin;
	}

	/**
	 * 列出所有用户安装的app
	 * 
	 * @param ctx    Context
	 * @return ArrayList
	 */
	public static ArrayList<AppInfo> listUserApps(Context ctx) {
		final ArrayList<AppInfo> userAppIdentifiers = new ArrayList<AppInfo>();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		final PackageManager pm = ctx.getPackageManager();

		List<PackageInfo> packageInfoList = null;
		try {
			// Flag 0 asks only for basic package data; if the call throws, the list stays null and
			// an empty result is returned.
			packageInfoList = pm.getInstalledPackages(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (packageInfoList != null) {
			int size = packageInfoList.size();
			for (int i = 0; i < size; i++) {
				try {
					PackageInfo info = packageInfoList.get(i);
					ApplicationInfo applicationInfo = info.applicationInfo;
					if (isSystemOrSelf(applicationInfo)) {
						continue;
					}
					AppInfo identifier = new AppInfo();
					identifier.setAppName(trimSpaces(applicationInfo.loadLabel(pm).toString()));
					identifier.setPackageName(applicationInfo.packageName);
					identifier.setVersionCode(info.versionCode);
					identifier.setVersionName(info.versionName);
					// Size is the byte length of the APK at publicSourceDir; File.length() gives 0
					// when the file cannot be read.
					identifier.setPackageBytes(new File(applicationInfo.publicSourceDir).length());
					userAppIdentifiers.add(identifier);
				} catch (Exception e) {
					// One failing entry ends the whole scan, so packages after it are not listed,
					// but those already built are still returned.
					break;
				}
			}
		}

		return userAppIdentifiers;
	}

	/**
	 * True for this app's own package or any package with FLAG_SYSTEM set, which also covers
	 * updated system apps.
	 */
	private static boolean isSystemOrSelf(ApplicationInfo applicationInfo) {
		return ThisApplication.getAppContext()
				.getPackageName()
				.equals(applicationInfo.packageName)
				|| (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}
}
