package com.brivivia.android.ui.fragment;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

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
    public void theTabShowsMyPointsAndItsTaskEntriesOpenTheirScreens() {
        MakeMoneyFragment tab = Screens.host(new MakeMoneyFragment());
        View root = tab.getView();
        waitFor(() -> find(root, "我的积分：100") != null && find(root, "签到、做任务、抽奖都能赚积分") != null);
        Screens.click(root, "连续签到积分更多");
        assertEquals(SignActivity.class.getName(), Screens.started(tab.getActivity()).getComponent().getClassName());
    }
}
