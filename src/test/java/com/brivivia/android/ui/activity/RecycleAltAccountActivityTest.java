/*
 * Drives the alt-account recycle screen against a stub server with player01 logged in. One test
 * sells a listed game's alt back to the platform, then checks the coin credit and that the alt
 * moves to the redeem list. The other test starts a redeem payment that comes back cancelled and
 * checks that the alt stays recycled. Both tests read views inside the pager's fragments through
 * the tab and group helpers, then pass them to the text-based find and click calls.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.RecycleAltFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.common.pay.PayRun;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecycleAltAccountActivityTest {
    private StubServer server;
    private RecycleAltAccountActivity recycle;

    @Before
    public void setUp() throws Exception {
        // Started before the login and the screen, so the screen's first loads have a server to
        // reach.
        server = SdkTestServer.start();
        Screens.logIn("player01");
        recycle = Screens.open(RecycleAltAccountActivity.class, null);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void anAltSoldBackToThePlatformPaysItsCoinsAndMovesToTheRedeemTab() {
        View sell = tab(1);
        // Waits until both games' rows have loaded into the sell list before picking one.
        waitFor(() -> find(sell, "三国风云") != null && find(sell, "星辰传说") != null);
        click(group(sell, "三国风云"), "平台回收");
        // The sale is only sent once the confirmation dialog's button is pressed.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认卖出");
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回收成功，3.4平台币已到账") != null);
        // The toast reports 3.4 coins, so an expected balance of 53.4 means player01's stored
        // coins went from 50 to 53.4. The 0.001 delta absorbs floating-point rounding.
        assertEquals(53.4, server.store.find("users", "username", "player01").get("coin").getAsDouble(), 0.001);
        View redeem = tab(2);
        // The sold game must leave the sell list and its entries must appear on the redeem list.
        waitFor(() -> find(sell, "三国风云") == null && find(redeem, "旧号") != null && find(redeem, "剑客") != null);
    }

    @Test
    public void aRedeemThePayStandInLeavesUnpaidKeepsTheAltRecycled() {
        ((ViewPager) recycle.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The pager was moved to its second page first, before the redeem list is read.
        View redeem = tab(2);
        waitFor(() -> find(redeem, "旧号") != null);
        click(redeem, "赎回");
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog asks for 3. The order checked below stores the same amount as 300, in
        // hundredths.
        waitFor(() -> find(pay, "需支付3元") != null);
        // Picks a payment option before the redeem button is pressed.
        pay.findViewById(R.id.ppx_layout_alipay).performClick();
        click(pay.findViewById(ResourceIds.IdIds.ppx_layout_bottom_btn), "赎回小号");
        // Ends the payment flow for this activity. The toast awaited next shows that the result
        // came back cancelled.
        PayRun.complete(recycle);
        waitFor(() -> "已取消支付".equals(Screens.toast()));
        // The order is looked up by its target field. Money 300 matches the 3 shown, and state 0
        // is what this test treats as unpaid.
        JsonObject order = server.store.find("orders", "target", 5);
        assertEquals(300, order.get("money").getAsInt());
        assertEquals(0, order.get("state").getAsInt());
        // A cancelled payment must leave the alt on the redeem list.
        waitFor(() -> find(redeem, "旧号") != null);
    }

    /**
     * Returns the root view of the attached RecycleAltFragment whose type argument matches, or
     * null when no such fragment is attached yet.
     */
    private View tab(int type) {
        for (Fragment tab : recycle.getSupportFragmentManager().getFragments()) {
            if (tab instanceof RecycleAltFragment && tab.getArguments().getInt("type") == type) {
                return tab.getView();
            }
        }
        return null;
    }

    /** The list row of the game named. */
    private static View group(View list, String game) {
        // find returns the game's text view. Climbing parents until a subtree holds the recycle
        // button yields that game's row, so the click hits its own button and not another row's.
        View row = find(list, game);
        while (find(row, "平台回收") == null) {
            row = (View) row.getParent();
        }
        return row;
    }
}
