package com.brivivia.framework.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brivivia.framework.AppConfig;

/**
 * Local broadcasts within the process and global ones through the application context. A receiver
 * registered with registerAll hears both.
 */
public class BroadcastUtils {

    public static void registerAll(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(AppConfig.getContext()).registerReceiver(receiver, filter);
        // The same receiver is also registered with the system, so it hears local and global
        // broadcasts alike.
        AppConfig.getContext().registerReceiver(receiver, filter);
    }

    public static void unregisterAll(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(AppConfig.getContext()).unregisterReceiver(receiver);
        try {
            // Throws when the receiver was only registered locally.
            AppConfig.getContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered globally
        }
    }

    public static void sendLocalBroadcast(Intent intent) {
        // Delivered only inside this process.
        LocalBroadcastManager.getInstance(AppConfig.getContext()).sendBroadcast(intent);
    }

    public static void sendBroadcast(Intent intent) {
        AppConfig.getContext().sendBroadcast(intent);
    }
}
