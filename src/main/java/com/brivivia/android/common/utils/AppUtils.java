/*
 * Static helpers for the app: converting dp to pixels and adjusting display density, querying
 * installed packages and versions, sizing and formatting files and dates, opening URLs and other
 * apps through intents, and deciding at startup whether to show coupon or score prompts. Most
 * helpers take their Context from ThisApplication.getAppContext(). The class holds no fields; the
 * shared state it changes is the display density and AppConfig scale in adjustDensity and the
 * user's giving-score flag in handleUpdateDownload.
 */
package com.brivivia.android.common.utils;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.brivivia.android.ThisApplication;
import com.brivivia.android.api.request.TagListRequest;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.framework.AppConfig;
import com.brivivia.framework.util.Base64;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.model.CouponGiftInfo;
import com.brivivia.sdk.common.model.HomeTipInfo;
import com.brivivia.sdk.common.model.ServiceContact;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUtils extends com.brivivia.sdk.common.util.AppUtils {

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28. If adjustDensity ran on the application context, the
     * forced density is what is read here.
     */
    public static int dipToPx(float dp) {
        float scale = ThisApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获得文件大小
     *
     * @param file 文件或目录
     * @return 文件或目录大小，单位为字节
     */
    public static long getFileSize(File file) {
        // Recurses into directories and sums the lengths of the files below. A null or missing
        // file counts as 0, and a directory whose listing fails (listFiles returns null) adds
        // nothing.
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }
        if (file.isFile()) {
            size = file.length();
        } else {
            File[] children = file.listFiles();
            if (children != null) {
                for (File cur : children) {
                    size += getFileSize(cur);
                }
            }
        }

        return size;
    }

    /**
     * 获取某APK文件的包信息
     *
     * @param context      上下文
     * @param archiveSrc   apk文件路径
     */
    public static PackageInfo getArchivePackageInfo(Context context, String archiveSrc) {

        // Returns null for a null or empty path; otherwise the PackageManager parses the archive
        // with no extra flags.
        if (!TextUtils.isEmpty(archiveSrc)) {
            PackageManager pMgr = context.getPackageManager();
            return pMgr.getPackageArchiveInfo(archiveSrc, 0);
        }
        return null;
    }

    /**
     * 根据类名创建对象实例
     */
    public static Object createInstance(String className, Object[] parameters) {
        // Looks up the class by name, takes the first public constructor whose parameter count
        // equals parameters.length, and invokes it with those arguments. Argument types are not
        // compared, so a type mismatch throws IllegalArgumentException, which is caught. Returns
        // null for an empty name, when no constructor has that count, or when any reflective step
        // throws (the exception is printed). With an empty array, as PushDispatcher passes, only a
        // public no-argument constructor qualifies.
        Object instance = null;
        if (!TextUtils.isEmpty(className)) {
            try {
                @SuppressWarnings({"rawtypes", "unchecked"})
                Class cla = Class.forName(className);
                Object obj;

                Constructor[] cons = cla.getConstructors();
                Constructor successCon = null;
                // 尝试找到参数个数与parameters个数一致的Constructor对象
                for (int i = 0; i < cons.length; i++) {
                    // 比较被测试的构造方法参数个数
                    if (cons[i].getParameterAnnotations().length == parameters.length) {
                        // getParameterAnnotations() has one outer entry per parameter, so its
                        // length is the parameter count.
                        successCon = cons[i];
                        break;
                    }
                }
                if (successCon != null) {
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    Constructor con2 = cla.getConstructor(successCon
                            .getParameterTypes());
                    obj = con2.newInstance(parameters);
                    instance = obj;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Divides by 1024 twice and keeps one decimal through String.format, which rounds and uses the
     * default locale's decimal separator: 1,572,864 bytes gives 1.5 and "1.5M". Zero and negative
     * sizes return "0M".
     */
    public static String formatMegabytes(long fileSize) {
        if (fileSize <= 0) {
            return "0M";
        }
        float mb = (float) (fileSize / 1024.0 / 1024.0);
        return String.format("%.1f", mb) + "M";
    }

    /**
     * 时间格式化
     */
    public static String formatTime(long time, String formatReg) {
        // setLenient only affects parsing, so it does not change how a millisecond timestamp is
        // formatted; an exception from format leaves the empty string. An invalid pattern is
        // rejected by the constructor before the try and reaches the caller.
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat(formatReg);
        try {
            sdf.setLenient(false);
            result = sdf.format(time);

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Queries the content URI for all columns, moves to the first row and reads its MediaStore
     * DATA column as a file path; the cursor is closed in finally even when reading throws.
     */
    public static String getPathFromUri(Uri uri) {
        Context context = ThisApplication.getAppContext();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor returnCursor = contentResolver.query(uri, null, null, null, null);
        try {
            returnCursor.moveToFirst();
            String filePath = returnCursor.getString(returnCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            return filePath;
        } finally {
            returnCursor.close();
        }
    }

    /**
     * Returns early for the three listed manufacturer and model matches, leaving their density
     * untouched.
     */
    public static void adjustDensity(Context context) {
        if (TextUtils.equals(Build.MANUFACTURER, "OnePlus")) {
            return;
        } else if (TextUtils.equals(Build.MANUFACTURER, "HUAWEI")) {
            return;
        } else if (TextUtils.equals(Build.MANUFACTURER, "Xiaomi") && TextUtils.equals(Build.MODEL, "MI 5X")) {
            return;
        }

        float scale = context.getResources().getDisplayMetrics().density;
        // Only densities within 0.25 of 3, strictly between 2.75 and 3.25, are changed. The
        // original ratio to 2.75 goes to AppConfig.setScale, then density and scaledDensity of the
        // context's shared DisplayMetrics are both forced to 2.75, replacing any font scaling held
        // in scaledDensity. For density 3.0 the scale is 3.0 / 2.75 ≈ 1.09; exactly 2.75 stays as
        // is.
        if (Math.abs(scale - 3) < 0.25f) {
            AppConfig.setScale(scale / 2.75f);
            context.getResources().getDisplayMetrics().density
                    = context.getResources().getDisplayMetrics().scaledDensity = 2.75f;
        }
    }

    public static void setUnderlinedHtml(TextView targetTV, String content) {
        if (targetTV == null || TextUtils.isEmpty(content)) {
            return;
        }
        try {
            // content is placed inside the markup without escaping, so any HTML tags in it are
            // rendered as well.
            Spanned spanned = Html.fromHtml(String.format("<u>%s</u>", content));
            targetTV.setText(spanned);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads tags on a new background thread and reports through the callback on that same thread,
     * so a callback must move to the main thread before touching views. The request still runs
     * when callback is null; only the report is skipped.
     */
    public static void runAsyncCheck(final UpdateCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TagListRequest request = new TagListRequest().loadTags();
                if (callback != null) {
                    if (request.hasUpdate()) {
                        callback.onUpdateAvailable();
                    } else {
                        callback.onNoUpdate();
                    }
                }
            }
        }).start();
    }

    //url字符串打开网页
    public static void openUrlInBrowser(String url) {
        // Null or empty URLs are ignored; the parsed Uri goes through openUri and its fallback.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            openUri(uri);
        }
    }

    /**
     * 检测字符串是否为符合格式的时间
     */
    public static boolean isValidDate(String date, String formatReg) {
        // With lenient mode off, out-of-range fields such as a month of 13 return false instead of
        // rolling over, and a null date also returns false because parse throws. The pattern is
        // compiled before the try, so an invalid pattern throws to the caller.
        boolean isValid = true;
        SimpleDateFormat sdf = new SimpleDateFormat(formatReg);
        try {
            sdf.setLenient(false);
            sdf.parse(date);
        } catch (Exception e) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Returns {width, height} in pixels from the application resources' display metrics;
     * getScreenSizeString joins them as "1080_1920" for a 1080 by 1920 screen.
     */
    public static int[] getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        Context context = ThisApplication.getAppContext();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * Looks up the app's own package with no flags; the not-found branch leaves null, which
     * getVersionName and getVersionCode turn into their defaults.
     */
    public static PackageInfo getAppPackageInfo(Context context) {
        PackageManager pMgr = context.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pMgr.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // should not reach here. do nothing.
        }

        return pInfo;
    }

    /**
     * 获取指定应用的包信息
     */
    public static PackageInfo getInstalledPackageInfo(Context context, String packageName) {
        // Returns null instead of throwing when the named package is not installed.
        PackageManager pMgr = context.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pMgr.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return pInfo;
    }

    public static String getVersionName() {
        Context context = ThisApplication.getAppContext();
        PackageInfo info = getAppPackageInfo(context);
        if (info != null) {
            return info.versionName;
        }
        return "";
    }


    /**
     * 判断apk 是否安装。
     *
     * @param pkgName 包名
     */
    public static boolean isAppInstalled(String pkgName) {
        // Null or empty names return false without a lookup, and any exception from the lookup,
        // including package-not-found, also yields false.
        boolean isInstalled = false;
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageInfo pinfo = ThisApplication.getAppContext().getPackageManager().getPackageInfo(pkgName, 0);
                if (pinfo != null) {
                    isInstalled = true;
                }
            } catch (Exception e) {
            }
        }
        return isInstalled;
    }

    /**
     * Parses input with the pattern and formats it back with the same pattern, which normalizes
     * it: pattern "H:m" turns "09:05" into "9:5". Strict parsing rejects out-of-range fields, and
     * any parse failure returns an empty string.
     */
    public static String formatDate(String input, String formatReg) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat(formatReg);
        try {
            sdf.setLenient(false);
            Date date = sdf.parse(input);
            result = sdf.format(date);

        } catch (Exception e) {
        }
        return result;
    }

    //根据Uri打开网页
    public static void openUri(Uri uri) {
        // Does nothing without an application context or a Uri. The first attempt asks for a
        // viewer of type text/html; if starting it throws, for example because no activity handles
        // that type, it retries with the Uri alone. NEW_TASK is needed because an application
        // context, not an activity, starts the intent.
        Context context = ThisApplication.getAppContext();
        if (context != null && uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "text/html");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Picks the largest unit the size strictly exceeds, divides as float and truncates the decimal
     * string rather than rounding: 1,100,000 bytes is 1.049... MB and gives "1.04MB", while
     * exactly 1024 bytes stays "1024B". Negative sizes return null.
     */
    public static String formatFileSize(long lSize) {
        String result = null;
        if (lSize < 0) {
            result = null;
        } else if (lSize > 1024 * 1024 * 1024) {

            String fileSizeString = String.valueOf(lSize / (float) (1024 * 1024 * 1024));
            // More than one digit after the dot triggers the cut, which keeps the dot and at most
            // two digits.
            if (fileSizeString.length() - fileSizeString.indexOf(".") > 2) {
                fileSizeString = fileSizeString.substring(0, fileSizeString.indexOf(".") + 3);
            }
            result = fileSizeString + "GB";

        } else if (lSize > 1024 * 1024) {

            String fileSizeString = String.valueOf(lSize / (float) (1024 * 1024));
            if (fileSizeString.length() - fileSizeString.indexOf(".") > 2) {
                fileSizeString = fileSizeString.substring(0, fileSizeString.indexOf(".") + 3);
            }
            result = fileSizeString + "MB";

        } else if (lSize > 1024) {

            String fileSizeString = String.valueOf(lSize / (float) 1024);
            if (fileSizeString.length() - fileSizeString.indexOf(".") > 2) {
                fileSizeString = fileSizeString.substring(0, fileSizeString.indexOf(".") + 3);
            }
            result = fileSizeString + "KB";

        } else {
            result = String.valueOf(lSize) + "B";
        }
        return result;
    }

    /**
     * Builds the app-details settings intent for this package and reports whether any activity
     * matches it under MATCH_DEFAULT_ONLY, so callers can check before starting it.
     */
    public static boolean hasAppSettingsActivity(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        return !pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Falls back to 1000 when the app's own package info cannot be read.
     */
    public static int getVersionCode() {
        Context context = ThisApplication.getAppContext();
        PackageInfo info = getAppPackageInfo(context);
        if (info != null) {
            return info.versionCode;
        }
        return 1000;
    }

    public static String getScreenSizeString() {
        int[] wh = getScreenSize();
        return wh[0] + "_" + wh[1];
    }

    /**
     * 获取已安装的非系统应用
     */
    public static List<AppInfo> getInstalledApps() {
        // Lists the installed packages and keeps those without FLAG_SYSTEM, copying name, version
        // code and version name into AppInfo; the result is an empty list, not null, when nothing
        // is found.
        List<PackageInfo> packages = AppUtils.getInstalledPackages(ThisApplication.getAppContext());
        List<AppInfo> appData = new ArrayList<AppInfo>();
        if (packages == null || packages.size() == 0) {
            return appData;
        }
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // 判断是否为非系统预装的应用程序
            if (!AppUtils.isSystemApp(packageInfo.applicationInfo)) {
                AppInfo appInfo = new AppInfo();
                appInfo.setPackageName(packageInfo.packageName);
                appInfo.setVersionCode(packageInfo.versionCode);
                appInfo.setVersionName(packageInfo.versionName);
                appData.add(appInfo);
            }
        }
        return appData;
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        return context.getPackageManager().getInstalledPackages(0);
    }

    /**
     * Tests the FLAG_SYSTEM bit, so updated system apps that keep that flag also count as system
     * apps.
     */
    public static boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name at runtime; -1 is returned when
     * the lookup gives 0, meaning no such resource.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 读取文件全部内容并编码为字符串；文件不存在或读不出时返回 null
     */
    public static String getFileHash(String filePath) {
        InputStream inputStream = null;
        byte[] buffer = null;
        try {
            inputStream = new FileInputStream(filePath);
            // available() on a file stream gives the bytes left to read, which sizes the buffer to
            // the remaining file before Base64.encode.
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encode(buffer);
    }

    /**
     * Checks installation first and shows the uninstalled toast when the package is gone.
     * Otherwise it takes the package's launch intent, resolves it to activities and starts the
     * first match through an explicit ComponentName with NEW_TASK. A missing launch intent or
     * empty resolution does nothing, and any exception shows the cannot-launch toast.
     */
    public static void launchInstalledApp(Context context, String packageName) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                if (AppUtils.isAppInstalled(packageName)) {
                    Intent resolveIntent = context
                            .getPackageManager()
                            .getLaunchIntentForPackage(packageName);
                    if (resolveIntent != null) {
                        List<ResolveInfo> resolveInfoList = context
                                .getPackageManager()
                                .queryIntentActivities(
                                        resolveIntent, 0);
                        if (resolveInfoList != null
                                && resolveInfoList.size() > 0) {
                            ResolveInfo ri = resolveInfoList.iterator()
                                    .next();
                            if (ri != null) {
                                ComponentName cn = new ComponentName(
                                        ri.activityInfo.packageName,
                                        ri.activityInfo.name);
                                Intent intent = new Intent();
                                intent.setComponent(cn);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }
                } else {
                    ToastUtils.show("该应用已卸载");
                }
            }
        } catch (Exception e) {
            ToastUtils.show("该应用不能正常启动");
            e.printStackTrace();
        }
    }

    /**
     * 取出系统版本号
     */
    public static String getOsVersion() {
        String version = android.os.Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(version)) {
            // Keeps only letters, digits, underscore, space and dot, then turns spaces into
            // underscores: "8.1.0 (beta)" becomes "8.1.0_beta".
            return version.replaceAll("[^A-Za-z_0-9 .]", "").replaceAll(" ", "_");
        }
        return "";
    }

    /**
     * Returns an empty string unless the name is non-empty and ends with .apk.
     */
    public static String getApkName(String fileName) {
        String apkName = "";
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.endsWith(".apk")) {
                apkName = fileName.substring(0, fileName.length() - 3);
            }
        }
        return apkName;
    }

    /**
     * Opens the welfare tips screen with type 0 and the coupon title only when a current user has
     * getGivingCoupon() equal to 1, the gift info has a non-empty title and a user profile exists;
     * any failed condition returns silently.
     */
    public static void loadSplashImage() {
        ServiceContact serviceContact = SdkContext.getInstance().getUserProfile();
        UserInfo user = UserManager.getCurrentUser();
        CouponGiftInfo giftInfo = SdkContext.getInstance().getGiftInfo();
        if (user == null || user.getGivingCoupon() != 1) {
            return;
        }
        if (giftInfo != null && !TextUtils.isEmpty(giftInfo.getCouponTitle())) {
            if (serviceContact == null) {
                return;
            }
            ActivityNavigator.openWelfareTips(0, giftInfo.getCouponTitle());
        }
    }

    /**
     * Shows a score prompt chosen by the current user's getGivingScore(). Both cases preload the
     * tip image off the main thread through RxHelper and open the screen only when a local file
     * path comes back. Nothing happens without home-tip data or a current user, or for values
     * other than 1 and 2.
     */
    public static void handleUpdateDownload() {
        HomeTipInfo data = SdkContext.getInstance().getHomeTip();
        UserInfo user = UserManager.getCurrentUser();
        if (data == null || user == null) {
            return;
        }

        switch (user.getGivingScore()) {
            // Value 1 shows at most once per day per user: the stored day string is compared with
            // today's yyyyMMdd, and today is saved only after a successful download opens the
            // screen.
            case 1:
                String userId = user.getUserId();
                String local = AppPreference.getPrefs().getBindPhoneScoreTime(userId);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String today = sdf.format(System.currentTimeMillis());
                if (TextUtils.equals(local, today)) {
                    return;
                }

                // Both the image URL and an action must be present before anything is downloaded.
                if (!TextUtils.isEmpty(data.getTip1Img()) && data.getTip1Action() != null) {
                    //预加载图片
                    RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
                        @Override
                        protected Object supply() {
                            return downloadImage();
                        }

                        // downloadOnly(...).get() blocks until the original-size image is on disk,
                        // which is why it runs in the async supplier; any failure yields an empty
                        // string that onValue skips.
                        protected String downloadImage() {
                            try {
                                File file = ImageLoader.with(ThisApplication.getAppContext())
                                        .load(data.getTip1Img())
                                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                                if (file != null && file.exists()) {
                                    return file.getPath();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return "";
                        }
                    }).subscribe(new RxHelper.ValueConsumer<String>() {
                        @Override
                        protected void onValue(String path) {
                            if (TextUtils.isEmpty(path)) {
                                return;
                            }
                            // The flag is cleared only once the image is ready, so a failed
                            // download leaves it set and a later call can try again.
                            user.setGivingScore(0);
                            ActivityNavigator.openGetScoreByBindPhone(path);
                            AppPreference.getPrefs().setBindPhoneScoreTime(user.getUserId(), today);
                        }
                    });
                }
                break;
            case 2:
                // Value 2 has no per-day record; the prompt depends only on the flag, which is
                // cleared once the screen opens.
                if (!TextUtils.isEmpty(data.getTip2Img()) && data.getTip2Action() != null) {
                    //预加载图片
                    RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
                        @Override
                        protected Object supply() {
                            return downloadImage();
                        }

                        protected String downloadImage() {
                            try {
                                File file = ImageLoader.with(ThisApplication.getAppContext())
                                        .load(data.getTip2Img())
                                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                                if (file != null && file.exists()) {
                                    return file.getPath();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return "";
                        }
                    }).subscribe(new RxHelper.ValueConsumer<String>() {
                        @Override
                        protected void onValue(String path) {
                            if (!TextUtils.isEmpty(path)) {
                                ActivityNavigator.openHasGainedScore(path);
                                user.setGivingScore(0);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * Callbacks from runAsyncCheck arrive on its background thread, with one of the two methods
     * called for each completed check.
     */
    public interface UpdateCallback {

        void onUpdateAvailable();

        void onNoUpdate();

    }


}
