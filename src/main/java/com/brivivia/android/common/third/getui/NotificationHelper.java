/*
 * Builds and posts one status-bar notification from the title, content, ticker and intent given to
 * the constructor. Set the sound and vibration flags through their setters before calling show().
 * show() reads them, together with the lights flag, to choose the notification defaults. Calling
 * show() again with the same id replaces the earlier notification.
 */
package com.brivivia.android.common.third.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.brivivia.android.R;

/**
 * 通知辅助类
 *
 */
public class NotificationHelper {
    private NotificationManager notificationManager;
    private Context context;
    private Intent intent;
    private int notificationId;
    private String title;
    private String content;
    private String info;
    private long showTime;
    private int iconRes;
    private boolean vibrateEnabled;
    private boolean soundEnabled;
    private boolean lightsEnabled;
    /**
     * Only the value 1 attaches the intent as the tap action; any other value posts the
     * notification with no content intent.
     */
    private int clickType = 1;

    public NotificationHelper(Context context, int notificationId, String title, String content, String info, Intent intent, int clickType) {
        this.context = context;
        this.notificationId = notificationId;
        this.title = title;
        this.content = content;
        this.info = info;
        this.intent = intent;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.clickType = clickType;
    }

    /**
     * Static, so it runs without an instance; it clears every notification this app has posted,
     * not just the ones from this class.
     */
    public static void cancelAll(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public void setSoundEnabled(boolean redSound) {
        this.soundEnabled = redSound;
    }

    public boolean isLightsEnabled() {
        return this.lightsEnabled;
    }

    public void setVibrateEnabled(boolean redread_vibrate_enabled) {
        this.vibrateEnabled = redread_vibrate_enabled;
    }

    public boolean isSoundEnabled() {
        return this.soundEnabled;
    }

    public boolean isVibrateEnabled() {
        return this.vibrateEnabled;
    }

    public void show() {
        // A positive iconRes selects the large icon, otherwise the launcher icon is used; the
        // small icon is always the launcher icon.
        int resId = iconRes > 0 ? iconRes : R.mipmap.ic_launcher;

        // Priority 1 equals NotificationCompat.PRIORITY_HIGH. The timestamp falls back to the
        // current time when showTime is zero or negative.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resId))
                .setColor(context.getResources().getColor(R.color.common_c1))
                .setContentTitle(title).setContentText(content)
                .setWhen(showTime > 0 ? showTime : System.currentTimeMillis())
                .setTicker(info)
                .setAutoCancel(true)
                .setOngoing(false)
                .setPriority(1);

        // setDefaults is called only when at least one flag is on, so with all three off the
        // builder keeps its own defaults. For example, sound on, vibrate off and lights on gives
        // DEFAULT_SOUND | DEFAULT_LIGHTS, because the lights bit is ORed onto whatever the
        // branches chose.
        int defaults;
        if (isSoundEnabled() && isVibrateEnabled()) {
            defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            builder.setDefaults(defaults);
        } else if (isSoundEnabled()) {
            defaults = Notification.DEFAULT_SOUND;
            builder.setDefaults(defaults);
        } else if (isVibrateEnabled()) {
            defaults = Notification.DEFAULT_VIBRATE;
            builder.setDefaults(defaults);
        } else {
            defaults = 0;
        }

        if (isLightsEnabled()) {
            defaults |= Notification.DEFAULT_LIGHTS;
            builder.setDefaults(defaults);
        }

        if (clickType == 1) {
            // The notificationId is the request code, so each notification id keeps its own
            // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras for a reused id.
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        }
        // Posting under an id that is already showing replaces that notification instead of adding
        // another.
        notificationManager.notify(notificationId, builder.build());
    }
}
