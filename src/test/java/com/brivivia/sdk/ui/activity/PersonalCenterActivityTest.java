/*
 * Runs PersonalCenterActivity under Robolectric against a test server that is started before the
 * test and stopped after it, with player01 logged in. The test first checks the profile fields on
 * screen. It then checks that a local USER_INFO_CHANGED broadcast redraws the nickname. Next, a
 * click on the message row must clear the red dot, save the ModInfo version and lead to an
 * errorlogs record on the server. Last, the float-icon row must show a toast.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.model.ModInfo;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;
import com.google.gson.Gson;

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
    public void theCentreShowsTheUserFollowsChangesAndOpensTheMessages() {
        // Gson's fromJson(String) parses leniently, so the unquoted keys and single quotes are
        // accepted; the ModInfo version v2 is the value later expected in the prefs.
        Intent intent = new Intent().putExtra("KEY_DATA", new Gson().fromJson("{state:1,version:'v2'}", ModInfo.class));
        PersonalCenterActivity centre = Screens.open(PersonalCenterActivity.class, intent);
        View root = centre.getWindow().getDecorView();
        // The phone must appear masked as 138****0001, not in full.
        for (String shown : new String[] {"玩家一号", "账号：player01", "138****0001", "已实名"}) {
            assertNotNull(shown, find(root, shown));
        }
        // The screen is expected to pick up the new nickname from the local broadcast, and waitFor
        // polls until the text shows.
        UserManager.getCurrentUser().setNickName("新昵称");
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
        Screens.waitFor(() -> find(root, "新昵称") != null);

        // The dot is visible at first. Opening the messages must hide it and store the extra's
        // version as the seen red-point version.
        assertTrue(root.findViewById(IdIds.ppx_iv_red_dot).isShown());
        root.findViewById(IdIds.ppx_layout_message).performClick();
        assertEquals(PersonalMsgActivity.class.getName(), started(centre).getComponent().getClassName());
        assertFalse(root.findViewById(IdIds.ppx_iv_red_dot).isShown());
        assertEquals("v2", AccountStore.getPrefs().getUserCenterRedPointVersion());
        // The server record comes in after the click returns, so it is polled for.
        Screens.waitFor(() -> server.store.find("errorlogs", "logid", 17) != null);

        root.findViewById(IdIds.ppx_layout_float_icon).performClick();
        assertEquals("悬浮图标已显示", toast());
    }
}
