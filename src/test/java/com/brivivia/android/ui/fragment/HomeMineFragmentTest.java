/*
 * Logs in a test user on the local server, hosts the mine page and reads its text views by id. The
 * first test waits for the playing-game count, then checks the profile, balance, points, grade
 * text and icon, comment count and rank. It also checks that tapping the playing-games entry
 * starts that list screen. The second test gives the user a token the server rejects, and expects
 * a toast, a start of the phone login screen and no game count.
 */
package com.brivivia.android.ui.fragment;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.LoginByPhoneActivity;
import com.brivivia.android.ui.activity.PlayingGamesActivity;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest {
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

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * view is absent.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myPageShowsProfileWealthAndCountsAndItsEntriesOpenTheLists() {
        View root = Screens.host(new HomeMineFragment()).getView();
        // The page fills in from the server asynchronously; the game count, "2款", serves as the
        // sign that data has come before the other fields are read.
        waitFor(() -> "2款".equals(text(root, R.id.tv_playing_game_num)));
        assertEquals("玩家一号", text(root, R.id.tv_nickname));
        assertEquals("50.00", text(root, R.id.tv_go_coin_count));
        assertEquals("100", text(root, R.id.tv_point_count));
        assertEquals("白银", text(root, R.id.tv_vip_grade_num));
        // The icon is checked through the resource id its shadow drawable was created from, not by
        // its pixels.
        assertEquals(ResourceIds.DrawableIds.ppx_img_grade_silver_small,
                shadowOf(((ImageView) root.findViewById(R.id.iv_grade)).getDrawable()).getCreatedFromResId());
        assertEquals("1条", text(root, R.id.tv_my_comment_num));
        assertEquals("第1名", text(root, R.id.tv_ranking_rich_man_tips));
        root.findViewById(R.id.layout_playing_game).performClick();
        // Screens.started gives the intent the host activity launched most recently.
        assertEquals(PlayingGamesActivity.class.getName(),
                Screens.started((android.app.Activity) root.getContext()).getComponent().getClassName());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheUserToLogIn() {
        // Only the current user's saved token changes, so the page's next request carries a token
        // the server does not know.
        UserManager.getCurrentUser().setToken("stale");
        View root = Screens.host(new HomeMineFragment()).getView();
        waitFor(() -> ShadowToast.showedToast("登录已失效，请重新登录"));
        assertEquals(LoginByPhoneActivity.class.getName(),
                Screens.started((android.app.Activity) root.getContext()).getComponent().getClassName());
        // The count never gets its "款" suffix, because the failed request filled nothing in.
        assertFalse(text(root, R.id.tv_playing_game_num).endsWith("款"));
    }
}
