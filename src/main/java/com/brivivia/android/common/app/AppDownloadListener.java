/*
 * Turns download task callbacks into local broadcasts and, on completion, into an optional install
 * and a finish report. onStateChanged converts the task with DownloadUtils.toTaskInfo. On state 5
 * it calls installFile when auto-install is set, when the app id is found in InstalledAppCache, or
 * when the task's ext3 equals this app's own package name. It then broadcasts states 1, 4, 5 and
 * 6. onProgressChanged broadcasts on every progress tick.
 */
package com.brivivia.android.common.app;

import android.text.TextUtils;

import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.InstallHelper;
import com.brivivia.android.common.navigation.SettingPreference;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.DownloadTask;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.executor.AsyncExecutor;

/**
 * 
 * 下载监听器
 */
public class AppDownloadListener implements DownloadTask {

	/**
	 * Wraps the intent built by DownloadUtils.buildStateIntent in a local broadcast; callers pass
	 * task.getKey() as path.
	 */
	private void sendDownloadBroadcast(String path, int state, int progress) {
		BroadcastUtils.sendLocalBroadcast(DownloadUtils.buildStateIntent(path,
				state, progress));
	}

	@Override
	public void onStateChanged(DownloadFile task, int state) {
		// The returned key is discarded here; the broadcast below reads it again.
		task.getKey();
		AppInfo item = DownloadUtils.toTaskInfo(task);
		if (state == 5) {
			// 下载完成.判断是否需要自动安装.
			item.getPackageName();
			String location = task.getFilePath();
			if (SettingPreference.getPrefs().isAutoInstall()
					|| (InstalledAppCache.findByAppName(item.getAppId()) != null)
					|| (TextUtils.equals(task.getExt3(),
							AppUtils.getAppPackageInfo(ThisApplication.getAppContext()).packageName))) {
				InstallHelper.getInstance().installFile(location);
			}
		}

		// Other state codes, such as 2 or 3, send no broadcast from this method, and progress is
		// passed as -1 because a state change carries no progress value.
		if (state == 1 || state == 4 || state == 5 || state == 6) {
			// 发送广播
			sendDownloadBroadcast(task.getKey(), state, -1);

			if (state == 5) {
				// Only a completed download hands ext1 to background task 19 and reports ext1 and
				// ext2 under ACTION_DOWNLOAD_FINISH.
				AsyncExecutor.sendInBackground(19, String.valueOf(task.getExt1()));
				EventReporter.reportDataEvent("ACTION_DOWNLOAD_FINISH",
											  String.valueOf(task.getExt1()),
											  String.valueOf(task.getExt2()));
			}
		}
	}

	@Override
	public void onProgressChanged(DownloadFile task, int progress) {
		DownloadUtils.toTaskInfo(task);
		// Uses the task's current state rather than a fixed code, so each tick also carries
		// whatever state the task is in.
		sendDownloadBroadcast(task.getKey(), task.getState(), progress);
	}

}
