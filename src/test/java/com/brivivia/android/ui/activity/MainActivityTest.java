/*
 * Drives MainActivity under Robolectric against a stub server that is started again for each test.
 * Each test logs a user in through open, with a paid order when it needs the rebate tab to have
 * something to apply for. It then taps tabs, title buttons, roll messages or the back key. It
 * checks the pager position, the fragment shown, the activity started next or what reached the
 * server store. The helpers read expected titles from the stub's store, so the checks follow the
 * seeded data instead of fixed strings.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.toast;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.brivivia.android.R;
import com.brivivia.android.ui.dialog.ExitDialog;
import com.brivivia.android.ui.fragment.HomeFragment;
import com.brivivia.android.ui.fragment.HomeMarketFragment;
import com.brivivia.android.ui.fragment.HomeMineFragment;
import com.brivivia.android.ui.fragment.MakeMoneyFragment;
import com.brivivia.android.ui.fragment.RebateApplyFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.request.PayOrder;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.ui.activity.RebateHistoryActivity;
import com.brivivia.sdk.ui.activity.ServiceCenterActivity;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new stub for each test, started in setUp and stopped in tearDown; open and the helpers
     * read its store to learn what each page should show.
     */
    private StubServer server;
    /**
     * Both this field and pager are set by open, so every test must call open before it uses tab,
     * back or any lookup on them.
     */
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // Logs out after the screens close, so the next test's logIn starts with no current user.
        UserManager.logout();
        server.stop();
    }

    /** The main screen as the user opens it, logged in, with a paid order waiting for its rebate when asked. */
    private void open(String username, boolean paidOrder) {
        Screens.logIn(username);
        // The order is marked paid before MainActivity opens, so it is already waiting on the
        // first load. player01 having one is what makes the second back press show ExitDialog
        // instead of the exit toast.
        if (paidOrder) {
            SdkCommands.markPaid(server, new PayOrder().requestPayOrder(username, 1001, 2, 0, 3000, "A1", "s1", "", "", "",
                    "", "", "", "", "", "", "").getOrderId());
        }
        main = Screens.open(MainActivity.class, null);
        pager = main.findViewById(R.id.main_pager);
    }

    private String homeGame() {
        // The name of game 11, which the home tab shows; the novice guide passes the same id on as
        // "11".
        return server.store.find("games", "id", 11).get("appname").getAsString();
    }

    private String text(String list, int index, String key) {
        // Reads one string field from the index-th object of a store list. For example,
        // text("goods", 0, "goodstitle") is the title of the first goods entry, which the market
        // tab should show first.
        return server.store.list(list).get(index).getAsJsonObject().get(key).getAsString();
    }

    /** The tab's page once it shows the text (the page is the tab's fragment, shown when tapped). */
    private Fragment tab(int index, String title, String shown) {
        Screens.click(main.findViewById(R.id.view_bottombar), title);
        // The tap must have moved the pager to the requested index before the page is taken from
        // the adapter.
        assertEquals(index, pager.getCurrentItem());
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // Polls until the fragment's view holds the text, since pages fill in after their tab is
        // opened.
        waitFor(() -> find(page.getView(), shown) != null);
        return page;
    }

    @Test
    public void eachTabOpensItsFragmentWithItsFirstPage() {
        open("player01", true);
        // Tabs are visited 1 to 4 and then back to 0, so the home page is checked after it is
        // reached by a tap, not only on the first load.
        assertTrue(tab(1, "赚钱", text("taskentries", 0, "tasktitle")) instanceof MakeMoneyFragment);
        // "充值30.0元" is the amount 3000 that open passes to requestPayOrder, shown as 3000 / 100 =
        // 30.0.
        assertTrue(tab(2, "申请返利", "充值30.0元") instanceof RebateApplyFragment);
        assertTrue(tab(3, "交易", text("goods", 0, "goodstitle")) instanceof HomeMarketFragment);
        assertTrue(tab(4, "我的", text("mineentries", 0, "desc")) instanceof HomeMineFragment);
        assertTrue(tab(0, "首页", homeGame()) instanceof HomeFragment);
    }

    @Test
    public void theTitleBarOpensItsScreensTheFloatAdShowsAndARedDotClearsWhenItsTabOpens() {
        open("player02", false);
        // The red dot on view_tab1, visible on the first load, must be gone once the tabs at index
        // 1 and 2 have both been opened.
        View dot = main.findViewById(R.id.view_tab1).findViewById(R.id.red_point);
        waitFor(() -> dot.getVisibility() == View.VISIBLE && main.findViewById(R.id.iv_float_view).isShown());
        // buttons and screens are paired by index. Each title-bar button must start the activity
        // at the same position, read back from the last intent main started.
        int[] buttons = {R.id.layout_search, R.id.iv_title_download_manager, R.id.iv_title_service};
        Class<?>[] screens = {SearchAppActivity.class, DownloadManagerActivity.class, ServiceCenterActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), Screens.started(main).getComponent().getClassName());
        }
        tab(1, "赚钱", text("taskentries", 0, "tasktitle"));
        // With the download manager hidden the service button keeps the bar's right edge, off the grade icon
        View service = main.findViewById(R.id.iv_title_service);
        waitFor(() -> service.getRight() == ((View) service.getParent()).getWidth());
        // player02 has no paid order, so the rebate tab shows its empty text.
        tab(2, "申请返利", "暂无可申请的返利");
        assertEquals(View.GONE, dot.getVisibility());
        // The apply-record button is tapped only after the rebate tab is showing.
        main.findViewById(R.id.iv_title_apply_record).performClick();
        assertEquals(RebateHistoryActivity.class.getName(), Screens.started(main).getComponent().getClassName());
    }

    @Test
    public void theHomeRollMessagesOpenTheRechargeAndInviteRankings() {
        open("player02", false);
        ViewFlipper flipper = main.findViewById(R.id.vf_flipper);
        // The recharge ranking message is tapped first, then the invite one.
        rolledIn(flipper, "充值排行榜");
        assertEquals(RechargeRankingsActivity.class.getName(), Screens.started(main).getComponent().getClassName());
        rolledIn(flipper, "邀请排行榜");
        assertEquals(InviteRankingsActivity.class.getName(), Screens.started(main).getComponent().getClassName());
    }

    /** Taps the roll message once it has rolled in (the flipper's timer does not run in a window the host hides). */
    private static void rolledIn(ViewFlipper flipper, String title) {
        waitFor(() -> {
            // showNext steps the flipper by hand. The check is repeated on each poll of waitFor
            // until the title appears.
            if (find(flipper, title) == null) {
                flipper.showNext();
            }
            return find(flipper, title) != null;
        });
        Screens.click(flipper, title);
    }

    @Test
    public void theStartsStatusRefreshSendsTheLogInLogOfAPhoneBoundUser() {
        open("player01", false);
        // The log reaches the server some time after main opens, so the test polls the store for
        // log 21 before it reads the dataid.
        waitFor(() -> server.store.find("errorlogs", "logid", 21) != null);
        assertEquals("10001", server.store.find("errorlogs", "logid", 21).get("dataid").getAsString());
    }

    @Test
    public void theNoviceGuidePointsANewUserAtTheFirstWelfareGame() {
        // The guide flag is set in the store before open, so main sees it when it loads.
        server.store.find("config", "key", "is_open_guide").addProperty("value", 1);
        open("player02", false);
        waitFor(() -> find(main.getWindow().getDecorView(), homeGame()) != null);
        // Advances the paused main looper by one second, running anything posted for that span,
        // before the guide is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View guide = main.findViewById(R.id.novice_guide_view);
        assertTrue(guide.isShown());
        guide.findViewById(R.id.view_guide).performClick();
        // Tapping the guide hides it and starts a screen for game id 11, the game that homeGame
        // reads.
        assertFalse(guide.isShown());
        assertEquals("11", Screens.started(main).getStringExtra("key_app_id"));
    }

    private void back() {
        // Calls onKeyDown directly with a back key-down, so each call counts as one back press as
        // MainActivity handles it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backReturnsToHomeThenAsksToApplyForWaitingRebatesBeforeLeaving() {
        open("player01", true);
        tab(2, "申请返利", "充值30.0元");
        // From a tab other than home, the first back press returns the pager to index 0 without
        // leaving.
        back();
        assertEquals(0, pager.getCurrentItem());

        back();
        // player01 has a waiting rebate, so the second back press shows ExitDialog.
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A full back down-up on the dialog must leave it open and the process alive.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Choosing to apply switches to the rebate tab and closes the dialog, still without
        // killing the process.
        Screens.click(dialog.getWindow().getDecorView(), "申请返利");
        assertEquals(2, pager.getCurrentItem());
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withNoRebatesWaitingTheSecondBackPressLeaves() {
        open("player02", false);
        tab(4, "我的", text("mineentries", 0, "desc"));
        back();
        // A second press on home with no waiting rebates only shows the press-again toast, and
        // main keeps running.
        back();
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        // A third press finishes main and kills the process, which ShadowProcess records.
        back();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
