/*
 * Application subclass whose onCreate only calls the platform implementation.
 */
package com.brivivia.framework.base;

import android.app.Application;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
