/*
 * A HorizontalScrollView holding one LinearLayout of equal-weight TextView tabs, which
 * setViewPager builds from the pager's adapter. The indicator adds itself as one of the pager's
 * page-change listeners. A page selection recolours the tabs and scrolls the chosen one toward the
 * centre, and every callback then goes on to the single listener set by setOnPageChangeListener.
 * setRedDotCount marks a tab with a count, as text or as a drawn dot depending on setTabType, and
 * needs setViewPager to have built the tabs first.
 */
package com.brivivia.sdk.ui.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A tap selects
 * the page; page changes are passed on to the listener given to setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The scroll view's only child; tab i is child i, which setRedDotCount and selectTab rely on.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * 0: a tab's count shows as a red dot; 1: as a number after its title.
     */
    private int tabType;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the row to the view's width, so the weighted tabs share the whole width.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The listener is added to the pager's list rather than replacing the listeners already
        // there.
        pager.addOnPageChangeListener(this);
        // Old tabs are dropped, so a new pager or adapter rebuilds the row from scratch.
        tabLayout.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            // A final copy of i, since the anonymous listener cannot read the changing loop
            // variable.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives each of N tabs 1/N of the row; for example, three tabs
            // on a 360px row are 120px each.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The current page is highlighted now, because onPageSelected only fires on later changes.
        selectTab(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Shows count on tab index, "已使用(3)" with tab type 1; none when count is 0.
     */
    public void setRedDotCount(int index, int count) {
        // index must be below the tab count built by setViewPager.
        TextView tab = (TextView) tabLayout.getChildAt(index);
        if (tabType == 1) {
            // The title is read again from the adapter each time, so counts never stack: count 3
            // and then 5 gives "title(5)", not "title(3)(5)".
            CharSequence title = viewPager.getAdapter().getPageTitle(index);
            tab.setText(count > 0 ? title + "(" + count + ")" : title);
        } else {
            GradientDrawable dot = null;
            if (count > 0) {
                dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(Color.RED);
                // 6dp on each side, converted to pixels so the dot keeps its size on every
                // density; setCompoundDrawablesWithIntrinsicBounds uses this intrinsic size.
                dot.setSize(DeviceUtils.dipToPx(6), DeviceUtils.dipToPx(6));
            }
            // A null right drawable removes an earlier dot once the count drops to 0.
            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            // Selection and colour are set on every tab, so exactly one tab is highlighted when
            // position is in range.
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position
                    ? ResourceIds.ColorIds.ppx_text_highlight : ResourceIds.ColorIds.ppx_text_normal));
        }
        View selected = tabLayout.getChildAt(position);
        if (selected != null) {
            // Centres the tab in the view: a 120px tab with its left edge at 480 in a 360px view
            // scrolls to 480 - (360 - 120) / 2 = 360; HorizontalScrollView clamps targets outside
            // its scroll range.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    /**
     * Only onPageSelected does work of its own; this callback and onPageScrollStateChanged just
     * pass the event on.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
