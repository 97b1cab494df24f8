/*
 * Covers the message badge on HomeMineFragment and the screens it leads to. RedDotManager fetches
 * counts from the stub server, and the hosted fragment's badge shows them. Opening MsgActivity and
 * moving through its pages brings count 21 to zero. The next fetch then sends commentlastid 201
 * and ptime 1 in command 10602, and the badge stays off until the store gains another message. The
 * second test follows a service-message jump to its list and one of its action buttons.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.RedDotManager;
import com.brivivia.android.ui.fragment.HomeMineFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.ui.activity.ChargeActivity;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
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
    public void theMessageDotCountsTheUnreadStaysClearedOnceReadAndReturnsForANewMessage() {
        // Counts are fetched before the fragment is hosted; the badge is then expected to show 3.
        RedDotManager.getInstance().fetchRedDots();
        View mine = Screens.host(new HomeMineFragment()).getView();
        TextView badge = mine.findViewById(R.id.view_msg_num);
        waitFor(() -> badge.isShown() && "3".equals(badge.getText().toString()));
        mine.findViewById(R.id.btn_msg).performClick();
        // Tapping the message button hides the badge right away, before MsgActivity is opened.
        waitFor(() -> !badge.isShown());
        // MsgActivity is opened from the intent that the tap started in the fragment's host
        // activity.
        MsgActivity msg = Screens.open(MsgActivity.class, Screens.started((Activity) mine.getContext()));
        View page = msg.getWindow().getDecorView();
        waitFor(() -> find(page, "欢迎来到 Brivivia") != null && find(page, "同感，剧情很用心。") != null);
        // Count 21 stays at 1 while only the first page has been shown; moving to page 1 brings it
        // to 0.
        assertEquals(1, RedDotManager.getInstance().getRedDotCount(21));
        ((ViewPager) msg.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> RedDotManager.getInstance().getRedDotCount(21) == 0);
        Screens.click(page, "同感，剧情很用心。");
        assertEquals("203", Screens.started(msg).getStringExtra(CommentDetailActivity.commentIdKey));
        RedDotManager.getInstance().fetchRedDots();
        // The first 10602 came from the fetch at the start, so waiting for a total of 2 waits for
        // this new fetch. The reduce call keeps the last one sent.
        waitFor(() -> server.received.stream().filter(t -> t.get("cmd").getAsInt() == 10602).count() == 2);
        JsonObject sent = server.received.stream().filter(t -> t.get("cmd").getAsInt() == 10602).reduce((a, b) -> b).get();
        assertEquals("201", sent.get("commentlastid").getAsString());
        assertEquals("1", sent.get("ptime").getAsString());
        // After those values are sent, the badge stays hidden through the new fetch.
        assertFalse(badge.isShown());

        // A copy of message 201 without its id is added as a new message; the next fetch must then
        // bring the badge back, showing 2.
        JsonObject reply = server.store.find("commentmessages", "id", 201).deepCopy();
        reply.remove("id");
        server.store.add("commentmessages", reply);
        RedDotManager.getInstance().fetchRedDots();
        waitFor(() -> badge.isShown() && "2".equals(badge.getText().toString()));
    }

    @Test
    public void aServiceMessageJumpListsTheServiceMessagesAndTheirActionsOpenTheirScreens() {
        Activity host = Screens.host(new HomeMineFragment()).getActivity();
        // Type 10 is handed to the navigator while a HomeMineFragment host is open. The intent it
        // starts is then used to open AppServiceMsgActivity.
        ActivityNavigator.handleAppJump(ActionObject.fromJson("{\"type\":10}"));
        AppServiceMsgActivity service = Screens.open(AppServiceMsgActivity.class, Screens.started(host));
        waitFor(() -> find(service.getWindow().getDecorView(), "活动期间充值可获得额外返利。") != null);
        Screens.click(service.getWindow().getDecorView(), "去充值");
        assertEquals(ChargeActivity.class.getName(), Screens.started(service).getComponent().getClassName());
    }
}
