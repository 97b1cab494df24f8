/*
 * Robolectric test of the online-control flow after a log-in. The stub's app config is changed
 * first, player02 logs in, and the SDK's log-in success notice is raised by hand. The test waits
 * for the application to start the control screen and checks its real-name prompt. It submits a
 * name containing a space and an ID number. It then expects the forced offline screen, which
 * ignores the back key, and the server to store the name without the space.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.context.CallbackNotifier;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnlineControlActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        // Sets two integers in the first serverconfig record's appconfig to 1 before the log-in,
        // so every request made later in the test reads them.
        JsonObject config = server.store.list("serverconfig").get(0).getAsJsonObject().getAsJsonObject("appconfig");
        config.addProperty("configint6", 1);
        config.addProperty("configint7", 1);
        Screens.logIn("player02");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void anUnnamedPlayerIsAskedForARealNameAndAMinorIsSentOffline() {
        Application app = RuntimeEnvironment.getApplication();
        // Raises the same success notice a completed log-in sends, with the logged-in user's id
        // and token, which starts the flow under test.
        CallbackNotifier.notifyLoginSuccess(UserManager.getUserId(), UserManager.getToken());
        Intent[] next = new Intent[1];
        // Each poll advances the main looper by one second and then takes the next activity the
        // application started, keeping it in next[0] because the lambda cannot assign a local.
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        OnlineControlActivity control = Screens.open(OnlineControlActivity.class, next[0]);
        assertNotNull(find(control.getWindow().getDecorView(), "根据国家防沉迷规定，请先完成实名认证"));

        control.findViewById(IdIds.ppx_btn_confirm).performClick();
        // Confirming with both fields empty gives the empty-name toast first.
        assertEquals("姓名不能为空", toast());
        ((EditText) control.findViewById(IdIds.ppx_et_chinese_name)).setText("李 小明");
        ((EditText) control.findViewById(IdIds.ppx_et_identity)).setText("110101201501011234");
        // With these inputs the control screen starts the forced offline screen rather than
        // returning to the game.
        control.findViewById(IdIds.ppx_btn_confirm).performClick();

        OfflineForceActivity offline = Screens.open(OfflineForceActivity.class, started(control));
        assertNotNull(find(offline.getWindow().getDecorView(), "未成年人当前时段无法游戏"));
        // Both halves of a back press are sent; the screen must stay open afterwards.
        offline.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        offline.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(offline.isFinishing());
        // The server stores the name with the space removed.
        assertEquals("李小明", server.store.find("users", "username", "player02").get("name").getAsString());
    }
}
