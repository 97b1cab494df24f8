package com.brivivia.framework.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ApkUtils {

    /**
     * Opens the system installer on the APK; from Android 7 through the app's
     * "<package>.fileprovider".
     */
    public static void install(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 1 (PackageManager's INSTALL_SUCCEEDED) when the APK's package is installed at its version or
     * newer, -2 (INSTALL_FAILED_INVALID_APK) when the file is no readable APK, 0 when it still has
     * to be installed.
     */
    public static int verify(Context context, String path) {
        PackageManager manager = context.getPackageManager();
        PackageInfo archive = manager.getPackageArchiveInfo(path, 0);
        if (archive == null) {
            return -2;
        }
        try {
            // An installed version that is equal or newer counts as done. A package that is not
            // installed means it still needs installing.
            return manager.getPackageInfo(archive.packageName, 0).versionCode >= archive.versionCode ? 1 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
