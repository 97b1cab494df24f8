/*
 * Makes a recharge from ChargeActivity, lets PayRun carry it through the order screen and checks
 * the order the StubServer stored for player01, which stays unpaid with state 0. It then opens the
 * history screen from the intent the charge screen started and looks for that order's number and
 * unpaid label.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
public class ChargeActivityTest {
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
    public void aRechargeEndsUnpaidAndTheHistoryListsItUnpaid() {
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // Picks the ppx_layout_alipay and ppx_layout_30 options before pay is pressed.
        charge.findViewById(ResourceIds.IdIds.ppx_layout_alipay).performClick();
        charge.findViewById(ResourceIds.IdIds.ppx_layout_30).performClick();
        charge.findViewById(ResourceIds.IdIds.ppx_btn_pay).performClick();
        // The order screen must have been started by the pay click, since PayRun reads the next
        // started intent.
        PayRun.complete(charge);
        JsonObject order = server.store.find("orders", "username", "player01");
        assertEquals(2, order.get("target").getAsInt());
        assertEquals(3000, order.get("money").getAsInt());
        assertEquals(0, order.get("state").getAsInt());

        charge.findViewById(ResourceIds.IdIds.iv_title_charge_history).performClick();
        // The history screen is built from the intent the title click started.
        ChargeHistoryActivity history = Robolectric.buildActivity(ChargeHistoryActivity.class,
                shadowOf(charge).getNextStartedActivity()).setup().get();
        View root = history.getWindow().getDecorView();
        // The title row exists only once the history list has loaded, so the test waits for it
        // before clicking.
        waitFor(() -> root.findViewById(ResourceIds.IdIds.ppx_layout_title) != null);
        root.findViewById(ResourceIds.IdIds.ppx_layout_title).performClick();
        // The order number shown must be the one the server generated for this order.
        assertNotNull(find(root, "订单号：" + order.get("orderid").getAsString()));
        assertNotNull(find(root, "未支付"));
    }
}
