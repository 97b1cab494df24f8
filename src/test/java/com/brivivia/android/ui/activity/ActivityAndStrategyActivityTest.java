/*
 * Opens the events-and-guides screen against a stub server and checks its pager. Tapping the event
 * banner starts a screen carrying app id 101. Switching to the guides tab and tapping a guide
 * starts the detail screen with strategy id 102. Each test starts the stub server, and tearDown
 * closes all screens and stops it.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.shownPage;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class ActivityAndStrategyActivityTest {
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
    public void anEventOpensTheScreenItNamesAndAGuideOpensItsDetail() {
        ActivityAndStrategyActivity screen = Screens.open(ActivityAndStrategyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityAndStrategyActivity.class));
        View root = screen.getWindow().getDecorView();
        // Pages load from the server asynchronously, so this waits until the shown page has the
        // event title before tapping its banner.
        waitFor(() -> find(shownPage(screen.mViewpager), "开服冲级赛") != null);
        shownPage(screen.mViewpager).findViewById(R.id.iv_banner).performClick();
        // The banner's target is read from the intent the screen started; no activity is opened
        // for it.
        assertEquals("101", started(screen).getStringExtra("key_app_id"));

        // Switches the pager to the guides page by its tab label, then waits for that page's
        // content to load.
        click(root, "游戏攻略");
        waitFor(() -> find(shownPage(screen.mViewpager), "仙剑奇缘阵容推荐") != null);
        click(shownPage(screen.mViewpager), "仙剑奇缘阵容推荐");
        assertEquals("102", started(screen).getStringExtra(StrategyDetailActivity.KEY_STRATEGY_ID));
    }
}
