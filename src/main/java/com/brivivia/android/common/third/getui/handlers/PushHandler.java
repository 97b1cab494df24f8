/*
 * Declares the one callback through which a push message arrives with a Context.
 */
package com.brivivia.android.common.third.getui.handlers;

import android.content.Context;

import com.brivivia.android.common.third.getui.PushMessage;

public interface PushHandler {
    public void handle(Context context, PushMessage msg);
}
