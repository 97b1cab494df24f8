/*
 * Checks that ListCallback sends each page the cursor of the page before it, and that refresh
 * starts over at page 1 with cursor 0. The Pages subclass records every fetch and answers page n
 * with cursor "cn".
 */
package com.brivivia.sdk.common.base;

import static org.junit.Assert.assertEquals;

import com.brivivia.sdk.common.model.PageResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ListCallbackTest {

    /** Records what each fetch sends; page n answers with cursor "cn". */
    static class Pages extends ListCallback<ListCallback.DataListener<String>, String> {
        /**
         * Fetches may be added from another thread while the test reads the list, which
         * CopyOnWriteArrayList allows.
         */
        final List<String> sent = new CopyOnWriteArrayList<>();

        @Override
        protected PageResult<String> fetchData(int page, String lastId) {
            sent.add(page + ":" + lastId);
            return PageResult.fromJson("{\"page\":" + page + ",\"hasnext\":1,\"lastid\":\"c" + page + "\",\"list\":[\"x\"]}", String.class);
        }
    }

    @Test
    public void nextPageSendsThePreviousCursorAndRefreshStartsOver() throws Exception {
        Pages pages = new Pages();
        pages.requestData(1);
        pages.requestData(2);
        pages.requestData(3);
        pages.refresh();
        // Polls every 10 ms, at most 200 times (about 2 s), until four fetches are recorded.
        for (int i = 0; i < 200 && pages.sent.size() < 4; i++) {
            Thread.sleep(10);
        }
        // Page 2 carries c1 and page 3 carries c2, and after refresh page 1 goes back to cursor 0.
        assertEquals(Arrays.asList("1:0", "2:c1", "3:c2", "1:0"), pages.sent);
    }
}
