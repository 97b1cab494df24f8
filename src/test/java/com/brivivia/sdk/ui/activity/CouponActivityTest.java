/*
 * Tests CouponActivity against the StubServer's coupons. The first test adds ten unused coupons,
 * checks the tab counts, scrolls the unused list to its end until more rows load, then checks the
 * expired tab. The second test presses a coupon's share button, sends the local broadcast a
 * finished share sends, and waits for the server to store a report.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    private StubServer server;
    private CouponActivity coupons;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        root = coupons.getWindow().getDecorView();
    }

    @Test
    public void theThreeTabsCountTheirCouponsAndTheUnusedListPages() {
        // Ten coupons from P3 to P12 with texts numbered 3 to 12; the unused tab is expected to
        // count 12, so two unused ones come from the store's own rows.
        for (int i = 3; i <= 12; i++) {
            server.store.add("coupons", JsonParser.parseString("{coupon:'P" + i + "',username:'player01',state:0,quota:100,"
                    + "quotalevel:1000,content:'第" + i + "张',timestring:'',range:''}").getAsJsonObject());
        }
        open();
        waitFor(() -> find(root, "未使用(12)") != null && find(root, "已使用(1)") != null);
        // The first fragment holds the unused tab's list.
        RecyclerView list = coupons.getSupportFragmentManager().getFragments().get(0).getView().findViewById(ResourceIds.IdIds.recycler_view);
        // A smooth scroll is animated, so 40 steps of 50 ms (2 s of looper time) let it reach the
        // end and ask for more.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The list must grow past 12 items before the next step.
        waitFor(() -> list.getAdapter().getItemCount() > 12);
        // Jumping to the new last item lays out its row, so find can see the twelfth coupon's
        // text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> find(root, "第12张") != null);

        ((ViewPager) coupons.findViewById(ResourceIds.IdIds.ppx_viewpager)).setCurrentItem(2);
        // After the switch to the third tab, its title must count one expired coupon.
        waitFor(() -> find(root, "已过期(1)") != null);
    }

    @Test
    public void aSharedCouponIsReportedToTheServer() {
        open();
        waitFor(() -> find(root, "满30可用") != null);
        View row = find(root, "满30可用");
        // Climbs from the text to the row, the first ancestor that holds a give button.
        while (row.findViewById(ResourceIds.IdIds.ppx_btn_give) == null) {
            row = (View) row.getParent();
        }
        View share = row.findViewById(ResourceIds.IdIds.ppx_btn_give);
        // The button must be visible for this coupon before it is pressed.
        assertTrue(share.isShown());
        share.performClick();
        // what the host's share dialog (DonotProguardUtil.shareCoupon) sends once the user shared
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.SHARE_COUPON_SUCCESS").putExtra("couponId", "C1001"));
        // The report content is built from the broadcast's couponId, and the wait covers the
        // request's round trip to the server.
        waitFor(() -> server.store.find("reports", "content", "share-C1001") != null);
        assertNotNull(server.store.find("reports", "username", "player01"));
    }
}
