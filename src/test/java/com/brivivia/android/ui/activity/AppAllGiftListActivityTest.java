/*
 * Checks the all-gifts list for player01. It shows the recently played section and the 元宝x888
 * gift. Pressing that gift's get button makes the stub server store a code for gift 101, shows the
 * code in a dialog, and relabels the button 复制.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The h3000dp qualifier gives a very tall screen, so the list lays out rows that a normal height
 * would leave unbound for find to reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AppAllGiftListActivityTest {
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
    public void theGiftsOfPlayedGamesComeFirstAndGettingOneShowsItsCode() {
        View root = Screens.open(AppAllGiftListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppAllGiftListActivity.class))
                .getWindow().getDecorView();
        waitFor(() -> find(root, "最近在玩的游戏礼包") != null && find(root, "元宝x888") != null);
        getButton(root).performClick();

        // The code exists only once the stub server has stored it, so this waits for both the
        // store row and the dialog before reading either.
        waitFor(() -> server.store.find("giftcodes", "giftid", "101") != null && ShadowDialog.getLatestDialog() != null);
        String code = server.store.find("giftcodes", "giftid", "101").get("code").getAsString();
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), code) != null);
        // getButton runs again here to fetch the button fresh and read its new label.
        assertEquals("复制", getButton(root).getText().toString());
    }

    /** The get button of the 龙城新手礼包 gift. */
    private static TextView getButton(View root) {
        // Starts from the gift's content text and climbs parents until one holds a get button;
        // that ancestor is the gift's row. The text must be found first, or row is null.
        View row = find(root, "元宝x888");
        while (row.findViewById(R.id.ppx_btn_get) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.ppx_btn_get);
    }
}
