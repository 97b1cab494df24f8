/*
 * Checks the debug screen. Two long presses on the settings button of the mine fragment open it
 * with the test server selected. Choosing the online test server switches ApiConfig, logs the
 * player out, finishes the host and starts the splash screen. tearDown clears both ApiConfig flags
 * so later tests start from the default server.
 */
package com.brivivia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.HomeMineFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // These ApiConfig setters are static, so their effect outlives the test unless cleared
        // here.
        ApiConfig.setUseProduction(false);
        ApiConfig.setUseTest(false);
        server.stop();
    }

    @Test
    public void twoLongPressesOpenItAndASwitchLogsOutAndRestartsOnTheChosenServer() {
        Activity mine = Screens.host(new HomeMineFragment()).getActivity();
        // Both long presses are made before the started debug screen is looked up.
        mine.findViewById(R.id.btn_setting).performLongClick();
        mine.findViewById(R.id.btn_setting).performLongClick();
        DebugActivity debug = Screens.open(DebugActivity.class, Screens.started(mine));
        // The run starts against the local stub server, so the test server option starts out
        // checked.
        assertTrue(((RadioButton) debug.findViewById(R.id.rbtn_url_test)).isChecked());

        ((RadioButton) debug.findViewById(R.id.rbtn_url_online_test)).setChecked(true);
        assertTrue(ApiConfig.isUseTest());
        assertFalse(ApiConfig.isUseProduction());
        assertFalse(UserManager.isLoggedIn());
        assertTrue(mine.isFinishing());
        assertEquals(SplashActivity.class.getName(), Screens.started(debug).getComponent().getClassName());

        ((RadioButton) debug.findViewById(R.id.rbtn_url_test)).setChecked(true);
        assertEquals("http://" + server.host() + "/", ApiConfig.getBaseUrl());
    }
}
