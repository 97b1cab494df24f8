/*
 * Walks a password reset started from the account log-in screen. The find-password link opens
 * FindPwdActivity, and the phone asks the stub for an SMS code. The code read back from the server
 * and a new password are entered and submitted. The screen must then finish and start
 * LoginByAccountActivity with the phone as username. A password log-in as player02 with the new
 * password must succeed.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.request.PasswordLoginRequest;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void theSmsCodeSetsTheNewPasswordAndReopensLogIn() {
        LoginByAccountActivity login = Screens.open(LoginByAccountActivity.class, new Intent());
        login.findViewById(R.id.ppx_tv_find_pwd).performClick();
        // Opens the reset screen from the very intent the log-in screen started, so it receives
        // whatever extras that screen passed.
        FindPwdActivity find = Screens.open(FindPwdActivity.class, Screens.started(login));
        ((EditText) find.findViewById(R.id.ppx_et_phone)).setText("13800000002");
        find.findViewById(R.id.ppx_tv_get_code).performClick();
        // The code is read from the stub's records rather than known in advance, and it exists
        // only once the request has reached the server, hence the polling.
        waitFor(() -> SdkCommands.smsCode(server, "13800000002") != null);
        ((EditText) find.findViewById(R.id.ppx_et_code)).setText(SdkCommands.smsCode(server, "13800000002"));
        ((EditText) find.findViewById(R.id.ppx_et_pwd)).setText("newpass3");
        // Runs pending main-looper work so the text entries are handled before the submit click.
        shadowOf(Looper.getMainLooper()).idle();
        find.findViewById(R.id.ppx_btn_submit).performClick();
        waitFor(find::isFinishing);
        Intent next = Screens.started(find);
        assertEquals(LoginByAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("username"));
        // Success for player02 with newpass3 shows the reset changed that account's stored
        // password on the server.
        assertTrue(new PasswordLoginRequest().loginByPassword("player02", "newpass3").isSuccess());
    }
}
