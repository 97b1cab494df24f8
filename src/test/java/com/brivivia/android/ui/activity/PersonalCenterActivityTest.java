/*
 * Opens PersonalCenterActivity through ActivityNavigator.openPersonalCenter from the activity of a
 * hosted blank fragment. It does this once with another user's id and once with null for the
 * logged-in player01. Another user's page shows their nickname, footprint label, game count and
 * favourite-guide count, with the wealth block hidden. Its favourites tile passes that user's id
 * on to FavorStrategyActivity. The user's own page shows the gift-bag and points-mall tiles.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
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
    public void anotherUsersPageShowsTheirFootprintAndTheirFavouriteGuides() {
        // An empty Fragment is hosted only to get a running activity, from which the intent
        // started by openPersonalCenter can be read.
        Activity host = Screens.host(new Fragment()).getActivity();
        ActivityNavigator.openPersonalCenter("10002");
        PersonalCenterActivity page = Screens.open(PersonalCenterActivity.class, Screens.started(host));
        // The count "1篇" appearing marks the page as loaded before the other fields are read.
        waitFor(() -> "1篇".equals(((TextView) page.findViewById(R.id.tv_favor_strategy_num)).getText().toString()));
        assertEquals("玩家二号", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("TA的游戏足迹", ((TextView) page.findViewById(R.id.tv_footprint_txt)).getText().toString());
        assertEquals("1款", ((TextView) page.findViewById(R.id.tv_playing_game_num)).getText().toString());
        // The wealth block must be hidden on another user's page.
        assertFalse(page.findViewById(R.id.layout_wealth).isShown());

        page.findViewById(R.id.layout_favor_strategy).performClick();
        Intent favourites = Screens.started(page);
        // The favourites intent must carry the viewed user's id, 10002, not the logged-in user's.
        assertEquals("10002", favourites.getStringExtra("INTENT_KEY_USER_ID"));
        FavorStrategyActivity list = Screens.open(FavorStrategyActivity.class, favourites);
        waitFor(() -> find(list.getWindow().getDecorView(), "仙剑奇缘阵容推荐") != null);
    }

    @Test
    public void myOwnPageShowsTheGiftBagAndPointsMallTilesThatTheServerShows() {
        Activity host = Screens.host(new Fragment()).getActivity();
        // null opens the logged-in user's own page.
        ActivityNavigator.openPersonalCenter(null);
        PersonalCenterActivity page = Screens.open(PersonalCenterActivity.class, Screens.started(host));
        waitFor(() -> "礼包码".equals(((TextView) page.findViewById(R.id.tv_my_gift_bag_num)).getText().toString()));
        assertTrue(page.findViewById(R.id.layout_my_gift_bag).isShown());
        assertTrue(page.findViewById(R.id.layout_points_mall).isShown());
    }
}
