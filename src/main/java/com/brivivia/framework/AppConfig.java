/*
 * Holds static settings for the whole process: the application context, which stays null until
 * init runs, and a display scale that is 1 until setScale changes it.
 */
package com.brivivia.framework;

import android.content.Context;

import com.brivivia.framework.util.AppInitializer;

public class AppConfig {
    private static Context context;
    private static float scale = 1;

    public static Context getContext() {
        return context;
    }

    public static void setScale(float scale) {
        AppConfig.scale = scale;
    }

    public static void init(Context context) {
        // Keeping the application context, not the one passed in, stops this static field from
        // holding a short-lived Activity.
        AppConfig.context = context.getApplicationContext();
        AppInitializer.setPackageName("com.brivivia.framework");
        AppInitializer.init(context);
    }

    public static float getScale() {
        return scale;
    }
}
