/*
 * Seeds two paid orders, 6000 for player02 and 1000 for player01, then opens
 * RechargeRankingsActivity. It checks the ranking order, the masked names and the button that
 * reveals the current user's own name.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.request.PayOrder;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeRankingsActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        paid("player02", 6000);
        // player01 is logged in last, so that user is the current one whose name the button
        // reveals.
        paid("player01", 1000);
    }

    private void paid(String user, int money) {
        // paid logs the payer in first and then marks that payer's order paid on the server.
        Screens.logIn(user);
        SdkCommands.markPaid(server, new PayOrder().requestPayOrder(user, 1001, 2, 0, money, "A1", "s1", "", "", "", "",
                "", "", "", "", "", "").getOrderId());
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void payersAreRankedByPaidMoneyAndMyNameIsShownOnRequest() {
        View root = Screens.open(RechargeRankingsActivity.class, null).getWindow().getDecorView();
        // Names are masked to first letter, three stars and last character, so player01 shows as
        // p***1.
        waitFor(() -> find(root, "p***1") != null && find(root, "高调展示名字") != null);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // The larger payer ranks first: player02's 6000 sorts above 1000 and shows as 60, which is
        // 6000 / 100.
        assertEquals("p***2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString());
        assertEquals("60", ((TextView) list.getChildAt(0).findViewById(R.id.tv_recharge_sum)).getText().toString());
        root.findViewById(R.id.btn_show_name).performClick();
        // After the tap the full name appears and the button switches to its hide label.
        waitFor(() -> find(root, "player01") != null && find(root, "低调隐藏名字") != null);
    }
}
