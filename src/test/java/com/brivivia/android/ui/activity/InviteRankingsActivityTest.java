/*
 * Checks the invite ranking as player01. By default the list is led by the masked name p***2.
 * Choosing the second sort option from the title menu puts p***1 first. The show-name button then
 * reveals player01's own name, swaps the button text and stores rankname 1 on the server.
 * firstName() lays out the list by hand and returns the first row's name.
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
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteRankingsActivityTest {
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
    public void invitersAreSortedByCoinsOrCountAndMyNameIsShownOnRequest() {
        InviteRankingsActivity invite = Screens.open(InviteRankingsActivity.class, null);
        View root = invite.getWindow().getDecorView();
        waitFor(() -> find(root, "p***2") != null && find(root, "高调展示名字") != null);
        assertEquals("p***2", firstName(root));

        root.findViewById(R.id.iv_title_right).performClick();
        // Position 1 of the popup list is the second sort option; no row view is passed.
        invite.popupWindow.getListView().performItemClick(null, 1, 1);
        waitFor(() -> "p***1".equals(firstName(root)));

        root.findViewById(R.id.btn_show_name).performClick();
        waitFor(() -> find(root, "player01") != null && find(root, "低调隐藏名字") != null);
        assertEquals(1, server.store.find("users", "username", "player01").get("rankname").getAsInt());
    }

    private static String firstName(View root) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // measure and layout are run by hand because nothing draws the list in the test, and
        // without a layout pass getChildAt(0) may find no row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString();
    }
}
