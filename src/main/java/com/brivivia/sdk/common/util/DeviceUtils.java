/*
 * Static helpers built on the application context held by SdkState. They cover dip conversion,
 * resource lookup, package queries, fen/yuan money text, sanitized device strings and identifiers.
 * The channel id and brand type come from marker entry names inside the installed APK, falling
 * back to a raw resource or a string resource. getDeviceKey joins the IMEI with a UUID that
 * getUuid keeps mirrored between default SharedPreferences and CacheManager, so the UUID survives
 * either store being cleared. Brand substitution in text depends on the client config held by
 * SdkContext.
 */
package com.brivivia.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.brivivia.framework.log.Logger;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.BannerInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceUtils {
    /**
     * Adds 0.5 before truncating to round to the nearest pixel. At density 2.75, 10 dip gives 27.5
     * + 0.5 = 28.
     */
    public static int dipToPx(float dip) {
        return (int) ((dip * SdkState.getAppContext().getResources()
                .getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Returns 0 when no resource with that name and type exists in the context's package.
     */
    public static int getResourceId(String name, String defType, Context context) {
        int resourceId = context.getResources().getIdentifier(
                name, defType, context.getPackageName());
        return resourceId;
    }

    // Brand type is taken from a "META-INF/brand_type_<type>" entry in the APK, if present
    public static String readBrandType() {
        // The string resource is the result when no marker entry is found or the APK cannot be
        // read.
        String brand = SdkState.getAppContext().getString(ResourceIds.StringIds.ppx_brand_type);
        String apkPath = SdkState.getAppContext().getApplicationInfo().sourceDir;
        ZipFile zf = null;
        try {
            zf = new ZipFile(apkPath);
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) entries.nextElement();
                String name = ze.getName();

                // The first matching entry wins, and the text after the prefix becomes the brand:
                // an entry META-INF/brand_type_abc gives abc.
                if (name.contains("META-INF/brand_type_")) {
                    String infos = name.replace("META-INF/brand_type_", "");
                    brand = infos;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return brand;
    }

    /**
     * Drops an all-zero fraction. 1500 fen gives "15.0" and then "15", while 1550 gives "15.5"
     * with one decimal, not "15.50".
     */
    public static String formatYuan(int fen) {
        float yuan = fen / 100f;
        String content = String.valueOf(yuan);
        String[] strs = content.split("\\.");
        if (strs != null && strs.length > 1) {
            String str = strs[0];
            String str2 = strs[1];
            boolean digital = true;
            for (int i = 0; i < str2.length(); i++) {
                if (str2.charAt(i) != '0') {
                    digital = false;
                    break;
                }
            }
            if (digital) {
                content = str;
            }
        }

        return content;
    }

    public static String getAppName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }

        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * An empty name is never looked up, and any lookup failure, including an unknown package,
     * yields false.
     */
    public static boolean isPackageInstalled(String packageName) {
        boolean ret = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo packageInfo = SdkState.getAppContext().getPackageManager().
                        getPackageInfo(packageName, 0);

                if (packageInfo != null) {
                    ret = true;
                }
            } catch (Exception e) {
            }
        }

        return ret;
    }

    /**
     * True only when the package exists and its versionCode equals the argument exactly. Only
     * NameNotFoundException is caught here.
     */
    public static boolean isPackageVersionInstalled(String packageName, int versionCode) {
        boolean ret = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo packageInfo = SdkState.getAppContext().getPackageManager().
                        getPackageInfo(packageName, 0);

                if (packageInfo != null) {
                    if (versionCode == packageInfo.versionCode) {
                        ret = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return ret;
    }

    /**
     * A result of zero or less from the APK goes to the raw resource, which itself defaults to
     * 10000. The APK reader returns 0 when there is no entry or parsing fails.
     */
    public static long getChannelId() {
        long result = readChannelFromApk();
        if (result <= 0) {
            result = readChannelFromRaw();
        }

        return result;
    }

    /**
     * Returns null when the package manager does not know the package. getVersionName maps that to
     * "" and getVersionCode maps it to 1000.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return info;
    }

    public static String getStringById(int resId) {
        return replaceBrandName(SdkState.getAppContext().getString(resId));
    }

    /**
     * Substitution runs only when hasBrandName is true. If an exception occurs midway, it is
     * printed and the text with the replacements done so far is returned.
     */
    public static String replaceBrandName(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        try {
            if (hasBrandName()) {
                Context ctx = SdkState.getAppContext();
                BannerInfo clientConfig = SdkContext.getInstance().getClientConfig();
                value = value.replace(ctx.getString(ResourceIds.StringIds.ppx_company_name), clientConfig.getCompanyName());
                // The longer literal is replaced before the shorter one it contains, so it is
                // swapped as a whole rather than leaving its suffix behind.
                value = value.replace("BTGO\u6e38\u620f", clientConfig.getBrandName());
                value = value.replace("BTGO", clientConfig.getBrandName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Converts yuan text to integer fen by hand rather than through floating point. Any parse
     * failure is printed and leaves fen at 0.
     */
    public static int yuanToFen(String yuan) {
        int fen = 0;
        if (!TextUtils.isEmpty(yuan)) {
            String tag = "changYuanToFen";
            Logger.logDebugWithTag(tag, "yuan = " + yuan);

            try {
                boolean hasPoint = yuan.contains(".");
                if (hasPoint) {
                    int point = yuan.indexOf(".");
                    int pos = 0;
                    int len = yuan.length();
                    // At most two decimal digits are kept and the rest are cut off. "12.345" gives
                    // 12*100 + 34 = 1234, "12.5" gives 1200 + 5*10 = 1250, and "12." gives 1200.
                    // ".5" fails on the empty integer part and returns 0.
                    if (len - point > 2) {
                        pos = Integer.valueOf(yuan.substring(point + 1, point + 3));
                    } else if (len - point > 1) {
                        pos = Integer.valueOf(yuan.substring(point + 1, point + 2)) * 10;
                    }

                    fen = Integer.valueOf(yuan.substring(0, point)) * 100 + pos;
                } else {
                    fen = Integer.valueOf(yuan) * 100;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Logger.logDebugWithTag(tag, "fen = " + fen);
        }

        return fen;
    }

    public static String getOsRelease() {
        String release = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(release)) {
            // Keeps only letters, digits, underscore, space and dot, then turns spaces into
            // underscores, so "14 (beta)" becomes "14_beta".
            release = release.replaceAll("[^A-Za-z_0-9 .]", "");
            release = release.replaceAll(" ", "_");
        } else {
            release = "";
        }

        return release;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo(SdkState.getAppContext());
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo(SdkState.getAppContext());
        return info != null ? info.versionCode : 1000;
    }

    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            // Same sanitizing as getOsRelease, applied to the model name.
            model = model.replaceAll("[^A-Za-z_0-9 .]", "");
            model = model.replaceAll(" ", "_");
        } else {
            model = "";
        }

        return model;
    }

    public static String getScreenSize() {
        int[] sizeArray = getScreenSizePixels();
        // Formats width*height in pixels, for example 1080*1920.
        return sizeArray[0] + "*" + sizeArray[1];
    }

    public static int[] getScreenSizePixels() {
        WindowManager wm = (WindowManager) SdkState.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        return new int[]{wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight()};
    }

    /**
     * Synchronized on the class, so concurrent calls through this method run getUuid one at a time
     * and cannot each create a different UUID. An empty IMEI gives a key that starts with "-".
     */
    public static synchronized String getDeviceKey() {
        String imei = getImei();
        String uuid = getUuid();
        return imei + "-" + uuid;
    }

    /**
     * Preferences are the primary store. A value found there is copied to the cache. Otherwise the
     * cache value is copied back into preferences, and if both are empty a new 32-hex-character
     * random UUID is written to both.
     */
    public static String getUuid() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkState.getAppContext());
        String uuid = prefs.getString("sp_uuid", "");
        if (!TextUtils.isEmpty(uuid)) {
            CacheManager.getInstance().saveUuid(uuid);
        } else {
            uuid = CacheManager.getInstance().getUuid();
            if (!TextUtils.isEmpty(uuid)) {
                prefs.edit().putString("sp_uuid", uuid).commit();
            } else {
                uuid = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("sp_uuid", uuid).commit();
                CacheManager.getInstance().saveUuid(uuid);
            }
        }

        return uuid;
    }

    public static String getImei() {
        Context context = SdkState.getAppContext();
        String imei = "";
        // getDeviceId can throw, for example without phone-state permission, or can return null.
        // Both cases end as an empty string.
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A literal "null" string is normalized to empty as well.
        if (imei == null || "null".equalsIgnoreCase(imei)) {
            imei = "";
        }
        return imei;
    }

    /**
     * False when no client config is set or its brand name is empty.
     */
    public static boolean hasBrandName() {
        boolean result = false;
        BannerInfo clientConfig = SdkContext.getInstance().getClientConfig();
        if (clientConfig != null && !TextUtils.isEmpty(clientConfig.getBrandName())) {
            result = true;
        }

        return result;
    }

    // Channel id is taken from a "META-INF/btgo_channel_<id>" entry in the APK
    private static long readChannelFromApk() {
        String apkPath = SdkState.getAppContext().getApplicationInfo().sourceDir;
        ZipFile zf = null;
        long channelId = 0;
        try {
            zf = new ZipFile(apkPath);
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) entries.nextElement();
                String name = ze.getName();
                // The text after the prefix must parse as a long. A non-numeric suffix throws, is
                // printed, and leaves 0 so that getChannelId falls back.
                if (name.contains("META-INF/btgo_channel_")) {
                    String channel = name.replace("META-INF/btgo_channel_", "");
                    channelId = Long.parseLong(channel);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return channelId;
    }

    // Fallback: the raw resource must hold exactly one non-empty line with the channel id
    private static long readChannelFromRaw() {
        // 10000 is returned when the resource is missing, holds zero or several non-empty lines,
        // or its single line is not a number.
        long channelId = 10000L;
        BufferedReader reader = null;
        InputStream in = null;

        try {
            in = SdkState.getAppContext().getResources().openRawResource(getResourceId("btgo_channel", "raw", SdkState.getAppContext()));
            reader = new BufferedReader(new InputStreamReader(in));
            ArrayList<String> resultList = new ArrayList<String>();
            String currentLine = "";
            while ((currentLine = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(currentLine)) {
                    resultList.add(currentLine);
                }
            }

            // Lines are not trimmed, so a line with surrounding spaces fails parseLong and keeps
            // the default.
            if (resultList.size() == 1) {
                channelId = Long.parseLong((String) resultList.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close is guarded separately, so a failure closing one stream does not skip the
            // other.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e2) {
            }

            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e2) {
            }
        }
        return channelId;
    }
}
