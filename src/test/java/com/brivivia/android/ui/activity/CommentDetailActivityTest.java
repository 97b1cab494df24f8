/*
 * Opens comment 203's detail screen through ActivityNavigator, starting from the activity of a
 * bare hosted fragment, and waits for the comment and a reply to load. The test then praises the
 * comment and posts a reply through the send-comment screen. player02 is logged in throughout.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player02");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void aCommentShowsItsRepliesTakesAPraiseAndANewReply() {
        // An empty fragment gives ActivityNavigator an activity to start from; the intent it
        // started then opens the detail screen.
        Activity host = Screens.host(new Fragment()).getActivity();
        ActivityNavigator.openCommentDetail("203");
        CommentDetailActivity detail = Screens.open(CommentDetailActivity.class, Screens.started(host));
        View page = detail.getWindow().getDecorView();
        waitFor(() -> find(page, "剧情不错，配乐也好听。") != null && find(page, "同感，剧情很用心。") != null);

        detail.findViewById(R.id.btn_praise).performClick();
        // After one praise, the count shows 1 and the button is disabled.
        waitFor(() -> "1".equals(detail.mTvPraiseNum.getText().toString()));
        assertFalse(detail.findViewById(R.id.btn_praise).isEnabled());

        detail.findViewById(R.id.tv_comment).performClick();
        // The reply is written in a separate screen, opened from the intent the detail screen
        // started.
        SendCommentActivity send = Screens.open(SendCommentActivity.class, Screens.started(detail));
        ((EditText) send.findViewById(R.id.et_content)).setText("谢谢推荐");
        // The title-bar text button sends the reply, and the detail page shows it without being
        // reopened.
        send.findViewById(R.id.tv_title_text_btn).performClick();
        waitFor(() -> find(page, "谢谢推荐") != null);
        // Checks that record 202 in the stub commentmessages store has the username player01.
        assertEquals("player01", server.store.find("commentmessages", "id", 202).get("username").getAsString());
    }


}
