/*
 * Exchanges mall goods for points as player01 against the stub. The first item succeeds and drops
 * the score from 100 to 50 on screen and in the store. A second item is refused with a toast
 * naming the shortfall, and the score and exchanges table stay unchanged. dialog() returns the
 * decor view of the latest dialog, so each call sees whichever dialog opened last.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntegralMallListActivityTest {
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
    public void goodsAreExchangedForPointsAndAnExchangeIsRefusedForTooFewPoints() {
        View root = Screens.open(IntegralMallListActivity.class, null).getWindow().getDecorView();
        // 100 is the starting score; waiting for it and the item name ensures both the list and
        // the score have loaded.
        waitFor(() -> find(root, "游戏盒定制抱枕") != null && find(root, "100") != null);
        click(root, "游戏盒定制抱枕");
        assertNotNull(find(dialog(), "我的积分：100"));
        click(dialog(), "立即兑换");
        waitFor(() -> find(dialog(), "将在3个工作日内发放") != null);
        assertNotNull(find(root, "50"));
        // A fall from 100 to 50 means the first item costs 50.
        assertEquals(50, server.store.find("users", "username", "player01").get("score").getAsInt());

        click(root, "10元话费");
        click(dialog(), "立即兑换");
        click(dialog(), "确定");
        // With 50 points left and 950 missing, this item costs 1000.
        waitFor(() -> "积分不足，还差950积分".equals(Screens.toast()));
        assertEquals(50, server.store.find("users", "username", "player01").get("score").getAsInt());
        // Only the first, successful exchange was recorded.
        assertEquals(1, server.store.list("exchanges").size());
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
