/*
 * Robolectric test of the claimed-gift list with player01 logged in against a per-test stub
 * server. It waits for the row labelled 金币x1000 and taps its button to claim the gift. It then
 * expects the button to read 复制 and the row's code to have 10 characters. A second tap must put
 * that code on the clipboard. The text helper finds each view by climbing from that label to the
 * nearest ancestor holding the requested id.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyGiftListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aClaimedGiftShowsItsCodeAndCopyPutsItOnTheClipboard() {
        MyGiftListActivity gifts = Robolectric.buildActivity(MyGiftListActivity.class).setup().get();
        View root = gifts.getWindow().getDecorView();
        // The list loads after the activity is set up, so the wait holds until the gift's label is
        // on screen.
        waitFor(() -> find(root, "金币x1000") != null);
        // The first tap on the row's button claims the gift; the button text changing to 复制 marks
        // the claim.
        text(root, ResourceIds.IdIds.ppx_btn_get).performClick();
        waitFor(() -> text(root, ResourceIds.IdIds.ppx_btn_get).getText().toString().equals("复制"));

        String code = text(root, ResourceIds.IdIds.ppx_tv_gift_code).getText().toString();
        // The issued code shown in the row must be 10 characters long.
        assertEquals(10, code.length());
        text(root, ResourceIds.IdIds.ppx_btn_get).performClick();
        // The second tap on the same button copies the code, confirmed by the 已复制 toast.
        waitFor(() -> "已复制".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A view of the row of the 新手礼包 gift. */
    private static TextView text(View root, int id) {
        // The label is searched again on every call, so the helper finds the row as it is
        // displayed at that moment.
        View row = find(root, "金币x1000");
        // Climbs parents from the label until one contains the id, so the view returned is in the
        // same row, not another gift's; it assumes some ancestor holds it.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return (TextView) row.findViewById(id);
    }
}
