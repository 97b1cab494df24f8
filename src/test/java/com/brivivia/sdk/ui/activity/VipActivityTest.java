/*
 * Builds VipActivity for player01 and waits for the VIP goods to load. It picks the quarter-card
 * item, chooses Alipay and submits. After the pay run completes, the test checks the order the
 * server stored for the player: its target, its money and its state.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.pay.PayRun;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theVipInfoAndGoodsShowAndABuyEndsUnpaid() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        View root = vip.getWindow().getDecorView();
        // The goods come from the server, so the test polls until the item text is drawn.
        waitFor(() -> find(root, "季卡") != null);
        assertNotNull(find(root, "会员特权"));

        // The test climbs from the label up through its parents to the ppx_layout_item row, so
        // that the click lands on the whole item.
        View row = find(root, "季卡");
        while (row.getId() != ResourceIds.IdIds.ppx_layout_item) {
            row = (View) row.getParent();
        }
        row.performClick();
        vip.findViewById(ResourceIds.IdIds.ppx_layout_alipay).performClick();
        vip.findViewById(ResourceIds.IdIds.ppx_btn_submit).performClick();
        // The order the server stored must have target 6, money 8000 and state 0, the outcome the
        // test name calls unpaid.
        PayRun.complete(vip);
        JsonObject order = server.store.find("orders", "username", "player01");
        assertEquals(6, order.get("target").getAsInt());
        assertEquals(8000, order.get("money").getAsInt());
        assertEquals(0, order.get("state").getAsInt());
    }
}
