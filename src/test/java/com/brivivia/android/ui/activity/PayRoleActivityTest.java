/*
 * Buys the role listed as goods 361 through PayRoleActivity, using the Alipay option.
 * PayTask.nextResultStatus sets the result the pay task reports. Left as it is, the order stays at
 * state 0 and the screen shows a cancelled toast. With "9000" and the order marked paid on the
 * server, a rename dialog appears and the new name reaches the goods row. open waits for the title
 * so that pay, which taps the Alipay option and then the pay button, acts on a loaded screen.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.pay.PayRun;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayRoleActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        // Puts the status back to "6001", because a static field outlives the test; this keeps the
        // "9000" set by the paid test from reaching later tests.
        PayTask.nextResultStatus = "6001";
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void aPurchaseThePayStandInLeavesUnpaidStaysUnpaidAndTheScreenSaysSo() {
        // PayRun.complete is called on the screen after the pay tap.
        PayRun.complete(pay(open()));
        waitFor(() -> "已取消支付".equals(Screens.toast()));
        JsonObject order = server.store.find("orders", "goodsid", "361");
        assertEquals(0, order.get("state").getAsInt());
        // The unpaid order is still stored, with money 8800 for goods 361.
        assertEquals(8800, order.get("money").getAsInt());
        // An order event for goods 361 must also reach the store.
        waitFor(() -> server.store.find("orderevents", "goodsid", "361") != null);
    }

    @Test
    public void aPaidPurchaseLetsTheBuyerRenameTheBoughtRole() {
        PayTask.nextResultStatus = "9000";
        PayRun.complete(pay(open()));
        // The server marks the order paid by its id, taken from the stored order for goods 361.
        SdkCommands.markPaid(server, server.store.find("orders", "goodsid", "361").get("orderid").getAsString());
        // Waits for a dialog that holds the app_name field, which is the rename dialog and not any
        // earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.app_name) != null);
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) rename.findViewById(R.id.app_name)).setText("新主人");
        Screens.click(rename, "确定");
        waitFor(() -> "修改成功".equals(Screens.toast()));
        assertEquals("新主人", server.store.find("goods", "id", "361").get("altnickname").getAsString());
    }

    private static PayRoleActivity open() {
        PayRoleActivity pay = Screens.open(PayRoleActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayRoleActivity.class)
                .putExtra(PayRoleActivity.goodsIdExtraKey, "361"));
        waitFor(() -> find(pay.getWindow().getDecorView(), "星辰传说满级战士号") != null);
        return pay;
    }

    private static PayRoleActivity pay(PayRoleActivity pay) {
        // The Alipay option is chosen before the pay button is tapped.
        pay.findViewById(R.id.ppx_layout_alipay).performClick();
        pay.findViewById(R.id.ppx_btn_pay).performClick();
        return pay;
    }
}
