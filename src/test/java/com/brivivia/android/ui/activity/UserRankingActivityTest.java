/*
 * Checks the user ranking screen as player02. It finds the ranking list fragment whose KEY_TYPE
 * argument is 3, waits for the top user's banner and player02's row, then checks the own-rank and
 * total-points lines.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brivivia.android.ui.fragment.UserRankingListFragment;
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
public class UserRankingActivityTest {
    private StubServer server;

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
    public void thePointsTabRanksUsersByPointsWithMyOwnRankBelow() {
        // The screen is opened with KEY_TYPE 2 in its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserRankingActivity.class).putExtra("KEY_TYPE", 2);
        UserRankingActivity ranking = Screens.open(UserRankingActivity.class, intent);
        View points = null;
        // Scans all attached fragments. The last UserRankingListFragment with KEY_TYPE 3 supplies
        // the view, and points stays null if none does.
        for (Fragment tab : ranking.getSupportFragmentManager().getFragments()) {
            boolean pointsTab = tab instanceof UserRankingListFragment && tab.getArguments().getInt("KEY_TYPE") == 3;
            points = pointsTab ? tab.getView() : points;
        }
        // Copied to a local that is never reassigned, so the lambda below may capture it.
        View tab = points;
        waitFor(() -> find(tab, "恭喜 玩家一号 雄踞封面") != null && find(tab, "玩家二号") != null);
        // player02 must see itself ranked second with a total of 0 points.
        assertNotNull(find(tab, "我的排名：第2名"));
        assertNotNull(find(tab, "总积分：0"));
    }
}
