package FormatFa.FSmali;

import android.app.Activity;

/**
 * Stand-in for the popup that an APK-modding tool (FormatFa FSmali) injected into MainActivity.
 * It belongs to no part of the app and adds no content of its own: show does nothing.
 */
public class FDialog {

    public static void show(Activity activity) {
    }
}
