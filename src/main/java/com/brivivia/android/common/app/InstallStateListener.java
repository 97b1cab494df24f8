/*
 * Relays InstallHelper install events as local INSTALL_STATE_CHANGED broadcasts, coding start as
 * state 1, failure as 3, completion as 2 and finish as 4. Each broadcast carries the package name,
 * install position and file path. A failure also shows a toast chosen from the error code, and
 * completion deletes the file at path before broadcasting.
 */
package com.brivivia.android.common.app;

import android.content.Intent;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.navigation.InstallHelper;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.ToastUtils;

/**
 * 
 * App安装监听器
 */
public class InstallStateListener implements InstallHelper.InstallListener {

	@Override
	public void onInstallStart(String path, String pkgName,
			int installPosition) {
		Intent intent = InstallHelper.createInstallIntent(
				"com.brivivia.android.INSTALL_STATE_CHANGED",
				1, pkgName, installPosition, path);
		BroadcastUtils.sendLocalBroadcast(intent);
	}

	@Override
	public void onInstallFailed(String path, String pkgName,
			int installPosition, int errCode) {
		Intent intent = InstallHelper.createInstallIntent(
				"com.brivivia.android.INSTALL_STATE_CHANGED",
				3, pkgName, installPosition, path);
		BroadcastUtils.sendLocalBroadcast(intent);
		String msg = "";
		// Codes -2, -4, -7 and -12 pick the broken-package, not-enough-space, different-signature
		// and SDK-too-low messages. Any other code, for example -1, falls to the generic try-again
		// text.
		switch (errCode) {
			case -2:
				msg = ThisApplication.getAppContext().getString(R.string.apk_is_broken);
				break;
			case -4:
				msg = ThisApplication.getAppContext().getString(R.string.install_space_not_enough);
				break;
			case -7:
				msg = ThisApplication.getAppContext().getString(R.string.sign_is_different);
				break;
			case -12:
				msg = ThisApplication.getAppContext().getString(R.string.sdk_version_too_low);
				break;
			default:
				msg = ThisApplication.getAppContext().getString(R.string.install_failed_and_try_again);
				break;
		}
		ToastUtils.show(msg);
	}

	@Override
	public void onInstallComplete(String path, String pkgName,
			int installPosition) {
		// 删除缓存的文件
		FileUtils.deleteRecursively(path);

		// The state 2 broadcast goes out only after deleteRecursively has returned, so receivers
		// hear of completion once the file removal has run.
		Intent intent = InstallHelper.createInstallIntent(
				"com.brivivia.android.INSTALL_STATE_CHANGED",
				2, pkgName, installPosition, path);
		BroadcastUtils.sendLocalBroadcast(intent);
	}

	@Override
	public void onInstallFinished(String path, String pkgName,
			int installPosition) {
		// Unlike completion, finish leaves the file at path in place.
		Intent intent = InstallHelper.createInstallIntent(
				"com.brivivia.android.INSTALL_STATE_CHANGED",
				4, pkgName, installPosition, path);
		BroadcastUtils.sendLocalBroadcast(intent);
	}
}
