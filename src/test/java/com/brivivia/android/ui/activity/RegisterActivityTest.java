/*
 * Walks a new user through registration from the login screen against a stub server. It checks
 * that the new account becomes the logged-in user named on the mine page. setUp logs out, so the
 * hosted page starts in its logged-out state. The test then checks the licence link, then the
 * refusal while the licence box is unchecked, then success once it is checked.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.HomeMineFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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
    public void aNewAccountIsLoggedInAndNamedOnMyPage() {
        // Hosted before registering, so the page is already live when the login changes and must
        // refresh by itself.
        HomeMineFragment mine = Screens.host(new HomeMineFragment());
        waitFor(() -> find(mine.getView(), "未登录") != null);
        LoginByAccountActivity login = Screens.open(LoginByAccountActivity.class, new Intent());
        login.findViewById(R.id.ppx_tv_account_register).performClick();
        // started(login) supplies the intent the register link fired, so the activity opens as the
        // app would start it.
        RegisterActivity register = Screens.open(RegisterActivity.class, started(login));
        register.findViewById(R.id.ppx_tv_register_licence).performClick();
        // The licence link must start a web page whose web_url extra ends with the licence page
        // path.
        assertTrue(shadowOf(register).getNextStartedActivity().getStringExtra("web_url").endsWith("/html/license.html"));
        ((EditText) register.findViewById(R.id.ppx_et_username)).setText("newbie02");
        ((EditText) register.findViewById(R.id.ppx_et_pwd)).setText("secret1");
        ((CheckBox) register.findViewById(R.id.ppx_cb_licence)).setChecked(false);
        // Runs main-thread work that the checkbox change posted before the click, so the button
        // acts on the unchecked state.
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.ppx_btn_register).performClick();
        // With the box unchecked, registering is refused with a toast asking the user to accept
        // the agreement.
        waitFor(() -> ShadowToast.showedToast("请先阅读并勾选同意《用户协议与隐私政策》哦～"));
        ((CheckBox) register.findViewById(R.id.ppx_cb_licence)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.ppx_btn_register).performClick();
        // The activity finishing is the sign that registration succeeded.
        waitFor(register::isFinishing);
        assertEquals("newbie02", UserManager.getUserName());
        // The mine page must show the new name without being reopened.
        waitFor(() -> find(mine.getView(), "newbie02") != null);
    }
}
