/*
 * Opens MakeMoneyTaskListActivity for player01 with INTENT_KEY_TYPE 3. It checks that claiming a
 * finished task's reward adds its points on screen, in the logged-in user and in the server store.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class MakeMoneyTaskListActivityTest {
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
    public void aDoneNewUserTaskIsClaimedForItsPoints() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeMoneyTaskListActivity.class).putExtra("INTENT_KEY_TYPE", 3);
        View root = Screens.open(MakeMoneyTaskListActivity.class, intent).getWindow().getDecorView();
        // Waits for both the phone-binding task and the starting balance of 100 before 领取 is
        // tapped, so the claim acts on a loaded row.
        waitFor(() -> find(root, "绑定手机号") != null && find(root, "我的积分：100") != null);
        find(root, "领取").performClick();
        waitFor(() -> find(root, "已领取") != null);
        // The reward is 20 points, so 100 + 20 = 120 is expected in all three places checked
        // below.
        assertEquals("领取成功，获得20积分", Screens.toast());
        assertNotNull(find(root, "我的积分：120"));
        // The cached current user and the stored user row must both reach 120, not only the label.
        assertEquals(120, UserManager.getCurrentUser().getScore());
        assertEquals(120, server.store.find("users", "username", "player01").get("score").getAsInt());
    }
}
