/*
 * Keeps a process-wide list of installed user apps, matched against the server and filled once on
 * a background thread. loadInstalledApps scans with InstalledAppScanner, sends the list through
 * UpdateCheckRequest.checkUpdates and stores the result only when the request succeeds. Until
 * then, or after a failure, the list stays null and every lookup returns null.
 */
package com.brivivia.android.common.app;

import android.text.TextUtils;

import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.api.request.UpdateCheckRequest;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppCache {
	
	/**
	 * 已安装的App应用
	 */
	private static List<AppInfo> installedApps ;
	
	/**
	 * 初始化，加载用户安装的App信息
	 */
	public static synchronized void loadInstalledApps() {
		// Skipped once the list is set; the synchronized lock covers only this check and the
		// thread start, not the scan itself.
		if(installedApps == null) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					//第一步：获取用户安装的Apps
					ArrayList<AppInfo> list = InstalledAppScanner.listUserApps(ThisApplication.getAppContext());
					if(list != null && list.size() > 0) {
						//第二步：进行服务端匹配，查看App信息
						try {
							UpdateCheckRequest req = new UpdateCheckRequest().checkUpdates(list);
							if(req != null && req.isSuccess()) {
								// Assigned from the worker thread; an empty scan, a failed request
								// or a thrown exception leaves the field as it was, null on first
								// load.
								installedApps = req.getResultList();
							}
						}catch(Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			new Thread(runnable).start();
		}
	}
	
	/**
	 * 根据appId查找App信息
	 */
	public static AppInfo findByAppName(String appId) {
		if(TextUtils.isEmpty(appId)) {
			return null;
		}
		if(installedApps != null && !TextUtils.isEmpty(appId)) {
			for(AppInfo appInfo: installedApps) {
				// Trims the stored id but not the argument, so a stored "abc " matches "abc" while
				// an argument of " abc" matches nothing.
				if(appId.equals(appInfo.getAppId().trim())) {
					return appInfo;
				}
			}
		}
		return null;
	}
	
	/**
	 * 根据packageName查找App信息
	 */
	public static AppInfo findByPackageName(String packageName) {
		if(installedApps != null && !TextUtils.isEmpty(packageName)) {
			for(AppInfo appInfo: installedApps) {
				if(packageName.equals(appInfo.getPackageName().trim())) {
					return appInfo;
				}
			}
		}
		return null;
	}
	/**
	 * 根据packageName查找App并删除
	 */
	public static void removeByPackageName(String packageName) {
		if(installedApps != null && !TextUtils.isEmpty(packageName)) {
			// Matches are collected first and removed after the loop, since removing inside the
			// for-each loop could throw ConcurrentModificationException; every entry with that
			// exact package name is removed.
			ArrayList<AppInfo> temp = new ArrayList<AppInfo>();
			for(AppInfo appInfo: installedApps) {
				if(packageName.equals(appInfo.getPackageName())) {
					temp.add(appInfo);
				}
			}
			if(temp.size() > 0) {
				installedApps.removeAll(temp);
			}
		}
	}
}
