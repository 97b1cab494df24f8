/*
 * Checks that long-pressing a subscribed game and confirming the dialog removes it from the list
 * and from the stub server. The other subscription must stay with player01.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SubscribeGamesActivityTest {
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
    public void aLongPressRemovesASubscribedGameFromTheListAndTheServer() {
        SubscribeGamesActivity list = Screens.open(SubscribeGamesActivity.class, new Intent());
        View page = list.getWindow().getDecorView();
        // Waits until both subscribed games have loaded.
        waitFor(() -> find(page, "三国霸主") != null && find(page, "星际征途") != null);
        View row = find(page, "三国霸主");
        // The text view find returns is not long-clickable, so the loop climbs to the row that
        // handles long presses.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The removal only happens once the dialog's confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(IdIds.ppx_btn_confirm).performClick();
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        // Advances the main looper one second so work posted with a delay runs before the row is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(find(page, "三国霸主"));
        // Game 103's subscription is gone from the store, while 104's still belongs to player01.
        assertNull(server.store.find("subscriptions", "appid", "103"));
        assertEquals("player01", server.store.find("subscriptions", "appid", "104").get("username").getAsString());
    }
}
