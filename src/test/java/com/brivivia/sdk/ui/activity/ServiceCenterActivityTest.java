/*
 * Runs ServiceCenterActivity with player01 logged in and no user profile set. The test waits for
 * the contact number to load, then copies the WeChat id and checks the toast and the clipboard. It
 * then opens the FAQ from the intent the centre started. Finally it checks that the feedback row
 * starts FeedbackActivity.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.toast;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceCenterActivityTest {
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
    public void theCentreLoadsItsContactsAndOpensTheFaqAndFeedback() {
        // The centre is opened with no profile in SdkContext, and it must still load and show its
        // contacts.
        SdkContext.getInstance().setUserProfile(null);
        ServiceCenterActivity centre = Screens.open(ServiceCenterActivity.class, null);
        View root = centre.getWindow().getDecorView();
        waitFor(() -> find(root, "400-000-0000") != null);

        // The copy button must both put the WeChat id on the system clipboard and tell the user so
        // in a toast.
        root.findViewById(IdIds.ppx_btn_copy).performClick();
        assertEquals("已复制微信号，请进入微信联系客服", toast());
        ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("brivivia_kf", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        root.findViewById(IdIds.ppx_layout_faq).performClick();
        // The FAQ is opened from the intent the centre started, and its questions load from the
        // server after it opens.
        ServiceqFaqActivity faq = Screens.open(ServiceqFaqActivity.class, started(centre));
        waitFor(() -> find(faq.getWindow().getDecorView(), "充值未到账怎么办？") != null);
        // started(centre) is called again after the FAQ and must now name FeedbackActivity, so it
        // reports the latest start.
        root.findViewById(IdIds.ppx_layout_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), started(centre).getComponent().getClassName());
    }
}
