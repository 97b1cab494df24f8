/*
 * Opens the goods detail for item 361 as player01 and checks its title, price, account fields and
 * buy button. The buy button must then start PayRoleActivity with the same goods id. The extra key
 * INTENG_KEY_GOODS_ID must match the key the screen reads.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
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
    public void aRoleOnSaleShowsItsDetailsAndOpensThePurchase() {
        GoodsDetailActivity detail = Screens.open(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("INTENG_KEY_GOODS_ID", "361"));
        View root = detail.getWindow().getDecorView();
        // Waits for the title so the other fields are checked only after the stub's data has
        // arrived.
        waitFor(() -> find(root, "星辰传说满级战士号") != null);
        // Each label is also the assertion message, so a failure names the missing text.
        for (String shown : new String[] {"¥88", "小号名称：星辰战神", "游戏区服：星辰一区", "二级密码： 有", "立即购买"}) {
            assertNotNull(shown, find(root, shown));
        }
        root.findViewById(R.id.tv_submit).performClick();
        Intent buy = Screens.started(detail);
        assertEquals(PayRoleActivity.class.getName(), buy.getComponent().getClassName());
        // The id must be handed on under PayRoleActivity's own extra key, not the key this screen
        // was opened with.
        assertEquals("361", buy.getStringExtra(PayRoleActivity.goodsIdExtraKey));
    }
}
