package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.shownPage;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ClassifyActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void classChipsShowTheirGamesAndATraitChipShowsTheGamesOfThatTrait() {
        ClassifyActivity classify = Screens.open(ClassifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class));
        waitFor(() -> find(shownPage(classify.mViewPager), "仙剑奇缘") != null);
        assertNull(find(shownPage(classify.mViewPager), "三国霸主"));

        click(classify.getWindow().getDecorView(), "高返利");
        waitFor(() -> find(shownPage(classify.mViewPager), "三国霸主") != null);
        assertNull(find(shownPage(classify.mViewPager), "仙剑奇缘"));
    }
}
