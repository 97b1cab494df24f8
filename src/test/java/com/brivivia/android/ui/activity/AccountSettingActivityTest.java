/*
 * Drives the account security screen against a stub SDK server. A logged-in player with no phone
 * binds one through the SDK bind screen, using the SMS code the stub server recorded. The screen's
 * phone row then updates, and its rows open the rebind and password screens. Each test starts a
 * fresh server, and tearDown closes all screens before stopping it.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.sdk.ui.activity.BindPhoneActivity;
import com.brivivia.sdk.ui.activity.ModifyPwdActivity;
import com.brivivia.sdk.ui.activity.ReBindPhoneActivity;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {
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

    /**
     * Clicks the row with this id and drains the main looper so the click's posted work runs.
     * Returns the class name from the intent Screens.started reports for the screen.
     */
    private static String next(AccountSettingActivity security, int row) {
        security.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.started(security).getComponent().getClassName();
    }

    @Test
    public void aPhoneBoundThroughTheSdkScreenShowsHereAndThenOffersRebinding() {
        Screens.logIn("player03");
        AccountSettingActivity security = Screens.open(AccountSettingActivity.class, new Intent());
        TextView phone = security.findViewById(R.id.app_tv_phone);
        // player03 starts with no phone bound, so the row shows the unbound label.
        assertEquals("未绑定", phone.getText().toString());
        security.findViewById(R.id.app_layout_bindphone).performClick();
        // The click only produces an intent, and the bind screen is opened from that intent so it
        // gets the same extras.
        BindPhoneActivity bind = Screens.open(BindPhoneActivity.class, Screens.started(security));
        ((EditText) bind.findViewById(IdIds.ppx_et_phone)).setText("13800000009");
        bind.findViewById(IdIds.ppx_tv_get_code).performClick();
        // The code arrives asynchronously, so this waits until the stub server holds one for this
        // number before reading it.
        waitFor(() -> SdkCommands.smsCode(server, "13800000009") != null);
        ((EditText) bind.findViewById(IdIds.ppx_et_code)).setText(SdkCommands.smsCode(server, "13800000009"));
        // Runs pending main-looper work before the bind button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(IdIds.ppx_btn_bind_phone).performClick();
        // The account screen's existing phone view updates after the bind, without the screen
        // being reopened.
        waitFor(() -> "13800000009".equals(phone.getText().toString()));
        // Once a phone is bound, the same row opens the rebind screen instead of the bind screen.
        assertEquals(ReBindPhoneActivity.class.getName(), next(security, R.id.app_layout_bindphone));
        assertEquals(ModifyPwdActivity.class.getName(), next(security, R.id.app_layout_pwd));
    }
}
