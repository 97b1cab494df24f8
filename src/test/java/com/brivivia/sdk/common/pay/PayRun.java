/*
 * Polls the order screen until it finishes, then feeds its result code and intent back into the
 * screen that started it.
 */
package com.brivivia.sdk.common.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivivia.sdk.common.pay.activity.PayOrderActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Runs the PayOrderActivity a screen started (order, then channel) and hands its result back to the screen. */
public final class PayRun {

    public static void complete(Activity screen) {
        // Reads the screen's next started intent, so this must be called right after the screen
        // began the payment; the same intent is passed back with the result.
        Intent started = shadowOf(screen).getNextStartedActivity();
        PayOrderActivity order = Robolectric.buildActivity(PayOrderActivity.class, started).setup().get();
        // Each round advances the main looper clock 100 ms and sleeps 20 ms for worker threads,
        // for at most 100 rounds; the result is handed back even if the order never finished.
        for (int i = 0; i < 100 && !order.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(screen).receiveResult(started, shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
    }
}
