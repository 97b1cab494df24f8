/*
 * Checks the account log-in screen against the stub. A wrong password shows the server's message
 * and leaves the user logged out. A phone number with its password logs in. An account saved by
 * earlier logins can be picked from the popup and logs in. setUp mounts external storage before
 * starting the server and logs out, so every test begins without a session.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginByAccountActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = SdkTestServer.start();
        UserManager.logout();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        LoginByAccountActivity login = Screens.open(LoginByAccountActivity.class,
                new Intent().putExtra("username", "player01"));
        ((EditText) login.findViewById(R.id.ppx_et_pwd)).setText("wrong1");
        login.findViewById(R.id.ppx_btn_login).performClick();
        waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
        // A failed login must leave the screen open for another try.
        assertFalse(UserManager.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void thePhoneThatAResetFillsInLogsIn() {
        LoginByAccountActivity login = Screens.open(LoginByAccountActivity.class,
                new Intent().putExtra("username", "13800000001"));
        ((EditText) login.findViewById(R.id.ppx_et_pwd)).setText("abc123");
        login.findViewById(R.id.ppx_btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("玩家一号", UserManager.getNickName());
    }

    @Test
    public void aSavedAccountPickedFromThePopupLogsInWithItsToken() {
        // Two logins leave both accounts saved; logout then ends the session, and auto-login is
        // switched on so the picked account can log in with its stored token and no typed
        // password.
        Screens.logIn("player02");
        Screens.logIn("player01");
        UserManager.logout();
        AppPreference.getPrefs().setAutoLogin(true);
        LoginByAccountActivity login = Screens.open(LoginByAccountActivity.class, new Intent());
        login.findViewById(R.id.ppx_iv_more).performClick();
        // Runs 300 ms of main-looper time so the popup opened by the click is ready before its
        // content is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View content = login.accountPopup.getContentView();
        // The content is measured at exactly 480 wide and at most 800 high, then laid out, so its
        // rows exist for the click.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        Screens.click(content, "player02");
        assertEquals("player02", ((EditText) login.findViewById(R.id.ppx_et_username)).getText().toString());
        login.findViewById(R.id.ppx_btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("玩家二号", UserManager.getNickName());
    }
}
