/*
 * Checks one APK with ApkUtils.verify and reports the result through InstallHelper's listener,
 * using InstallHelper's static context, installing set and path table, so InstallHelper.init must
 * have run first. onInstallStart fires before verification. The installing mark is cleared for
 * every result, so the package can be queued again.
 */
package com.brivivia.android.common.navigation;

import com.brivivia.framework.util.ApkUtils;

/**
 * Reports an install result to the listener; a result of 1 counts as success, 0 starts the
 * installer and reports onInstallFinished, and any other value reports onInstallFailed.
 */
class InstallResultTask implements Runnable {

    final String filePath;
    final String packageName;
    final int versionCode;
    final InstallHelper installHelper;

    InstallResultTask(InstallHelper installHelper, String filePath, String packageName, int versionCode) {
        this.installHelper = installHelper;
        this.filePath = filePath;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    @Override
    public void run() {
        if (installHelper.listener != null) {
            installHelper.listener.onInstallStart(filePath, packageName, versionCode);
        }
        int result = ApkUtils.verify(InstallHelper.appContext, filePath);
        // Removed before any result callback, so a listener reacting to a failure can retry the
        // same package at once.
        InstallHelper.installingPackages.remove(packageName);
        if (result == 0) {
            ApkUtils.install(InstallHelper.appContext, filePath);
            // Only a result of 0 records the path, so only that case is later cleaned up by
            // deleteCachedFiles.
            InstallHelper.installedFilePaths.put(packageName, filePath);
            if (installHelper.listener != null) {
                installHelper.listener.onInstallFinished(filePath, packageName, versionCode);
            }
        } else {
            if (installHelper.listener != null) {
                if (result == 1) {
                    installHelper.listener.onInstallComplete(filePath, packageName, versionCode);
                } else {
                    installHelper.listener.onInstallFailed(filePath, packageName, versionCode, result);
                }
            }
        }
    }
}
