/*
 * Checks the daily sign-in for player01. Both sign screens are opened before either one signs, so
 * the second can still send a request after the first has signed. The server must refuse that
 * second request and leave the score unchanged.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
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
    public void signingInAddsTheDaysPointsAndTheServerRefusesASecondSignInThatDay() {
        // Both are opened while unsigned, so the second screen's button still sends a request
        // later.
        View first = opened();
        View second = opened();
        first.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> find(first, "已签到") != null);
        // The day's reward is 5 points.
        assertEquals("签到成功，获得5积分", Screens.toast());
        // 105 is the 100 the user starts with plus the 5 points just earned.
        assertNotNull(find(first, "105"));
        assertNotNull(find(first, "明日+10"));
        assertEquals(105, server.store.find("users", "username", "player01").get("score").getAsInt());

        second.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> "今天已经签到过了，明天再来吧".equals(Screens.toast()));
        // The refused second sign-in must leave the stored score at 105.
        assertEquals(105, server.store.find("users", "username", "player01").get("score").getAsInt());
    }

    /**
     * Opens a sign screen and waits until it shows today's +5 reward, then returns its root view.
     */
    private static View opened() {
        View root = Screens.open(SignActivity.class, null).getWindow().getDecorView();
        waitFor(() -> find(root, "+5") != null && find(root, "今天") != null);
        return root;
    }
}
