/*
 * Checks that the favourite guides screen lists only guides still marked. As player01, 101 and 102
 * are marked through ToggleStateRequest and 101 is then unmarked. The opened screen must show
 * 102's guide but not 101's.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.brivivia.android.api.request.ToggleStateRequest;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavorStrategyActivityTest {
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
    public void aGuideMarkedFavouriteShowsInMyFavouritesAndOneUnmarkedDoesNot() {
        new ToggleStateRequest().updateState("101", true);
        new ToggleStateRequest().updateState("102", true);
        // Unmarking 101 after marking it checks that the latest toggle wins over the first.
        new ToggleStateRequest().updateState("101", false);
        View root = Screens.open(FavorStrategyActivity.class, new Intent(RuntimeEnvironment.getApplication(), FavorStrategyActivity.class))
                .getWindow().getDecorView();
        // Waiting for the kept guide first proves the list has loaded, so the next null is a real
        // absence and not an empty list.
        waitFor(() -> find(root, "仙剑奇缘阵容推荐") != null);
        assertNull(find(root, "龙城霸业新手攻略"));
    }
}
