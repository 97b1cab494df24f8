/*
 * Opens the points detail screen on tab 0 as player01 and checks that the income tab and the
 * expense tab each list only their own records. The tabs are taken as fragments 0 and 1 from the
 * support fragment manager, so the test relies on that order.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntegralDetailActivityTest {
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
    public void theIncomeAndExpenseTabsListTheirOwnRecords() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralDetailActivity.class).putExtra("key_tab_index", 0);
        List<Fragment> tabs = Screens.open(IntegralDetailActivity.class, intent).getSupportFragmentManager().getFragments();
        View income = tabs.get(0).getView();
        View expense = tabs.get(1).getView();
        // Both tab views are taken before their data loads; the wait holds until each shows one
        // known record.
        waitFor(() -> find(income, "新手奖励") != null && find(expense, "积分抽奖") != null);
        // Income shows a signed +120 and expense a -20, and neither tab shows the other's record.
        assertNotNull(find(income, "+120"));
        assertNull(find(income, "积分抽奖"));
        assertNotNull(find(expense, "-20"));
        assertNull(find(expense, "新手奖励"));
    }
}
