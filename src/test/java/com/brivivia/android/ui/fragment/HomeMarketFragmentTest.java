/*
 * Hosts the market fragment against the local test server and judges the list only by the titles
 * of its laid-out rows. The test checks the default order and that a sold role is left out. It
 * then checks that two price clicks put FIGHTER ahead of STRATEGY, and that a class picked from a
 * popup narrows the list and relabels the filter. Each step waits, because every change comes back
 * from the server asynchronously.
 */
package com.brivivia.android.ui.fragment;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeMarketFragmentTest {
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
    public void theTradeTabListsRolesOnSaleNewestFirstAndFiltersAndSortsThem() {
        View root = Screens.host(new HomeMarketFragment()).getView();
        waitFor(() -> titles(root).contains(FIGHTER));
        // Before any sorting, STRATEGY comes above FIGHTER.
        assertTrue(titles(root).indexOf(STRATEGY) < titles(root).indexOf(FIGHTER));
        assertFalse(titles(root).contains("星辰传说法师号已成交"));

        // The first price click only waits for a filled list; the order is checked after the
        // second click, when FIGHTER must come first.
        root.findViewById(R.id.layout_price).performClick();
        waitFor(() -> titles(root).size() > 0);
        root.findViewById(R.id.layout_price).performClick();
        waitFor(() -> titles(root).indexOf(FIGHTER) < titles(root).indexOf(STRATEGY));

        root.findViewById(R.id.tv_class_type).performClick();
        // The class choices live in the newest popup window, not in the fragment's view tree.
        View filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> Screens.find(filters, "策略") != null);
        Screens.click(filters, "策略");
        waitFor(() -> !titles(root).contains(FIGHTER) && titles(root).contains(STRATEGY));
        assertEquals("策略", ((TextView) root.findViewById(R.id.tv_class_type)).getText().toString());
    }

    private static final String FIGHTER = "星辰传说满级战士号";
    private static final String STRATEGY = "三国风云策略大号出售";

    /** The titles of the listed goods, in list order (the tall screen shows them all). */
    static List<String> titles(View root) {
        // The list id comes from the SDK's ResourceIds, not from the app's R class.
        RecyclerView list = root.findViewById(ResourceIds.IdIds.recycler_view);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // A row without a title view adds an empty string, so each index still matches its
            // child position.
            titles.add(title == null ? "" : title.getText().toString());
        }
        return titles;
    }
}
