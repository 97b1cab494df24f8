/*
 * Binds a phone number for player03 through BindPhoneActivity. A bind without a code is refused
 * with a toast. Then the code the StubServer issued for the number is read through
 * SdkCommands.smsCode and entered. The second bind must close the screen and store the number both
 * in UserManager and in the server's users row.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player03");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePhoneIsBoundWithTheCodeTheServerIssued() {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(IdIds.ppx_et_phone)).setText("13800000003");
        // Only the phone is filled in, so the bind stops at the missing-code check.
        bind.findViewById(IdIds.ppx_btn_bind_phone).performClick();
        waitFor(() -> ShadowToast.showedToast("请输入手机验证码"));
        bind.findViewById(IdIds.ppx_tv_get_code).performClick();
        // The code request reaches the server off the main thread, so the test waits until the
        // server holds a code for this number.
        waitFor(() -> SdkCommands.smsCode(server, "13800000003") != null);
        ((EditText) bind.findViewById(IdIds.ppx_et_code)).setText(SdkCommands.smsCode(server, "13800000003"));
        bind.findViewById(IdIds.ppx_btn_bind_phone).performClick();
        // Finishing the screen is taken as the sign that the bind succeeded.
        waitFor(bind::isFinishing);
        assertTrue(ShadowToast.showedToast("手机号绑定成功"));
        assertEquals("13800000003", UserManager.getPhone());
        // The server's own row is checked as well, so the number must have been sent and not only
        // kept on the client.
        assertEquals("13800000003", server.store.find("users", "username", "player03").get("phone").getAsString());
    }
}
