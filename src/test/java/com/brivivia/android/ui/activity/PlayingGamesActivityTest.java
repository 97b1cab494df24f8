/*
 * For player02, opens PlayingGamesActivity, waits for a game the user plays and checks that
 * tapping it starts GameDetailActivity.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayingGamesActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player02");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void myPlayingGamesListTheGamesIPlayAndOpenTheirDetail() {
        PlayingGamesActivity list = Screens.open(PlayingGamesActivity.class, new Intent());
        View page = list.getWindow().getDecorView();
        waitFor(() -> find(page, "仙剑奇缘") != null);
        // Taps the view showing the game's name; the last intent the list started must name
        // GameDetailActivity.
        Screens.click(page, "仙剑奇缘");
        Intent detail = Screens.started(list);
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
