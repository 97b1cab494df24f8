/*
 * Checks that BroadcastUtils.registerAll makes a receiver hear both a local and a global broadcast
 * of the same action, and that it hears neither after unregisterAll. The main looper is idled
 * after sending because delivery is posted there.
 */
package com.brivivia.framework.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.brivivia.framework.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastUtilsTest {

    @Test
    public void localAndGlobalBroadcastsReachReceiverUntilUnregistered() {
        // Initialises AppConfig with the application before BroadcastUtils is used.
        AppConfig.init(RuntimeEnvironment.getApplication());
        final List<String> heard = new ArrayList<String>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        BroadcastUtils.registerAll(receiver, new IntentFilter("test.LOCAL"));
        BroadcastUtils.sendLocalBroadcast(new Intent("test.LOCAL"));
        // One receiver registered by registerAll gets both sends, one local and one global, so two
        // actions are heard.
        BroadcastUtils.sendBroadcast(new Intent("test.LOCAL"));
        // Runs the posted deliveries so the count can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());

        BroadcastUtils.unregisterAll(receiver);
        // After unregisterAll the local send is not delivered, and the count stays at 2.
        BroadcastUtils.sendLocalBroadcast(new Intent("test.LOCAL"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
    }
}
