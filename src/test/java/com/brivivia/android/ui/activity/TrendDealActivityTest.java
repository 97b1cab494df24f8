/*
 * Checks the recent-deals screen after a role purchase. An order is created for player01 and
 * marked paid on the stub server before the screen opens. The list must then show the completed
 * deal together with an older listing.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
public class TrendDealActivityTest {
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
    public void aRolePaidForJoinsTheRecentDealsAheadOfOlderOnes() {
        // Creating and paying the order before the screen opens means its first load already
        // includes the deal.
        SdkCommands.markPaid(server, new PayOrder().requestPayOrder("player01", 1001, 2, 4, 3000, "", "", "", "", "", "362",
                "", "", "", "", "", "").getOrderId());
        View root = Screens.open(TrendDealActivity.class, null).getWindow().getDecorView();
        // Waits until both the completed deal and the older listing have loaded.
        waitFor(() -> find(root, "星辰传说法师号已成交") != null && find(root, "三国风云策略大号出售") != null);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Child 0 of the recycler is the top row, so this checks which listing comes first.
        assertEquals("三国风云策略大号出售", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // This listing must not appear among the recent deals.
        assertNull(find(root, "星辰传说满级战士号"));
    }
}
