/*
 * Checks OpenServerActivity's two pages. The shown page first lists today's game and not
 * tomorrow's; after the tomorrow tab is tapped, the shown page lists tomorrow's game and not
 * today's.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.shownPage;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import org.robolectric.annotation.Config;

/**
 * The tall screen lets each page lay out its rows, so the null checks below are not passing just
 * because a row is off screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class OpenServerActivityTest {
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
    public void todayListsTheGamesOpeningServersTodayAndTomorrowsTabThoseOfTomorrow() {
        View root = Screens.open(OpenServerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenServerActivity.class))
                .getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.viewpager);
        // shownPage reads the pager's current page, so each check looks only at the visible tab's
        // list and not at the other page the pager keeps.
        waitFor(() -> find(shownPage(pager), "青云志异") != null);
        assertNull(find(shownPage(pager), "幻海奇航"));

        click(root, "明日开服");
        waitFor(() -> find(shownPage(pager), "幻海奇航") != null);
        // After the switch, today's game must be gone from the shown page.
        assertNull(find(shownPage(pager), "青云志异"));
    }
}
