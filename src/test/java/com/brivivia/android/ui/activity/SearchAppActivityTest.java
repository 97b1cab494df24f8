/*
 * Checks the game search screen against a stub server. The hint list must fill with four entries
 * on open, and a keyword must list only matching games. An H5 game's play button must open its
 * page from the server. An unknown keyword must show the no-data tip instead of the list.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchAppActivityTest {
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
    public void hintsShowAtOnceAKeywordFindsItsGamesAndAnUnknownOneFindsNone() {
        SearchAppActivity search = Screens.open(SearchAppActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchAppActivity.class));
        // Requires both shown and exactly four items, so a list that is filled but hidden still
        // fails the wait.
        waitFor(() -> search.mRecyclerViewRecommend.isShown() && search.mRecyclerViewRecommend.getAdapter().getItemCount() == 4);

        search.mEtKeyword.setText("星河");
        search.mIvSearch.performClick();
        waitFor(() -> find(search.mRecyclerView, "星河战纪") != null);
        // A game that does not match the keyword must be absent from the results.
        assertNull(find(search.mRecyclerView, "龙城霸业"));
        // The H5 game plays its page at the server's address
        find(search.mRecyclerView, "开始玩").performClick();
        // started(search) reads the intent the play button launched. Its web_url must equal the
        // file URL the stub server serves.
        assertEquals(server.fileUrl("h5-16.html"), Screens.started(search).getStringExtra("web_url"));

        search.mEtKeyword.setText("无此游戏");
        search.mIvSearch.performClick();
        // Both conditions are checked, because the tip could show while stale results stayed
        // visible.
        waitFor(() -> search.mTvNoDataTips.isShown() && !search.mRecyclerView.isShown());
    }
}
