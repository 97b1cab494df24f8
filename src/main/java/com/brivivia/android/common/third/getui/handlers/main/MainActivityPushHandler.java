/*
 * Turns a push message into a notification that opens MainActivity. The message's jump value, when
 * present, rides along as the "jump" extra, and the title and content fill the notification. The
 * notification is then shown through BasePushHandler.showNotification with sound and vibration on.
 */
package com.brivivia.android.common.third.getui.handlers.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.third.getui.NotificationHelper;
import com.brivivia.android.common.third.getui.PushMessage;
import com.brivivia.android.common.third.getui.handlers.BasePushHandler;
import com.brivivia.android.ui.activity.MainActivity;

public class MainActivityPushHandler extends BasePushHandler {
    @Override
    public void handle(Context context, PushMessage message) {
        super.handle(context, message);

        Intent contentIntent = new Intent(context, MainActivity.class);
        if (!TextUtils.isEmpty(message.getJump())) {
            contentIntent.putExtra("jump", message.getJump());
        }
        switch (message.getAction()) {
            default:
                // Every action value lands here. NEW_TASK is needed because the intent may start
                // from a non-activity Context, and CLEAR_TOP removes activities above an existing
                // MainActivity.
                contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

        }
        // The current time cast to int serves as the notification id, so successive messages
        // usually get distinct ids and do not replace each other.
        NotificationHelper notificationHelper = new NotificationHelper(context, (int) System.currentTimeMillis(), message.getTitle(), message.getContent(), message.getContent(), contentIntent, 1);
        showNotification(notificationHelper);
    }
}
