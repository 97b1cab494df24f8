/*
 * Checks that the message presenter asks for page two with the cursor that page one returned. The
 * gifts list is cut to one row and refilled with copies. A proxy view records each page passed to
 * onRefreshData, and the tables the StubServer received for cmd 601 show the page and lastid each
 * request carried.
 */
package com.brivivia.sdk.account;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailPresenterTest {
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
    public void pageTwoOfTheGiftListSendsTheCursorOfPageOne() {
        // Index 1 is removed until only the first gift is left, which serves as the template; an
        // empty list would make get(0) below throw.
        while (server.store.list("gifts").size() > 1) {
            server.store.list("gifts").remove(1);
        }
        for (int i = 0; i < 10; i++) {
            // With ten copies there are eleven gifts, so the assertions expect page one to end at
            // cursor "10" and page two to hold the one gift left.
            JsonObject gift = server.store.list("gifts").get(0).getAsJsonObject().deepCopy();
            // The copy drops its id field, so it does not repeat the template's id.
            gift.remove("id");
            server.store.add("gifts", gift);
        }
        List<PageResult<?>> shown = new ArrayList<PageResult<?>>();
        // Only onRefreshData is recorded; every other view call gets null back.
        MessageDetailPresenter.MessageDetailView view = (MessageDetailPresenter.MessageDetailView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {MessageDetailPresenter.MessageDetailView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRefreshData")) {
                        shown.add((PageResult<?>) args[0]);
                    }
                    return null;
                });
        MessageDetailPresenter presenter = new MessageDetailPresenter(view);
        presenter.requestData(1);
        // Each page is awaited before the next is asked for, so page two is requested only after
        // page one's cursor is known.
        waitFor(() -> shown.size() == 1);
        presenter.requestData(2);
        waitFor(() -> shown.size() == 2);

        assertEquals("10", shown.get(0).getLastId());
        assertEquals(1, shown.get(1).getList().size());
        List<String> cursors = new ArrayList<String>();
        for (JsonObject table : server.received) {
            if (table.get("cmd").getAsInt() == 601) {
                cursors.add(table.get("page").getAsString() + ":" + table.get("lastid").getAsString());
            }
        }
        // Page one goes out with cursor 0, and page two with page one's last id.
        assertEquals(Arrays.asList("1:0", "2:10"), cursors);
    }
}
