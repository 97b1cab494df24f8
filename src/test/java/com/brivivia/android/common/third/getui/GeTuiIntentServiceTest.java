/*
 * Logs in as player01, opens MainActivity and waits until the server's pushclients table binds the
 * push library's client id to that user. It then delivers a push message through PushManager and
 * checks the notification this produces. Finally it replays that notification's saved intent into
 * MainActivity, which must go on to start a screen whose key_app_id is the jump's param, 101.
 */
package com.brivivia.android.common.third.getui;

import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class GeTuiIntentServiceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void theClientIdIsBoundToTheUserAndAPushedMessagesNotificationOpensTheScreenItsJumpNames() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        // Binding happens in the background, so the row is polled, keyed on PushManager.clientId.
        waitFor(() -> server.store.find("pushclients", "clientid", PushManager.clientId) != null);
        assertEquals("player01", server.store.find("pushclients", "clientid", PushManager.clientId).get("username").getAsString());

        JsonObject message = new JsonObject();
        message.addProperty("title", "龙城霸业新服开启");
        message.addProperty("content", "双线3服今日10:00开启");
        // The jump travels as URL-encoded JSON inside the message; its param 101 is what the
        // opened screen must receive.
        message.addProperty("jump", URLEncoder.encode("{\"type\":11,\"param\":\"101\",\"title\":\"龙城霸业\"}", "UTF-8"));
        assertTrue(PushManager.deliverMessage(message.toString()));
        // The message must have produced at least one notification; the first one is checked.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("龙城霸业新服开启", shadowOf(shown).getContentTitle());

        // The PendingIntent's saved intent is what a tap on the notification delivers, so opening
        // MainActivity with it acts as that tap.
        MainActivity opened = Screens.open(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        // MainActivity handles the jump by starting another screen, whose key_app_id extra must
        // carry the param.
        assertEquals("101", started(opened).getStringExtra("key_app_id"));
    }
}
