/*
 * Checks the rebate tab in two states. Logged in, one paid order is created on the local server,
 * listed as a recharge, and its apply button must open the SDK's ApplyRebateActivity. Logged out,
 * making the tab visible must bring up a dialog whose login button starts one of the two login
 * screens.
 */
package com.brivivia.android.ui.fragment;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.request.PayOrder;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.sdk.ui.activity.ApplyRebateActivity;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RebateApplyFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void theRebateTabListsMyPaidOrdersAndOpensTheSdkApplyScreen() {
        Screens.logIn("player01");
        // Places an order for player01 through the SDK request and has the server mark it paid, so
        // the list has one entry; its amount 3000 is shown as 30.0, a hundredth of it.
        SdkCommands.markPaid(server, new PayOrder().requestPayOrder("player01", 1001, 2, 0, 3000, "A1", "s1", "", "", "", "",
                "", "", "", "", "", "").getOrderId());
        RebateApplyFragment tab = Screens.host(RebateApplyFragment.newInstance());
        View root = tab.getView();
        // The list loads asynchronously, so the test waits for the order's row before pressing
        // apply.
        waitFor(() -> find(root, "充值30.0元") != null);
        root.findViewById(IdIds.ppx_btn_apply).performClick();
        assertEquals(ApplyRebateActivity.class.getName(), started(tab.getActivity()).getComponent().getClassName());
    }

    @Test
    public void shownLoggedOutTheTabOffersTheLogIn() {
        // Logging out before hosting means the fragment starts with no current user.
        UserManager.logout();
        RebateApplyFragment tab = Screens.host(RebateApplyFragment.newInstance());
        // Setting the visible hint makes the fragment act as the shown tab, and that is when the
        // login dialog appears here.
        tab.setUserVisibleHint(true);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即登录");
        // Either login screen is accepted.
        assertTrue(started(tab.getActivity()).getComponent().getClassName().matches(".*LoginBy(Account|Phone)Activity"));
    }
}
