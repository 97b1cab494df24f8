/*
 * Runs PersonalMsgActivity against a fresh test server with player01 logged in. It waits for two
 * messages to load, then clicks the service message. That click must hide the red dot and save the
 * message time. The intent the list started is then opened as a ServiceMsgActivity, whose action
 * button must start ChargeActivity.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalMsgActivityTest {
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
    public void personalMessagesListAndTheNewServiceMessageLeadsToItsActionScreen() {
        PersonalMsgActivity messages = Screens.open(PersonalMsgActivity.class, null);
        View root = messages.getWindow().getDecorView();
        // Both messages come from the server after the screen opens, so the test polls until each
        // title is drawn.
        waitFor(() -> find(root, "欢迎来到 Brivivia") != null && find(root, "充值活动开启") != null);
        assertTrue(root.findViewById(IdIds.ppx_iv_red_dot).isShown());

        click(root, "充值活动开启");
        assertFalse(root.findViewById(IdIds.ppx_iv_red_dot).isShown());
        // The clicked message's time, 1717286400, is kept as the last system-message time, which
        // is what clears the dot.
        assertEquals(1717286400L, AccountStore.getPrefs().getSystemMsgLastTime());
        // The intent the list started is opened as a real activity, so the detail screen runs with
        // the extras the list put in.
        ServiceMsgActivity service = Screens.open(ServiceMsgActivity.class, started(messages));
        waitFor(() -> find(service.getWindow().getDecorView(), "去充值") != null);
        // Only the clicked message is shown there: the welcome message's text must be absent.
        assertNull(find(service.getWindow().getDecorView(), "欢迎来到"));
        click(service.getWindow().getDecorView(), "去充值");
        assertEquals(ChargeActivity.class.getName(), started(service).getComponent().getClassName());
    }
}
