package com.brivivia.framework.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.brivivia.framework.download.core.AbstractDataSource;
import com.brivivia.framework.download.core.DownloadHandler;

/**
 * The download service: clients bind to it and get its DownloadBinder. It runs in the foreground
 * from onCreate on, as a service started with startForegroundService must on Android 8 and later.
 */
public abstract class BaseDownloadService extends Service {

    private static final int NOTIFICATION_ID = 0x444c;
    private static final String CHANNEL_ID = "download";

    private DownloadBinder binder;

    /** The store that keeps the task rows. */
    protected abstract AbstractDataSource createDataSource();

    protected abstract DownloadHandler createDownloadHandler();

    /** True to go on with the store's unfinished tasks as soon as the service starts. */
    protected abstract boolean autoAddTask();

    /** The file that download failures are written to. */
    protected abstract String getLogFile();

    @Override
    public void onCreate() {
        super.onCreate();
        // Before Android 8 no channel is made and the service is not put in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getApplicationInfo().loadLabel(getPackageManager());
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Low importance keeps the ongoing notification silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(name)
                    .build();
            // Must happen soon after startForegroundService, or the system stops the app. onCreate
            // is the earliest point.
            startForeground(NOTIFICATION_ID, notification);
        }
        // Built before any onBind. The constructor loads the store's rows and marks interrupted
        // ones paused.
        binder = new DownloadBinder(createDataSource(), createDownloadHandler(), getLogFile());
        if (autoAddTask()) {
            // Queues every row that is not done, including failed and paused ones.
            binder.start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Pauses queued and running tasks so their rows read paused rather than downloading.
        binder.shutdown();
        super.onDestroy();
    }
}
