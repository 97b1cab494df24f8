/*
 * Opens player01's MyCommentsActivity and waits for a review and the game it is listed under. It
 * then checks that tapping the head image starts a detail for app id 102.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class MyCommentsActivityTest {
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
    public void myReviewsShowUnderTheirGameWhichOpensItsDetail() {
        MyCommentsActivity list = Screens.open(MyCommentsActivity.class, new Intent());
        View page = list.getWindow().getDecorView();
        waitFor(() -> find(page, "剧情不错，配乐也好听。") != null && find(page, "仙剑奇缘") != null);
        // findViewById returns the first iv_userhead in the tree, here the one in the first listed
        // row. Its tap must start an intent with key_app_id "102".
        page.findViewById(R.id.iv_userhead).performClick();
        Intent detail = Screens.started(list);
        assertEquals("102", detail.getStringExtra("key_app_id"));
    }
}
