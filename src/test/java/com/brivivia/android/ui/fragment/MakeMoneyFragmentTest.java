/*
 * Hosts the earn tab for a logged-in user and waits until the points line, the hint text and
 * GameConfig.medalRuleUrl are all there. It then clicks the sign-in entry and the medal layout in
 * turn, and checks the activity each one starts; the medal entry must open a web screen on the
 * points rules page.
 */
package com.brivivia.android.ui.fragment;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.ui.activity.AppGameWebActivity;
import com.brivivia.android.ui.activity.SignActivity;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeMoneyFragmentTest {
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
    public void theTabShowsMyPointsAndItsMedalAndTaskEntriesOpenTheirScreens() {
        MakeMoneyFragment tab = Screens.host(new MakeMoneyFragment());
        View root = tab.getView();
        // medalRuleUrl is a static value filled from the server; waiting for it as well keeps the
        // medal click from reading it too early.
        waitFor(() -> find(root, "我的积分：100") != null && find(root, "签到、做任务、抽奖都能赚积分") != null
                && !TextUtils.isEmpty(GameConfig.medalRuleUrl));
        Screens.click(root, "连续签到积分更多");
        assertEquals(SignActivity.class.getName(), Screens.started(tab.getActivity()).getComponent().getClassName());
        root.findViewById(R.id.layout_medal).performClick();
        // Taken after the medal click, so started now returns the web screen's intent and not the
        // earlier sign screen's.
        Intent rules = Screens.started(tab.getActivity());
        assertEquals(AppGameWebActivity.class.getName(), rules.getComponent().getClassName());
        // Only the end of the url is checked, so the test does not depend on the server's host and
        // port.
        assertTrue(rules.getStringExtra("web_url").endsWith("/files/points-rules.html"));
    }
}
