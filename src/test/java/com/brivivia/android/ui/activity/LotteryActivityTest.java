/*
 * Runs one lottery draw as player01. The test waits for the cost label and the 100-point balance,
 * starts the wheel, then advances the main looper until a result dialog appears. The score the
 * stub stores afterwards must match the screen. The dialog must show the win text when that score
 * is above 80, and the miss text otherwise.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {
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
    public void aDrawCostsItsPointsAndTheWheelStopsOnThePrizeTheServerDrew() throws Exception {
        LotteryActivity lottery = Screens.open(LotteryActivity.class, null);
        View root = lottery.getWindow().getDecorView();
        waitFor(() -> find(root, "(消耗20积分)") != null && find(root, "100") != null);
        root.findViewById(R.id.layout_start).performClick();
        Dialog tip = null;
        // Each of up to 200 rounds advances 100 ms of looper time and sleeps 40 ms of real time,
        // so the wheel can finish and the reply can arrive; the real wait is capped near 8
        // seconds.
        for (int i = 0; i < 200 && tip == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
            tip = ShadowDialog.getLatestDialog();
        }
        assertNotNull("the wheel stopped with a tip", tip);
        int score = server.store.find("users", "username", "player01").get("score").getAsInt();
        assertEquals(String.valueOf(score), ((TextView) root.findViewById(R.id.tv_score)).getText().toString());
        // With 20 points per draw, 100 becomes 80 when nothing is won, so any higher score means
        // the prize added points and the win text is expected.
        assertNotNull(find(tip.getWindow().getDecorView(), score > 80 ? "恭喜您抽中" : "很遗憾"));
    }
}
