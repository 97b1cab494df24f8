/*
 * Receiver base that logs each received intent's action through Logger. Subclasses call
 * super.onReceive to keep that log line before their own handling.
 */
package com.brivivia.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivivia.framework.log.Logger;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug("action:"+intent.getAction());
    }
}
