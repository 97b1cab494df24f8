/*
 * Download service that plugs the SQLite-backed DownloadRepository and the framework's default
 * download handler into BaseDownloadService. On Android O and later, when the app also targets O
 * or higher, it creates a quiet notification channel and runs itself in the foreground.
 */
package com.brivivia.sdk.common.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.brivivia.framework.download.BaseDownloadService;
import com.brivivia.framework.download.DefaultDownloadHandler;
import com.brivivia.framework.download.core.AbstractDataSource;
import com.brivivia.framework.download.core.DownloadHandler;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.StoragePaths;

public class DownloadService extends BaseDownloadService {

    @Override
    protected AbstractDataSource createDataSource() {
        // Each service gets a new repository, but all of them share the one DAO and database.
        return new DownloadRepository(this);
    }

    @Override
    protected DownloadHandler createDownloadHandler() {
        return new DefaultDownloadHandler(this);
    }

    @Override
    protected boolean autoAddTask() {
        return false;
    }

    @Override
    protected String getLogFile() {
        return StoragePaths.logFile;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        Notification notification;
        // NotificationChannel and setChannelId exist only from API 26, so the SDK_INT check keeps
        // older devices off these calls.
        if (targetSdkVersion >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String appName = DeviceUtils.getAppName(this);
            String channelId = "";
            // Low importance plus the settings below give a notification with no sound, lights,
            // vibration or badge, hidden on the lock screen.
            NotificationChannel channel = new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            // setChannelId ties the notification to the channel just registered, which Android O
            // requires for it to be shown.
            Notification.Builder builder = new Notification.Builder(this);
            builder.setChannelId(channelId);
            notification = builder.build();
        } else {
            notification = new Notification();
        }

        int sdkCode = Build.VERSION.SDK_INT;
        // The same condition as above, so startForeground only runs with a notification built for
        // the channel.
        if (targetSdkVersion >= Build.VERSION_CODES.O && sdkCode >= Build.VERSION_CODES.O) {
            // The notification id passed to startForeground must be non-zero.
            startForeground(1, notification);
        }
    }
}
