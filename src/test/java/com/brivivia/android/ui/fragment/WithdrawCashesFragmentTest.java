/*
 * Gives the test user 100 points and a bound account on the local server, then withdraws 50 points
 * through the page. It checks the quoted amount at 100 points a yuan, the new balance line, the
 * confirmation dialog and the score stored on the server.
 */
package com.brivivia.android.ui.fragment;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCashesFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        // The account is added to the user's server record before login, so the page receives it
        // with its first load.
        server.store.find("users", "username", "player01").add("settleaccount",
                JsonParser.parseString("[{\"settleaccountid\":\"1\",\"accountinfo\":\"支付宝（尾号1234）张三\"}]"));
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void pointsAreWithdrawnToTheBoundAccountAtAHundredPointsAYuan() {
        View root = Screens.host(new WithdrawCashesFragment()).getView();
        waitFor(() -> find(root, "当前可提现积分：100") != null && find(root, "支付宝（尾号1234）张三") != null);
        ((EditText) root.findViewById(R.id.et_number)).setText("50");
        // Advances the main looper clock by 300 ms so that delayed work queued by the text change
        // can run: 50 points at 100 a yuan gives 0.50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> find(root, "可获得0.50元") != null);
        root.findViewById(R.id.btn_submit).performClick();
        // The balance line drops from 100 to 50 once the server has taken the request; the
        // confirmation dialog and the stored score are checked after that.
        waitFor(() -> find(root, "当前可提现积分：50") != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现申请已提交，0.50元将在1-3个工作日内到账"));
        assertEquals(50, server.store.find("users", "username", "player01").get("score").getAsInt());
    }
}
