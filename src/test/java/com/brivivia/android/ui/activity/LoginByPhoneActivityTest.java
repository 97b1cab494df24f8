/*
 * Logs in by SMS code. The phone 13800000002 requests a code, and the test reads the issued code
 * from the stub server, types it and submits. The screen must finish with player02 as the
 * logged-in user. setUp logs out first, so the login is a fresh one.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        UserManager.logout();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void theIssuedSmsCodeLogsThePhonesUserIn() {
        LoginByPhoneActivity login = Screens.open(LoginByPhoneActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.ppx_et_phone)).setText("13800000002");
        login.findViewById(R.id.ppx_tv_get_code).performClick();
        // The code exists only once the request reaches the stub, so the test polls for it.
        waitFor(() -> SdkCommands.smsCode(server, "13800000002") != null);
        ((EditText) login.findViewById(R.id.ppx_et_code)).setText(SdkCommands.smsCode(server, "13800000002"));
        // Idling the main looper lets the typed code be handled before the login click.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.ppx_btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("player02", UserManager.getUserName());
    }
}
