/*
 * Checks GameDetailShortcupListAdapter on a horizontal list of two screenshots, one with a known
 * size and one without. It measures and lays out the list, then compares each item's width with
 * its height and checks which item shows the end padding.
 */
package com.brivivia.android.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.common.model.ImageInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDetailShortcupListAdapterTest {

    // Screenshots keep the layout's height, take their width from the image's ratio (a fixed one
    // when the size is unknown), and only the last one shows the end padding.
    @Test
    public void widthFollowsImageRatioAndOnlyLastRowIsPadded() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // Horizontal layout, so each item's width comes from its own image ratio.
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        GameDetailShortcupListAdapter adapter = new GameDetailShortcupListAdapter();
        adapter.refresh(Arrays.asList(ImageInfo.fromJson("{\"w\":720,\"h\":1280}"), ImageInfo.fromJson("{}")));
        list.setAdapter(adapter);
        // Measures and lays out at 4000 by 1000 so both items are attached. getChildAt only
        // returns laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 1000);

        View first = list.getChildAt(0).findViewById(R.id.iv_shortcup);
        View second = list.getChildAt(1).findViewById(R.id.iv_shortcup);
        int height = first.getLayoutParams().height;
        // 720 / 1280 = 0.5625, so the first width is the height times that, truncated to an int.
        assertEquals((int) (height * 0.5625f), first.getLayoutParams().width);
        // The second image has no size, so its width uses the adapter's fixed ratio instead.
        assertEquals((int) (height * 0.67142856f), second.getLayoutParams().width);
        // Only the second, last item shows the padding view.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.view_padding).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.view_padding).getVisibility());
    }
}
