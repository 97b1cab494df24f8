/*
 * Tests the game classification screen, which has class chips above a pager of class pages loaded
 * from the stub server. open waits until the pager has a page and the first class's games show.
 * The tests then change pages by a trait chip, by a second class chip, or by a real swipe built
 * from touch events. Each time they check that the new page's game appears and the first class's
 * game is gone.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.shownPage;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The h3000dp qualifier gives a tall screen, so pages lay out all their rows for find.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ClassifyActivityTest {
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

    /** The class list as opened, its first class page (角色扮演) shown. */
    private static ClassifyActivity open() {
        ClassifyActivity classify = Screens.open(ClassifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class));
        // The pager adds pages only after the classes load, so shownPage needs at least one child
        // first.
        waitFor(() -> classify.mViewPager.getChildCount() > 0);
        waitFor(() -> find(shownPage(classify.mViewPager), "仙剑奇缘") != null);
        return classify;
    }

    @Test
    public void classChipsShowTheirGamesAndATraitChipShowsTheGamesOfThatTrait() {
        ClassifyActivity classify = open();
        // 三国霸主 is not on the first class page.
        assertNull(find(shownPage(classify.mViewPager), "三国霸主"));

        // 高返利 is searched for across the whole window, not only in the class chip list.
        click(classify.getWindow().getDecorView(), "高返利");
        waitFor(() -> find(shownPage(classify.mViewPager), "三国霸主") != null);
        assertNull(find(shownPage(classify.mViewPager), "仙剑奇缘"));
    }

    @Test
    public void aSecondClassChipShowsTheGamesOfItsClass() {
        ClassifyActivity classify = open();

        click(classify.mRecyclerViewTypeClass, "策略");
        waitFor(() -> find(shownPage(classify.mViewPager), "三国霸主") != null);
        // The first chip stands for an unselected one; the selected 策略 chip must differ from it in
        // text colour.
        TextView other = classify.mRecyclerViewTypeClass.getChildAt(0).findViewById(R.id.tv_classify_name);
        assertNotEquals(other.getCurrentTextColor(), find(classify.mRecyclerViewTypeClass, "策略").getCurrentTextColor());
        assertNull(find(shownPage(classify.mViewPager), "仙剑奇缘"));
    }

    @Test
    public void swipingTheClassPagerShowsTheSecondClassPage() {
        ClassifyActivity classify = open();

        swipeLeft(classify, classify.mViewPager);
        waitFor(() -> find(shownPage(classify.mViewPager), "三国霸主") != null);
        assertNull(find(shownPage(classify.mViewPager), "仙剑奇缘"));
    }

    /** A finger dragged right to left across most of the pager, as a user turns the page. */
    private static void swipeLeft(ClassifyActivity activity, ViewPager pager) {
        // Touch coordinates are relative to the window, so the swipe starts from the pager's
        // position in the window.
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // Stays 100 px below the pager's top edge, so the whole drag runs inside the pager.
        float y = at[1] + 100;
        // Starts at 90% of the pager's width from its left edge.
        float from = at[0] + pager.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves, 20 ms apart, each shift 7% of the width, ending at 90% - 70% = 20%; for a
        // 1000 px pager, x goes from 900 to 200.
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, from - i * pager.getWidth() * 0.07f, y, 0));
        }
        // Lifts 220 ms after the down event at the last move's x, a drag of 70% of the width. That
        // is past half, so the pager settles on the next page.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, from - pager.getWidth() * 0.7f, y, 0));
    }
}
