/*
 * Opens the sub-account chooser for player01, waits for its rows to load, taps the first one and
 * expects the screen to close with UserManager holding that sub-account's name.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseSubAccountActivityTest {
    private StubServer server;
    private ChooseSubAccountActivity choose;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
        // visible() attaches the window, so the RecyclerView lays out rows that getChildAt can
        // return.
        choose = Robolectric.buildActivity(ChooseSubAccountActivity.class).setup().visible().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void choosingASubAccountEntersTheGameWithIt() {
        View root = choose.getWindow().getDecorView();
        // The list fills from the server off the main thread; a row text showing means the rows
        // exist.
        waitFor(() -> find(root, "剑客") != null);
        ((RecyclerView) choose.findViewById(IdIds.ppx_recycler_view)).getChildAt(0).performClick();
        // Finishing is the screen's answer to the choice.
        waitFor(choose::isFinishing);
        assertEquals("1000101", UserManager.getSubAccountName());
    }
}
