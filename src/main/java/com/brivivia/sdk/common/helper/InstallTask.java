/*
 * Verifies one APK file, installs it when verification allows, and reports the outcome to the
 * owning InstallHelper's listener using that helper's static context and tables. run first reports
 * onInstallStart and then calls ApkUtils.verify. A state of 0 installs the file, records its path
 * and reports onInstallFinished; 1 reports onInstallSuccess without installing; any other value
 * goes to onInstallFailed as the error code.
 */
package com.brivivia.sdk.common.helper;

import com.brivivia.framework.util.ApkUtils;

//安装任务
class InstallTask implements Runnable {
    final InstallHelper installHelper;

    final String filePath;

    final String packageName;

    final int versionCode;

    InstallTask(InstallHelper installHelper, String filePath, String packageName,
                int versionCode) {
        this.installHelper = installHelper;
        this.filePath = filePath;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    @Override
    public void run() {
        if (installHelper.listener != null) {
            installHelper.listener.onInstallStart(filePath, packageName,
                    versionCode);
        }

        int state = ApkUtils.verify(InstallHelper.appContext, filePath);

        // The pending entry is cleared whatever the verification result, so the same package can
        // be queued again at once.
        InstallHelper.pendingPackages.remove(packageName);
        //安装
        if (state == 0) {
            ApkUtils.install(InstallHelper.appContext, filePath);

            InstallHelper.installedPackages.put(packageName, filePath);

            if (installHelper.listener != null) {
                installHelper.listener.onInstallFinished(filePath, packageName, versionCode);
            }
        } else {
            if (installHelper.listener != null) {
                // With no listener set, a non-zero state ends the task silently.
                if (state == 1) {
                    installHelper.listener.onInstallSuccess(filePath, packageName,
                            versionCode);
                } else {
                    installHelper.listener.onInstallFailed(filePath, packageName,
                            versionCode, state);
                }
            }
        }
    }

}
