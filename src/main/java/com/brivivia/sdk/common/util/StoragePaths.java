/*
 * Defines a fixed directory tree under the external storage root and creates it on demand. All
 * paths are computed once at class load. Directory paths end with a slash, while logFile names a
 * file.
 */
package com.brivivia.sdk.common.util;

import android.os.Environment;

import com.brivivia.framework.util.FileUtils;

public class StoragePaths {
	public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	public static final String rootDir = externalStorageRoot + "/Android/BTGoDir/";
	public static final String apkDir = rootDir + "Apk/";
	public static final String imageDir = rootDir + ".image/";
	public static final String internalDir = rootDir + "internal/";
	public static final String configDir = rootDir + "config/";
	public static final String ucacheDir = internalDir + "ucache/";
	public static final String logFile = rootDir + "Log/log.txt";


	public static void createDirs() {
		// Nothing is created unless external storage is mounted. Parents are listed before
		// children, for example internalDir before ucacheDir.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			ensureDir(rootDir);
			ensureDir(imageDir);
			ensureDir(internalDir);
			ensureDir(configDir);
			ensureDir(ucacheDir);
			ensureDir(apkDir);
		}
	}

	private static void ensureDir(String path) {
		if (!FileUtils.isFile(path)) {
			FileUtils.makeDirs(path, false);
		}
	}
}
