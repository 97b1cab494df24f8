package com.brivivia.framework.util;

import android.content.Context;

/**
 * Resolves the framework's own resource ids by name, in the app's package first and then in the
 * package set with setPackageName.
 */
public class AppInitializer {
    private static String packageName;

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static void init(Context context) {
        // Stays 0 when no resource is found, and setStatusBarTintResource then leaves the tint
        // unchanged.
        ColorRes.statusBarTint = getId(context, "statusBarTint", "color");
    }

    private static int getId(Context context, String name, String type) {
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        // The fallback package is tried only when it was set before init.
        if (id == 0 && packageName != null) {
            id = context.getResources().getIdentifier(name, type, packageName);
        }
        return id;
    }

    public static final class ColorRes {
        public static int statusBarTint;
    }
}
