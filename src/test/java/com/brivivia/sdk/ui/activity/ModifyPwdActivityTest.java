/*
 * Robolectric test that a password change on the modify screen works end to end. player02 is
 * logged in against a fresh stub server. A submit without the old password is refused by toast. A
 * submit with both passwords finishes the screen with a success toast. A fresh password request
 * then logs in with the new password.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.request.PasswordLoginRequest;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player02");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNewPasswordLogsIn() {
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) modify.findViewById(IdIds.ppx_et_new_pwd)).setText("newpass2");
        modify.findViewById(IdIds.ppx_btn_submit).performClick();
        // Only the new password was typed, so the missing old password must be refused with the 4
        // to 16 character old-password toast first.
        waitFor(() -> ShadowToast.showedToast("请输入4-16位旧密码"));
        ((EditText) modify.findViewById(IdIds.ppx_et_old_pwd)).setText("abc123");
        modify.findViewById(IdIds.ppx_btn_submit).performClick();
        // Finishing marks a successful change; the success toast is checked only after it.
        waitFor(modify::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        // Checks the change at the server by logging in with a new request, not through any
        // screen.
        assertTrue(new PasswordLoginRequest().loginByPassword("player02", "newpass2").isSuccess());
    }
}
