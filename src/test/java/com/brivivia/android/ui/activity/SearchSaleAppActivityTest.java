/*
 * Checks that picking a game in the trade search narrows the hosted market tab. Tapping the
 * keyword field opens the search, and tapping a result closes it. The market then lists only that
 * game's roles.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.HomeMarketFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchSaleAppActivityTest {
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
    public void aGameFoundByNameNarrowsTheTradeTabToItsRoles() {
        HomeMarketFragment market = Screens.host(new HomeMarketFragment());
        View tab = market.getView();
        // Waits for the unfiltered list, which still holds another game's listing.
        waitFor(() -> find(tab, "三国风云策略大号出售") != null);
        tab.findViewById(R.id.tv_keyword).performClick();

        // Opened with the intent the market's activity launched when the keyword field was tapped.
        SearchSaleAppActivity search = Screens.open(SearchSaleAppActivity.class, Screens.started(market.getActivity()));
        ((EditText) search.findViewById(R.id.et_keyword)).setText("星辰");
        search.findViewById(R.id.iv_search).performClick();
        waitFor(() -> find(search.getWindow().getDecorView(), "星辰传说") != null);
        Screens.click(search.getWindow().getDecorView(), "星辰传说");
        // Picking a result closes the search, and the market applies the choice after that.
        waitFor(search::isFinishing);

        // Two waits in turn: first the chosen name shows and the other game's listing is gone,
        // then the chosen game's role listing loads.
        waitFor(() -> find(tab, "星辰传说") != null && find(tab, "三国风云策略大号出售") == null);
        waitFor(() -> find(tab, "星辰传说满级战士号") != null);
        // A third game must not appear once the list is narrowed.
        assertNull(find(tab, "龙城霸业"));
    }
}
