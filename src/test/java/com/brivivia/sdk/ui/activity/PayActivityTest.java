/*
 * Robolectric tests of the pay dialog with player01 logged in against a per-test stub server. open
 * builds a PayCallback with the amount and the game's server and role, starts the dialog the way a
 * game does, and waits for its coupon line. payBy picks a channel and presses pay, and
 * PayRun.complete drives the rest of the payment. The tests check the order the server stores,
 * what the game's pay listener hears, and the result shown once an order is marked paid. They also
 * cover a coin pay with the role upload that follows, and the refusal of a coin pay the balance
 * cannot cover.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.request.RoleUpload;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.model.TradeRecord;
import com.brivivia.sdk.common.pay.PayRun;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.core.PayCallback;
import com.brivivia.sdk.core.ResponseListener;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The pay dialog as a game opens it through AppUtils.startPayActivity, with its coupon and coin info loaded. */
    private PayActivity open(int fen) {
        // The game activity only launches the dialog; the intent it started carries payInfo into
        // the real PayActivity built from it.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PayCallback payInfo = new PayCallback();
        payInfo.setAmount(fen);
        payInfo.setProductId("gold-60");
        payInfo.setServerId("s1");
        payInfo.setRoleId("r1001");
        payInfo.setGameRole("Hero");
        AppUtils.startPayActivity(game, payInfo);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // Waits until the coupon count text is shown, so each test starts only after the dialog's
        // loaded info is on screen.
        waitFor(() -> find(pay.getWindow().getDecorView(), "张可用福利券") != null);
        return pay;
    }

    @Test
    public void anAlipayPayEndsUnpaidAndSaysSoAndTheGameHearsTheCancel() {
        // Each listener method appends its own entry, so the list records both what was heard and
        // in what order.
        List<String> heard = new ArrayList<String>();
        SdkState.setPayListener(new ResponseListener() {
            // onStart records the entry cancel; the test expects the close button to reach the
            // listener through onStart only.
            public void onStart() {
                heard.add("cancel");
            }

            public void onSuccess(String result) {
                heard.add("paid " + result);
            }

            public void onError(String error) {
                heard.add("failed " + error);
            }
        });
        PayActivity pay = payBy(open(6000), ResourceIds.IdIds.ppx_layout_alipay);
        // Runs the pending Alipay payment to its end with the stubbed result left in place, which
        // ends unpaid and raises the cancel toast.
        PayRun.complete(pay);
        waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject stored = server.store.find("orders", "username", "player01");
        assertEquals(6000, stored.get("money").getAsInt());
        // The order is stored with the amount and the game's server, role and role name even
        // though it was never paid.
        assertEquals(0, stored.get("state").getAsInt());
        assertEquals("s1", stored.get("serverid").getAsString());
        assertEquals("r1001", stored.get("role").getAsString());
        assertEquals("Hero", stored.get("rolename").getAsString());
        // Nothing reaches the listener until the dialog is closed.
        assertTrue(heard.isEmpty());
        pay.findViewById(ResourceIds.IdIds.ppx_iv_close).performClick();
        waitFor(() -> !heard.isEmpty());
        // Closing the dialog produces exactly one entry, cancel, and no success or error.
        assertEquals(Arrays.asList("cancel"), heard);
    }

    @Test
    public void aPaidOrderIsReportedPaid() {
        // Changes the stubbed PayTask's next result status for this payment only; finally restores
        // the other value so later tests get it even if the payment throws.
        PayTask.nextResultStatus = "9000";
        try {
            PayRun.complete(payBy(open(6000), ResourceIds.IdIds.ppx_layout_alipay));
        } finally {
            PayTask.nextResultStatus = "6001";
        }
        // Marks the stored order paid on the stub server, after which the latest dialog's result
        // layout must become shown.
        SdkCommands.markPaid(server, server.store.find("orders", "username", "player01").get("orderid").getAsString());
        View result = ShadowDialog.getLatestDialog().findViewById(ResourceIds.IdIds.ppx_layout_pay_result);
        waitFor(result::isShown);
    }

    @Test
    public void aCoinPayStoresTheGamesServerAndRole() {
        PayRun.complete(payBy(open(3000), ResourceIds.IdIds.ppx_layout_coinpay));

        // The coin order is found by its pay type, 99999, rather than by username.
        JsonObject stored = server.store.find("orders", "paytype", 99999);
        assertEquals("s1", stored.get("serverid").getAsString());
        assertEquals("r1001", stored.get("role").getAsString());
        assertEquals("Hero", stored.get("rolename").getAsString());
        // player01's coin balance in the stub's record must be 20.0 after paying 3000.
        assertEquals(20.0, server.store.find("users", "username", "player01").get("coin").getAsDouble(), 0.001);

        TradeRecord form = new TradeRecord();
        form.setServerName("一区");
        form.setRole("r1001");
        form.setRoleName("Hero");
        form.setRemark("");
        // A role upload for the coin order's id must succeed; its message is shown if it does not.
        RoleUpload rebate = new RoleUpload().requestRoleUpload(stored.get("orderid").getAsString(), form, 0);
        assertTrue(rebate.getMessage(), rebate.isSuccess());
    }

    @Test
    public void coinPayIsRefusedForTooFewCoins() {
        PayActivity pay = payBy(open(6000), ResourceIds.IdIds.ppx_layout_coinpay);
        // A refused coin pay starts no activity and shows a dialog containing 不足.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不足"));
    }

    /**
     * The channel is clicked before pay now, and the same activity is returned so calls can chain.
     */
    private static PayActivity payBy(PayActivity pay, int channel) {
        pay.findViewById(channel).performClick();
        pay.findViewById(ResourceIds.IdIds.ppx_btn_pay_now).performClick();
        return pay;
    }
}
