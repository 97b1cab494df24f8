package com.mob;

import android.content.Context;

/**
 * Stand-in for the Mob SDK entry (not served by any registry) that ShareHelper initialises
 * ShareSDK with. It keeps the application context for the share stand-ins.
 */
public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
