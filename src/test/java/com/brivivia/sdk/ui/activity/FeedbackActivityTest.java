/*
 * Walks through FeedbackActivity's submit checks. Content without a contact is refused, and a
 * contact without content is refused. With both filled in, the screen closes and the StubServer
 * stores the feedback under the logged-in user with the given contact.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.toast;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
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
    public void feedbackNeedsContactAndContentAndIsStoredOnTheServer() {
        FeedbackActivity feedback = Screens.open(FeedbackActivity.class, null);
        EditText content = feedback.findViewById(IdIds.ppx_et_content);
        EditText contact = feedback.findViewById(IdIds.ppx_et_contact);
        content.setText("充值后没有到账");
        feedback.findViewById(IdIds.ppx_btn_submit).performClick();
        // toast() idles the main looper first, so the refusal's toast is already shown when read.
        assertEquals("请输入联系方式", toast());
        contact.setText("QQ 12345");
        // The content is cleared so that only the missing-content check can fail.
        content.setText("");
        feedback.findViewById(IdIds.ppx_btn_submit).performClick();
        assertEquals("请输入反馈内容", toast());

        content.setText("充值后没有到账");
        feedback.findViewById(IdIds.ppx_btn_submit).performClick();
        // A valid submit goes to the server, so the test waits for the screen to close before
        // reading the toast.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        // The stored row is found by its content text, then checked for user and contact.
        JsonObject stored = server.store.find("feedbacks", "content", "充值后没有到账");
        assertEquals("player01", stored.get("username").getAsString());
        assertEquals("QQ 12345", stored.get("contact").getAsString());
    }
}
