/*
 * Tests the game detail screen against the stub server. setUp opens app 101 and waits for one of
 * its server entries, so every test starts on loaded data; tearDown logs out because some tests
 * log in. The tests cover the header layout and content, a screenshot preview, the comments and
 * trade tabs, and claiming a gift. Others reserve and cancel upcoming game 102 and share to a chat
 * platform.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class GameDetailActivityTest {
    private StubServer server;
    private GameDetailActivity detail;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        detail = Screens.open(GameDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("key_app_id", "101").putExtra("key_app_name", "龙城霸业"));
        root = detail.getWindow().getDecorView();
        waitFor(() -> find(root, "双线1服") != null);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        UserManager.logout();
        server.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDetailShowsInfoGiftsServersVipAndRelatedGamesAndAScreenshotOpensThePreview() {
        // getLocationOnScreen fills at with x then y; a y of zero or more means the name view was
        // not pushed above the top edge.
        int[] at = new int[2];
        root.findViewById(R.id.tv_game_name).getLocationOnScreen(at);
        assertTrue("the header is on screen", at[1] >= 0);
        // The played count must end at or before the rebate count begins, so the two views do not
        // overlap.
        assertTrue("the two counts stand apart", root.findViewById(R.id.tv_played_num).getRight()
                <= root.findViewById(R.id.tv_rebate_num).getLeft());
        for (String shown : new String[] {"上线送VIP8", "元宝x888", "VIP2", "仙剑奇缘", "开服冲级赛"}) {
            assertNotNull(shown, find(root, shown));
        }
        RecyclerView photos = root.findViewById(R.id.recycler_view_photo);
        // Adapter position 1 is the second screenshot, so the preview must open on page 2 of 2.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImagePreviewActivity preview = Screens.open(ImagePreviewActivity.class, Screens.started(detail));
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_pageIndex)).getText().toString());
    }

    @Test
    public void theCommentsAndTradeTabsShowTheirFirstPages() {
        // The two tabs load separately; the wait passes only once each first page shows one known
        // entry.
        waitFor(() -> find(root, "画面精美") != null && find(root, "龙城霸业满级战士号") != null);
    }

    @Test
    public void aClaimedGiftsRowShowsItsCodeToCopy() {
        Screens.logIn("player01");
        RecyclerView gifts = root.findViewById(R.id.recycler_view_gift);
        // Claiming needs the login above; after a claim the row's button is expected to offer
        // copying.
        click(gifts, "领取");
        waitFor(() -> find(gifts, "复制") != null);
        // The code shown must be the one the stub stored for player01, read back from its
        // giftcodes table.
        assertNotNull(find(gifts, server.store.find("giftcodes", "username", "player01").get("code").getAsString()));
    }

    @Test
    public void anUpcomingGameIsReservedAndTheReservationCancelled() {
        Screens.logIn("player01");
        // Each upcoming() call opens a fresh detail screen for app 102, so the second screen shows
        // the reservation as loaded back from the server, not state held by the first screen.
        TextView button = upcoming();
        waitFor(() -> button.getText().toString().equals("预约"));
        button.performClick();
        waitFor(() -> button.getText().toString().equals("已预约"));
        TextView reopened = upcoming();
        waitFor(() -> reopened.getText().toString().equals("已预约"));
        reopened.performClick();
        waitFor(() -> reopened.getText().toString().equals("预约"));
    }

    /** The big button of an upcoming game's detail. */
    private static TextView upcoming() {
        return Screens.open(GameDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("key_app_id", "102")).findViewById(R.id.big_magic_btn);
    }

    @Test
    public void shareHandsTheGameToTheChosenPlatform() {
        // Adds a package record for com.tencent.mm to the shadow package manager before the sheet
        // opens, as the sheet is then expected to list 微信.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(detail.getPackageManager()).installPackage(weChat);
        detail.findViewById(R.id.iv_share).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(sheet, "微信") != null);
        click(sheet, "微信");
        // The share must carry the game name as title and the stub's APK URL for game 101.
        assertEquals("龙城霸业", Platform.lastShareParams.getTitle());
        assertEquals(server.fileUrl("game-101.apk"), Platform.lastShareParams.getUrl());
    }
}
