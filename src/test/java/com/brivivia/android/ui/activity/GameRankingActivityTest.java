/*
 * Checks the ranking screen's best-seller podium and list paging. The test raises game 105's pay
 * count in the stub store, opens the screen and waits for that game in the middle podium slot. It
 * then waits for every named game in the store to be listed. pages() reads the requests the stub
 * received to find which list pages were asked for, and these must be exactly 1 and 2.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.shownPage;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
@Config(qualifiers = "h3000dp")
public class GameRankingActivityTest {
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
    public void theBestSellerStandsMidPodiumAndTheListPagesToItsLastPageAndStops() {
        // The pay count is raised before the screen opens, which is what should place this game in
        // the middle slot checked below.
        server.store.find("games", "appid", "105").addProperty("paycount", 9999);
        GameRankingActivity ranking = Screens.open(GameRankingActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameRankingActivity.class));
        View page = shownPage(ranking.mViewpager);
        waitFor(() -> "水果消消乐".equals(((TextView) page.findViewById(R.id.tv_app_name2)).getText().toString()));

        // Waiting for two page requests lets the list page once; the loop then shows every named
        // game fits in those two pages.
        waitFor(() -> pages().size() == 2);
        for (JsonElement game : server.store.list("games")) {
            if (game.getAsJsonObject().has("appname")) {
                String name = game.getAsJsonObject().get("appname").getAsString();
                waitFor(() -> find(page, name) != null);
            }
        }
        // No third request after the last page shows that paging stops.
        assertEquals("[1, 2]", pages().toString());
    }

    /** The pages of the best-seller ranking the screen asked for. */
    private List<Integer> pages() {
        List<Integer> pages = new ArrayList<>();
        for (JsonObject table : server.received) {
            // Only requests with cmd 10115 and rankclass 1 count; other traffic is skipped, and
            // pages keep the order in which the stub received them.
            if (table.get("cmd").getAsInt() == 10115 && table.get("rankclass").getAsInt() == 1) {
                pages.add(table.get("page").getAsInt());
            }
        }
        return pages;
    }
}
