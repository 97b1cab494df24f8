/*
 * Reacts to system package removal, install and replace broadcasts by re-sending each one as an
 * app-local broadcast carrying the package name. On removal the package is also dropped from
 * InstalledAppCache. On install or replace, a package that DownloadCache reports by name starts
 * background task 20 and an ACTION_INSTALL_FINISH report. If the setting is on, the cached install
 * files are also deleted.
 */
package com.brivivia.android.common.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.download.DownloadCache;
import com.brivivia.android.common.navigation.InstallHelper;
import com.brivivia.android.common.navigation.SettingPreference;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.executor.AsyncExecutor;

/**
 * 
 * App安装事件处理Receiver
 */
public class AppStateReceiver extends BaseBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs the base receiver's handling before any of the work below.
		super.onReceive(context, intent);

		String action = intent.getAction();
		// Stays empty when the intent has no data string or the string lacks "package:", and the
		// local broadcasts are still sent with that empty name.
		String packageName = "";
		String pathInfo = intent.getDataString();
		if (pathInfo != null && pathInfo.contains("package:")) {
			// For example, "package:com.example.app" yields "com.example.app", taking everything
			// after the eight-character prefix.
			packageName = pathInfo.substring("package:".length());
		}

		if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			// 应用卸载
			InstalledAppCache.removeByPackageName(packageName);
			Intent broadcastInstall = new Intent("com.brivivia.android.APP_REMOVE");
			broadcastInstall.putExtra("packageName", packageName);
			BroadcastUtils.sendLocalBroadcast(broadcastInstall);
		} else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			// 应用安装
			Intent broadcastInstall = new Intent("com.brivivia.android.APP_INSTALL");
			broadcastInstall.putExtra("packageName", packageName);
			BroadcastUtils.sendLocalBroadcast(broadcastInstall);
			// Packages that DownloadCache does not report by name still get the local broadcast
			// but no finish report.
			if (DownloadCache.containsFileName(packageName)) {
				AsyncExecutor.sendInBackground(20, packageName);
				EventReporter.reportDataEvent("ACTION_INSTALL_FINISH", packageName);
			}
		} else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
			// 应用覆盖安装
			Intent broadcastInstall = new Intent("com.brivivia.android.APP_REPLACE");
			broadcastInstall.putExtra("packageName", packageName);
			BroadcastUtils.sendLocalBroadcast(broadcastInstall);
			if (DownloadCache.containsFileName(packageName)) {
				AsyncExecutor.sendInBackground(20, packageName);
				EventReporter.reportDataEvent("ACTION_INSTALL_FINISH", packageName);
			}
		}

		// 是否设置安装完成后删除安装包文件
		if ((Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED
						.equals(action)) && !TextUtils.isEmpty(packageName) ) {
			// The empty-name check above keeps deleteCachedFiles from running when no package name
			// could be read from the intent.
			if(SettingPreference.getPrefs().isAutoDeleteAfterInstall()) {
				InstallHelper.getInstance().deleteCachedFiles(packageName);
			}
		}
	}
}
