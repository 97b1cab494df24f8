/*
 * Gates debug logging: messages reach logcat only when debugEnabled is true or a file named debug
 * exists in a config directory on external storage. The file is checked on every log call.
 */
package com.brivivia.framework.log;

import android.os.Environment;
import android.util.Log;

import com.brivivia.framework.util.FileUtils;

public class Logger {
    /**
     * Nothing in this class sets it to true, so by default the debug file decides.
     */
    private static boolean debugEnabled = false;

    public static void logDebug(String msg) {
        if (debugEnabled || isDebugConfigPresent()) {
            Log.d("btgosdk", msg);
        }
    }

    public static void logDebugWithTag(String tag, String msg) {
        if (debugEnabled || isDebugConfigPresent()) {
            Log.d(tag, msg);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logError(String tag, String msg) {
        if (debugEnabled || isDebugConfigPresent()) {
            Log.e(tag, msg);
        }
    }

    /**
     * Called on every log call, so each message costs one file-system check.
     */
    private static boolean isDebugConfigPresent() {
        boolean debugConfig = false;
        try {
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Android/BTGoDir/config/";
            debugConfig = FileUtils.isFile(path + "debug");
        } catch (Exception e) {
            // a failed check leaves debug logging off
        }
        return debugConfig;
    }
}
