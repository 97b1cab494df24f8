/*
 * Claims gift 103 for player01 directly through GiftRequest, then opens the my-gifts screen. The
 * screen must list that gift's game with its code and not show the other game.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.request.GiftRequest;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMyGiftListActivityTest {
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
    public void myGiftsShowTheGameOfAClaimedGiftWithItsCodeAndNoOthers() {
        // The request returns its gift on the test thread, so the claim exists on the stub server
        // before the screen loads.
        String code = new GiftRequest().requestGift("103").getGift().getCode();
        View root = Screens.open(AppMyGiftListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppMyGiftListActivity.class))
                .getWindow().getDecorView();
        waitFor(() -> find(root, "仙剑奇缘") != null && find(root, code) != null);
        // A game with no claimed gift must not appear on this screen.
        assertNull(find(root, "龙城霸业"));
    }
}
