/*
 * Binds a payout bank card for player01 through the bind screen. The flow picks a bank from a
 * dialog, confirms the region picker's initial choice, and requests an SMS code. It then fills in
 * the name, the ID number and the card number twice, and submits. The stub server's user record
 * must then hold an account summary made of the bank, the card tail and the name.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindBankCardActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void aPayoutCardIsBoundWithItsBankAreaAndTheSmsCode() {
        BindBankCardActivity bind = Screens.open(BindBankCardActivity.class, null);
        View root = bind.getWindow().getDecorView();
        // The screen shows the account's phone once its data is loaded, so waiting for it means
        // the user data has arrived.
        waitFor(() -> find(root, "13800000001") != null);
        root.findViewById(R.id.app_layout_bankcard).performClick();
        View banks = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(banks, "中国工商银行") != null);
        click(banks, "中国工商银行");
        root.findViewById(R.id.tv_region).performClick();
        // The region picker dialog fills in asynchronously, so this waits until its confirm button
        // exists.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.app_tv_confirm) != null);
        // Confirming without scrolling keeps the picker's initial selection, which must be 广东省广州市.
        ShadowDialog.getLatestDialog().findViewById(R.id.app_tv_confirm).performClick();
        waitFor(() -> "广东省广州市".equals(text(root, R.id.tv_region)));
        root.findViewById(R.id.tv_get_code).performClick();
        // The code goes to the account's phone, 13800000001, and is read back from the stub
        // server.
        waitFor(() -> SdkCommands.smsCode(server, "13800000001") != null);
        type(root, R.id.et_name, "张三");
        type(root, R.id.et_idcard, "110101199001011234");
        type(root, R.id.et_card_num, "6222020200001234");
        type(root, R.id.et_card_num2, "6222020200001234");
        type(root, R.id.et_verify_code, SdkCommands.smsCode(server, "13800000001"));
        root.findViewById(R.id.btn_bind).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", Screens.toast());
        // The summary uses the last four digits of 6222020200001234, which are 1234, followed by
        // the holder's name.
        assertEquals("中国工商银行（尾号1234）张三", server.store.find("users", "username", "player01")
                .getAsJsonArray("settleaccount").get(0).getAsJsonObject().get("accountinfo").getAsString());
    }

    private static String text(View root, int id) {
        // Assumes the view with this id under root is a TextView.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
