/*
 * Robolectric tests of the real-name form, each run against a stub server that is started before
 * it and stopped after it. The first test logs in player02 and types only the name, so the first
 * submit must be refused. Once the ID number is added, the form must finish, and the reg flag must
 * be set both in the local user state and in the server's stored user record. The second test logs
 * in player01, whose name is already on file. It checks that the form fills that name in and locks
 * the submit button.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.widget.Button;
import android.widget.EditText;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IdentityCollectNewActivityTest {
    /**
     * Its store is read directly to check what the form actually sent, not just what the screen
     * shows.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFormSubmitsTheRealName() {
        Screens.logIn("player02");
        IdentityCollectNewActivity form = Robolectric.buildActivity(IdentityCollectNewActivity.class).setup().get();
        ((EditText) form.findViewById(IdIds.ppx_et_chinese_name)).setText("李四");
        form.findViewById(IdIds.ppx_btn_submit).performClick();
        // Only the name has been typed, so the first click must be refused with the toast saying
        // the ID number may not be empty.
        waitFor(() -> ShadowToast.showedToast("身份证号码不能为空"));
        ((EditText) form.findViewById(IdIds.ppx_et_identity)).setText("110101199202021234");
        form.findViewById(IdIds.ppx_btn_submit).performClick();
        // Finishing marks a successful submit, so the toast and reg flag are only checked after
        // it.
        waitFor(form::isFinishing);
        assertTrue(ShadowToast.showedToast("实名认证成功"));
        assertEquals(1, UserManager.getIsReg());
        // Checks the server side too: the stub store's user record for player02 must now have
        // isreg set to 1.
        assertEquals(1, server.store.find("users", "username", "player02").get("isreg").getAsInt());
    }

    @Test
    public void aVerifiedAccountSeesItsRealNameLocked() {
        Screens.logIn("player01");
        IdentityCollectNewActivity form = Robolectric.buildActivity(IdentityCollectNewActivity.class).setup().get();
        Button submit = form.findViewById(IdIds.ppx_btn_submit);
        // Idles the main looper for 300 ms so the form's pending work can run before the button
        // text is polled.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        waitFor(() -> "已实名认证".equals(submit.getText().toString()));
        assertEquals("张三", ((EditText) form.findViewById(IdIds.ppx_et_chinese_name)).getText().toString());
        // The submit button must be disabled once the account shows as verified.
        assertFalse(submit.isEnabled());
    }
}
