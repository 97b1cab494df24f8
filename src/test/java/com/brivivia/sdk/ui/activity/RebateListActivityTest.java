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
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RebateListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
        String orderId = new PayOrder().requestPayOrder("player01", 1001, 2, 0, 3000, "A1", "s1", "", "", "", "", "",
                "", "", "", "", "").getOrderId();
        SdkCommands.markPaid(server, orderId);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPaidOrderIsAppliedForAndShownInTheHistoryAndItsDetail() {
        RebateListActivity list = Robolectric.buildActivity(RebateListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> find(root, "充值30.0元") != null);
        root.findViewById(IdIds.ppx_btn_apply).performClick();

        ActivityController<ApplyRebateActivity> controller = Robolectric.buildActivity(ApplyRebateActivity.class, started(list)).setup();
        ApplyRebateActivity apply = controller.get();
        ((EditText) apply.findViewById(IdIds.ppx_et_server)).setText("一区");
        ((EditText) apply.findViewById(IdIds.ppx_et_role_name)).setText("剑圣");
        apply.findViewById(IdIds.ppx_btn_submit).performClick();
        assertEquals("请填写返利角色ID", toast());
        ((EditText) apply.findViewById(IdIds.ppx_et_role_id)).setText("R77");
        apply.findViewById(IdIds.ppx_btn_submit).performClick();
        waitFor(apply::isFinishing);
        controller.destroy();
        assertEquals("提交成功", toast());
        waitFor(() -> find(root, "暂无可申请的返利") != null);

        list.findViewById(IdIds.iv_title_apply_record).performClick();
        RebateHistoryActivity history = Robolectric.buildActivity(RebateHistoryActivity.class, started(list)).setup().get();
        waitFor(() -> find(history.getWindow().getDecorView(), "角色名称：剑圣") != null);
        Screens.click(history.getWindow().getDecorView(), "角色名称：剑圣");

        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class, started(history)).setup().get();
        for (String shown : new String[] {"Brivivia 游戏盒", "一区", "剑圣", "R77", "30元"}) {
            assertNotNull(shown, find(detail.getWindow().getDecorView(), shown));
        }
    }
}
