/*
 * Drives ReBindPhoneActivity, built directly by Robolectric, for player02. It asks for a code on
 * the current phone and on a typed new number. It reads both codes back from the server, fills
 * them in and submits. The activity must then finish, show a success toast and leave UserManager
 * holding the new number.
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
public class ReBindPhoneActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player02");
    }

    @After
    public void tearDown() {
        // Screens.closeAll is not called, as this test builds the activity itself.
        server.stop();
    }

    @Test
    public void theNewPhoneIsBoundWithTheCodesOfBothPhones() {
        ReBindPhoneActivity rebind = Robolectric.buildActivity(ReBindPhoneActivity.class).setup().get();
        // The first code goes to the phone already bound, which the test reads back as
        // 13800000002. The new number must be typed before the second code is requested.
        rebind.findViewById(IdIds.ppx_tv_get_code).performClick();
        ((EditText) rebind.findViewById(IdIds.ppx_et_phone)).setText("13800000009");
        rebind.findViewById(IdIds.ppx_tv_get_code_new).performClick();
        // The server records each code when its request arrives, so both are polled for before
        // either is typed in.
        waitFor(() -> SdkCommands.smsCode(server, "13800000002") != null && SdkCommands.smsCode(server, "13800000009") != null);
        ((EditText) rebind.findViewById(IdIds.ppx_et_code)).setText(SdkCommands.smsCode(server, "13800000002"));
        ((EditText) rebind.findViewById(IdIds.ppx_et_code_new)).setText(SdkCommands.smsCode(server, "13800000009"));
        rebind.findViewById(IdIds.ppx_btn_submit).performClick();
        // A successful submit finishes the screen; waiting for that ensures the toast and the
        // stored phone are already updated.
        waitFor(rebind::isFinishing);
        assertTrue(ShadowToast.showedToast("新手机号绑定成功"));
        assertEquals("13800000009", UserManager.getPhone());
    }
}
