/*
 * Tests the rebate flow for player01, whose setUp pays one order of 3000 before each test. The
 * first test goes from the list through the guide and a validated apply form. It then checks the
 * emptied list, the history and the apply detail. The second test pays a further order of 1000 and
 * merges both orders into one application from a dialog. It then checks that the server stored one
 * rebate record per order.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.toast;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.api.request.PayOrder;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.CacheManager;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RebateListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
        // Each test starts with exactly one paid order, which the list offers for a rebate.
        paidOrder(3000);
    }

    /**
     * Creates an order for player01 with the real PayOrder request, where only the amount changes
     * between calls. The server then marks that order paid by its id, so it becomes rebatable.
     */
    private void paidOrder(int money) {
        SdkCommands.markPaid(server, new PayOrder().requestPayOrder("player01", 1001, 2, 0, money, "A1", "s1", "", "", "", "",
                "", "", "", "", "", "").getOrderId());
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void aPaidOrderIsAppliedForAndShownInTheHistoryAndItsDetail() {
        RebateListActivity list = Screens.open(RebateListActivity.class, null);
        View root = list.getWindow().getDecorView();
        // An order of 3000 is shown as 30.0, so amounts are stored in hundredths.
        waitFor(() -> find(root, "充值30.0元") != null);
        // With one order stored, the list must have cached that order's paytime as the last rebate
        // pay time.
        String paidAt = server.store.list("orders").get(0).getAsJsonObject().get("paytime").getAsString();
        assertEquals(paidAt, CacheManager.getInstance().getRebateLastPayTime());
        Screens.click(root, "返利指南");
        waitFor(() -> find(root, "如何申请返利？") != null);
        root.findViewById(IdIds.ppx_btn_apply).performClick();

        ApplyRebateActivity apply = Screens.open(ApplyRebateActivity.class, started(list));
        // Validation runs in a fixed order: with every field empty, the role ID is reported first.
        // Once the role ID is filled, the server field is reported next.
        apply.findViewById(IdIds.ppx_btn_submit).performClick();
        assertEquals("请填写返利角色ID", toast());
        ((EditText) apply.findViewById(IdIds.ppx_et_role_id)).setText("R77");
        apply.findViewById(IdIds.ppx_btn_submit).performClick();
        assertEquals("请输入游戏区服", toast());
        ((EditText) apply.findViewById(IdIds.ppx_et_server)).setText("一区");
        ((EditText) apply.findViewById(IdIds.ppx_et_role_name)).setText("剑圣");
        apply.findViewById(IdIds.ppx_btn_submit).performClick();
        waitFor(apply::isFinishing);
        assertEquals("提交成功", toast());
        // After the submit, the list reloads and shows no order left to apply for.
        waitFor(() -> find(root, "暂无可申请的返利") != null);

        list.findViewById(IdIds.iv_title_apply_record).performClick();
        RebateHistoryActivity history = Screens.open(RebateHistoryActivity.class, started(list));
        waitFor(() -> find(history.getWindow().getDecorView(), "角色名称：剑圣") != null);
        // Clicking the history row opens the detail; its intent is taken from started(history).
        Screens.click(history.getWindow().getDecorView(), "角色名称：剑圣");

        ApplyDetailActivity detail = Screens.open(ApplyDetailActivity.class, started(history));
        // The detail shows the amount as 30 with no decimal, unlike the list's 30.0.
        for (String shown : new String[] {"Brivivia 游戏盒", "一区", "剑圣", "R77", "30元"}) {
            assertNotNull(shown, find(detail.getWindow().getDecorView(), shown));
        }
    }

    @Test
    public void twoRebatableOrdersOfADayCanBeAppliedForTogether() {
        paidOrder(1000);
        RebateListActivity list = Screens.open(RebateListActivity.class, null);
        // The second order of 1000 appears as 10.0 beside the first.
        waitFor(() -> find(list.getWindow().getDecorView(), "充值10.0元") != null);
        list.getWindow().getDecorView().findViewById(IdIds.ppx_btn_apply).performClick();
        // With two rebatable orders of one day, the apply button opens a dialog offering a merged
        // application instead of the form.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "多笔可申请的返利"));
        Screens.click(dialog, "合并申请");

        ApplyRebateActivity apply = Screens.open(ApplyRebateActivity.class, started(list));
        // The merged amount is the sum of both orders: 30 + 10 = 40.
        assertNotNull(find(apply.getWindow().getDecorView(), "40元"));
        ((EditText) apply.findViewById(IdIds.ppx_et_server)).setText("一区");
        ((EditText) apply.findViewById(IdIds.ppx_et_role_name)).setText("剑圣");
        ((EditText) apply.findViewById(IdIds.ppx_et_role_id)).setText("R77");
        apply.findViewById(IdIds.ppx_btn_submit).performClick();
        waitFor(apply::isFinishing);
        // One rebate record is stored per merged order, so there are two; the second must carry
        // optype 1.
        assertEquals(2, server.store.list("rebates").size());
        assertEquals(1, server.store.list("rebates").get(1).getAsJsonObject().get("optype").getAsInt());
    }
}
