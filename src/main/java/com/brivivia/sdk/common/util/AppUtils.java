package com.brivivia.sdk.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.helper.SwitchState;
import com.brivivia.sdk.common.model.AppConfig;
import com.brivivia.sdk.common.model.AppInfo;
import com.brivivia.sdk.common.model.BannerInfo;
import com.brivivia.sdk.common.model.ShareInfo;
import com.brivivia.sdk.common.model.CouponGiftInfo;
import com.brivivia.sdk.common.model.HomeTipInfo;
import com.brivivia.sdk.common.model.SdkSettings;
import com.brivivia.sdk.common.model.ServiceContact;
import com.brivivia.sdk.common.model.UpdateConfig;
import com.brivivia.sdk.common.util.ResourceIds.DrawableIds;
import com.brivivia.sdk.core.PayCallback;
import com.brivivia.sdk.ui.activity.LoginActivity;
import com.brivivia.sdk.ui.activity.PayActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Sdk helpers: launching the login and pay screens, the cmd-802 config, device ids, intents to
 * other apps, lifecycle checks and the VIP grade images.
 */
public class AppUtils {
    private static final String HOST_PACKAGE = "com.brivivia.android";
    /**
     * Host-app class whose methods the sdk calls by name (share dialog, welfare tips).
     */
    private static final String HOST_BRIDGE = "com.brivivia.android.common.utils.DonotProguardUtil";

    public static void startLoginActivity(Activity activity, boolean autoLogin) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // This extra key must match the one LoginActivity reads. With true, the screen tries the
        // cached user's token first.
        intent.putExtra("intent_key_isauto_loading", autoLogin);
        activity.startActivity(intent);
    }

    /**
     * Back to login with the game's pending pay request kept for after the login.
     */
    public static void startLoginActivity(Activity activity, PayCallback payInfo) {
        // The order is stored before the screen is started, so it is already in SdkState when the
        // login screen comes up.
        SdkState.setExtraListener(payInfo);
        startLoginActivity(activity, true);
    }

    /**
     * The request stays pending in SdkState, so identity screens can resume it.
     */
    public static void startPayActivity(Activity activity, PayCallback payInfo) {
        // The same order is both kept in SdkState and passed as the "payinfo" extra. The extra key
        // must match the one PayActivity reads.
        SdkState.setExtraListener(payInfo);
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("payinfo", payInfo);
        activity.startActivity(intent);
    }

    /**
     * A new login screen logs in with the cached user's token (LoginActivity.checkAutoLogin), or
     * shows the account form when that token is gone.
     */
    public static void autoLogin(LoginActivity activity) {
        startLoginActivity(activity, true);
    }

    /**
     * cmd 802 data: {"appconfig":{..},"settings":{..},"banner":{..},"update":{..},"service":{..},
     * "coupongift":{..},"coupongift2":{..},"download":{..},"hometip":{..},"couponstate":1}.
     */
    public static void applyServerConfig(BaseRequest request, String data) {
        // Any parse error is only printed. Sections set before the error keep their new values,
        // and later ones keep their old values, so the order of the setters matters.
        try {
            JSONObject json = new JSONObject(data);
            Gson gson = new Gson();
            SdkContext context = SdkContext.getInstance();
            // optString gives "" for a missing key, and Gson turns "" into null. A section absent
            // from the data therefore resets the stored value to null instead of keeping the old
            // one.
            context.setAppConfig(gson.fromJson(json.optString("appconfig"), AppConfig.class));
            context.setSettings(gson.fromJson(json.optString("settings"), SdkSettings.class));
            context.setClientConfig(gson.fromJson(json.optString("banner"), BannerInfo.class));
            context.setUpdateConfig(gson.fromJson(json.optString("update"), UpdateConfig.class));
            context.setUserProfile(gson.fromJson(json.optString("service"), ServiceContact.class));
            context.setGiftInfo(gson.fromJson(json.optString("coupongift"), CouponGiftInfo.class));
            context.setGiftInfoAlt(gson.fromJson(json.optString("coupongift2"), CouponGiftInfo.class));
            context.setDownloadLink(gson.fromJson(json.optString("download"), AppInfo.class));
            context.setHomeTip(gson.fromJson(json.optString("hometip"), HomeTipInfo.class));
            // Only exactly 1 enables this. A missing key reads as 0, and any other number also
            // disables it.
            context.setEnabled(json.optInt("couponstate") == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(SdkState.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        return DeviceUtils.getDeviceKey();
    }

    public static String getMacAddress() {
        try {
            // Any failure, including a null WifiManager, gives "" instead of throwing.
            WifiManager wifi = (WifiManager) SdkState.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        return DeviceUtils.isPackageInstalled(packageName);
    }

    public static boolean isHostApp() {
        // True only when the sdk runs inside the host app's own package. The host bridge calls
        // depend on this.
        return HOST_PACKAGE.equals(SdkState.getAppContext().getPackageName());
    }

    public static String getFileName(String url) {
        return FileUtils.getFileName(url);
    }

    /**
     * "13812345678" becomes "138****5678"; numbers shorter than 7 digits are shown as they are.
     */
    public static String maskPhone(String phone) {
        // 7 is the shortest length where the first 3 and last 4 chars do not overlap. For example,
        // "1381234" gives "138****1234".
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) SdkState.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void openUrl(String url) {
        startView(Uri.parse(url));
    }

    public static void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkState.getAppContext().startActivity(intent);
    }

    /**
     * Opens a QQ chat with the number; without QQ the key, a web link, is opened instead.
     */
    public static void openQqChat(String qq, String key) {
        if (!startView(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")) && !TextUtils.isEmpty(key)) {
            openUrl(key);
        }
    }

    /**
     * Joins the QQ group of the key; without QQ the group number is copied.
     */
    public static void joinQqGroup(String key, String number) {
        // The inner address is percent-encoded because it travels as the url parameter of the QQ
        // link. The key is appended as is after its encoded "k=".
        if (!startView(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key))) {
            copyToClipboard(number);
        }
    }

    /**
     * startActivity throws when no activity handles the uri. The false result is what lets
     * openQqChat and joinQqGroup fall back.
     */
    private static boolean startView(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            SdkState.getAppContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void launchApp(Activity activity, String packageName) {
        // Does nothing when the package is not installed or has no launcher screen.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void bringToFront(Activity activity) {
        Intent intent = new Intent(activity, activity.getClass());
        // REORDER_TO_FRONT moves an existing instance of this activity forward instead of stacking
        // a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * Starts the app again from its launcher screen, closing every open screen.
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // NEW_TASK with CLEAR_TASK replaces the whole task with the launcher screen. finishAll
        // runs before startActivity, so the tracked screens are told to finish before the new one
        // is requested.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityStack.getInstance().finishAll();
        activity.startActivity(intent);
    }

    /**
     * Closes every open screen, before the caller ends the process.
     */
    public static void finishStoppedActivities() {
        ActivityStack.getInstance().finishAll();
    }

    public static boolean isActivityValid(Activity activity) {
        // Activity.isDestroyed needs API 17 or higher.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        // The owning activity is checked too, because a fragment can still be added while its
        // activity is finishing.
        return fragment != null && fragment.isAdded() && !fragment.isRemoving() && isActivityValid(fragment.getActivity());
    }

    public static boolean isAvailable(Fragment fragment) {
        return isFragmentAlive(fragment);
    }

    /**
     * A presenter's view: an activity or fragment must still be alive, any other view non-null.
     */
    public static boolean isAlive(Object view) {
        if (view instanceof Activity) {
            return isActivityValid((Activity) view);
        }
        if (view instanceof Fragment) {
            return isFragmentAlive((Fragment) view);
        }
        return view != null;
    }

    public static void hideSoftInput(Activity activity) {
        // Without a focused view there is no window token to hide from, so the keyboard is left as
        // it is.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity, TextView textView) {
        // Focus is requested before showing. SHOW_IMPLICIT is only a hint, and the keyboard may
        // stay hidden.
        textView.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Small grade icon of VIP level 0 (copper, 青铜) to 4 (king, 王者); 0 (no image) for other levels.
     */
    public static int getBackgroundRes(int vip) {
        // Array index is the VIP level. Inserting an image shifts every level after it, for
        // example 2 is gold only while gold stays third.
        int[] icons = {DrawableIds.ppx_img_grade_copper_small, DrawableIds.ppx_img_grade_silver_small,
                DrawableIds.ppx_img_grade_gold_small, DrawableIds.ppx_img_grade_star_small,
                DrawableIds.ppx_img_grade_king_small};
        return vip >= 0 && vip < icons.length ? icons[vip] : 0;
    }

    public static int getGradeIcon(int vip) {
        // Gives the large grade image from getTextColorRes.
        return getTextColorRes(vip);
    }

    /**
     * Large grade image of the VIP level, same levels as getBackgroundRes.
     */
    public static int getTextColorRes(int vip) {
        int[] images = {DrawableIds.ppx_img_grade_copper, DrawableIds.ppx_img_grade_silver,
                DrawableIds.ppx_img_grade_gold, DrawableIds.ppx_img_grade_star, DrawableIds.ppx_img_grade_king};
        return vip >= 0 && vip < images.length ? images[vip] : 0;
    }

    /**
     * In the host app, its share dialog for the coupon; success comes back as SHARE_COUPON_SUCCESS.
     */
    public static void shareCoupon(ShareInfo shareInfo, String couponId) {
        // The ShareInfo goes as JSON text because the host method takes two Strings. Outside the
        // host app, the lookup fails and the failure is only printed.
        callHost("shareCoupon", new Class[]{String.class, String.class}, new Gson().toJson(shareInfo), couponId);
    }

    /**
     * In the host app, its welfare tips screen (type 0 share offer, 1 service offer).
     */
    public static void showWelfare(String title, int type) {
        if (isHostApp()) {
            // Integer.class must match the host method's declared parameter type exactly, or
            // getMethod fails. The int argument is boxed by the varargs call.
            callHost("showWelfareActivity", new Class[]{String.class, Integer.class}, title, type);
        }
    }

    private static void callHost(String method, Class[] types, Object... args) {
        try {
            // Only static methods can be reached, since invoke gets null as the target. A missing
            // class, a missing method, or an exception inside the method is printed and dropped.
            Class.forName(HOST_BRIDGE).getMethod(method, types).invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The float menu (and its speed dialog) is on while the float switch is on.
     */
    public static boolean isFlagEnabled(Activity activity) {
        // The activity argument is not used; only the global float switch decides.
        return SwitchState.isEnabled();
    }

    /**
     * The game-speed plugin that the float menu drives is not part of this code: nothing to load.
     */
    public static void loadPlugin(Activity activity) {
    }

    /**
     * Keeps the game speed (1 to 5) chosen in the speed dialog, for the speed plugin.
     */
    public static void setDisplayMode(Context context, int speed) {
        // Stored under "speed" in the "ppx_speed" preferences file. The range is not checked here.
        // apply updates the in-memory value at once and writes to disk later.
        context.getSharedPreferences("ppx_speed", Context.MODE_PRIVATE).edit().putInt("speed", speed).apply();
    }
}
