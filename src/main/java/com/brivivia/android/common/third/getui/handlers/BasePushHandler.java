/*
 * Gives push handlers an empty default handle and a helper that turns on sound and vibration
 * before showing a notification; a null helper is ignored.
 */
package com.brivivia.android.common.third.getui.handlers;

import android.content.Context;

import com.brivivia.android.common.third.getui.NotificationHelper;
import com.brivivia.android.common.third.getui.PushMessage;

public abstract class BasePushHandler implements PushHandler {
    @Override
    public void handle(Context context, PushMessage message) {

    }


    protected void showNotification(NotificationHelper notificationHelper) {
        if (notificationHelper != null) {
            notificationHelper.setSoundEnabled(true);
            notificationHelper.setVibrateEnabled(true);
            notificationHelper.show();
        }
    }

}
