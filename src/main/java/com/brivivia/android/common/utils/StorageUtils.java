/*
 * Defines the app's fixed directory layout under the external storage root and creates or wipes
 * those directories. The paths are computed once when the class loads. createAppDirs and
 * clearAllCache act only while external storage is mounted, and both use ensureDir to create
 * folders.
 */
package com.brivivia.android.common.utils;

import android.os.Environment;

import com.brivivia.android.ThisApplication;
import com.brivivia.framework.util.FileUtils;
import com.bumptech.glide.Glide;

public class StorageUtils {

    public static final String EXTERNAL_STORAGE_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath();

    // 与App有关的目录
    public static final String APP_DIR = EXTERNAL_STORAGE_PATH + "/Android/BTGoDir/";
    public static final String APK_DIR = APP_DIR + "Apk/";
    public static final String IMAGE_DIR = APP_DIR + ".image/";
    public static final String CONFIG_DIR = APP_DIR + "config/";
    public static final String LOG_DIR = APP_DIR + "Log/";
    public static final String CACHE_DIR = APP_DIR + "cache/";

    public static final String LOG_FILE = LOG_DIR + "log" + ".txt";

    /**
     * Lives inside IMAGE_DIR, so clearAllCache deletes it along with that folder.
     */
    public static final String TEMP_IMAGE_FILE = IMAGE_DIR + "temp.jpg";

    public static void createAppDirs() {
        // 预生成应用所用目录
        String sdcard = Environment.getExternalStorageState();
        if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
            // Only the app, image and config folders are made here; APK, log and cache folders are
            // not.
            ensureDir(APP_DIR);
            ensureDir(IMAGE_DIR);
            ensureDir(CONFIG_DIR);
        }

    }

    public static void clearAllCache() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // A new thread is used because Glide's disk cache clearing must not run on the main
            // thread; the method returns before deletion finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Glide.get(ThisApplication.getAppContext()).clearDiskCache();
                    // CACHE_DIR is left alone; the four folders listed are removed, then recreated
                    // with APP_DIR so later writes find them.
                    FileUtils.deleteRecursively(APK_DIR);
                    FileUtils.deleteRecursively(IMAGE_DIR);
                    FileUtils.deleteRecursively(CONFIG_DIR);
                    FileUtils.deleteRecursively(LOG_DIR);
                    ensureDir(APP_DIR);
                    ensureDir(APK_DIR);
                    ensureDir(IMAGE_DIR);
                    ensureDir(CONFIG_DIR);
                    ensureDir(LOG_DIR);

                }
            }).start();
        }
    }

    /**
     * 目录不存在的话，就创建
     */
    private static void ensureDir(String targetDir) {
        if (!FileUtils.isFile(targetDir)) {// 不存在则新建立
            FileUtils.makeDirs(targetDir, false);
        }
    }

}
