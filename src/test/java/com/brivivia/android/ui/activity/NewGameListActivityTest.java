/*
 * Opens NewGameListActivity and checks that one new game is listed while another game is not.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNull;

import android.content.Intent;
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
import org.robolectric.annotation.Config;

/**
 * The 3000dp tall screen gives the list room to lay out its rows. A null from find then means the
 * game is not listed, rather than scrolled out of view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class NewGameListActivityTest {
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
    public void newGamesAreListedAndOthersAreNot() {
        View root = Screens.open(NewGameListActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewGameListActivity.class))
                .getWindow().getDecorView();
        waitFor(() -> find(root, "萌宠大冒险") != null);
        // Checked only after the listed game has appeared, so the list has already loaded.
        assertNull(find(root, "铁血战魂"));
    }
}
