/*
 * Checks that GiftListAdapter maps a gift id to its row position. After a refresh with ids 11 and
 * 12, indexOfKey("12") must give 1, the second row.
 */
package com.brivivia.sdk.ui.adapter;

import static org.junit.Assert.assertEquals;

import com.brivivia.sdk.common.model.GameTagInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftListAdapterTest {

    // MyGiftListActivity finds the row to replace with indexOfKey(gift id).
    @Test
    public void rowsAreFoundByGiftId() {
        GiftListAdapter adapter = new GiftListAdapter(null);
        // Both gifts share the title VIP, so only the id can tell the rows apart.
        adapter.refresh(Arrays.asList(GameTagInfo.fromJson("{\"id\":\"11\",\"title\":\"VIP\"}"),
                GameTagInfo.fromJson("{\"id\":\"12\",\"title\":\"VIP\"}")));
        assertEquals(1, adapter.indexOfKey("12"));
    }
}
