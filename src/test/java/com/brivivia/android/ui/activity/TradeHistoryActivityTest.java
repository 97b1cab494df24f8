/*
 * Opens the trade history for player02 against the stub server and checks what each tab lists. The
 * tabs are TradeHistoryFragment instances told apart by their sortType argument, which tab looks
 * up among the activity's attached fragments. One test checks which tabs list a role on sale and a
 * sold one, cancels the sale through the row's button and a confirm dialog, and checks the stored
 * goods status. The other test opens a bought role's use instructions.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.api.request.AdListRequest;
import com.brivivia.android.ui.fragment.TradeHistoryFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every test in the class runs on a screen 360dp wide and 1600dp tall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TradeHistoryActivityTest {
    private StubServer server;
    private TradeHistoryActivity history;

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
    public void theTabsSplitBoughtAndSellingRolesAndASaleIsCancelled() {
        history = Screens.open(TradeHistoryActivity.class, null);
        View all = tab(0);
        View bought = tab(1);
        // Tab 0 lists both the role on sale and the sold one, while tab 1 lists only the sold one,
        // marked as bought.
        waitFor(() -> find(all, "星辰传说满级战士号") != null && find(all, "星辰传说法师号已成交") != null
                && find(bought, "星辰传说法师号已成交") != null);
        assertNull(find(bought, "星辰传说满级战士号"));
        assertNotNull(find(bought, "已购买"));

        ((ViewPager) history.findViewById(R.id.viewpager)).setCurrentItem(2);
        View selling = tab(3);
        waitFor(() -> find(selling, "星辰传说满级战士号") != null);
        assertNull(find(selling, "星辰传说法师号已成交"));
        View row = find(selling, "星辰传说满级战士号");
        // find returns the title's view, so its parents are walked up until one of them holds the
        // row's cancel button.
        while (row.findViewById(R.id.btn_cancel) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_cancel).performClick();
        // The confirm button is looked up inside the dialog's bottom button layout.
        click(ShadowDialog.getLatestDialog().findViewById(ResourceIds.IdIds.ppx_layout_bottom_btn), "确定");
        waitFor(() -> "撤销成功".equals(Screens.toast()));
        // Cancelling sets goodsstatus to 4 for goods 361 in the stub store, and the row then reads
        // as cancelled.
        assertEquals(4, server.store.find("goods", "id", "361").get("goodsstatus").getAsInt());
        waitFor(() -> find(selling, "已撤销") != null);
    }

    @Test
    public void aBoughtRoleShowsTheServersUseText() {
        // The ad list is loaded from the stub server before the screen opens.
        new AdListRequest().load();
        history = Screens.open(TradeHistoryActivity.class, null);
        View bought = tab(1);
        waitFor(() -> find(bought, "星辰传说法师号已成交") != null);
        View row = find(bought, "星辰传说法师号已成交");
        while (row.findViewById(R.id.btn_use_intro) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_use_intro).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(dialog, "在游戏登录页选择买到的小号，即可进入该角色。") != null);
    }

    /** The view of the tab listing the given selecttype. */
    private View tab(int type) {
        // Scans the fragments attached to the activity and returns null when no
        // TradeHistoryFragment has that sortType, as happens for a page the pager has not yet
        // created.
        for (Fragment tab : history.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TradeHistoryFragment && tab.getArguments().getInt("sortType") == type) {
                return tab.getView();
            }
        }
        return null;
    }
}
