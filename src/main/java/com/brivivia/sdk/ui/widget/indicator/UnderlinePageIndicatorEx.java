/*
 * Draws one filled rectangle whose horizontal place onDraw computes from the last page position
 * and offset reported by the page callbacks, with the tab width taken as the padded width divided
 * by the page count. Each callback updates that state, invalidates, and then forwards to the
 * listener from setOnPageChangeListener. setViewPager only records the pager and its current page;
 * it does not register this view with the pager.
 */
package com.brivivia.sdk.ui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.brivivia.sdk.common.util.ResourceIds;

/**
 * A line under the current page's tab that follows the pager's scrolling. It is told of page
 * changes by the TabPageIndicator it is given to (setOnPageChangeListener) and passes them on.
 */
public class UnderlinePageIndicatorEx extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Page index and fraction of the way to the next page, as last reported; together they place
     * the line.
     */
    private int position;
    private float positionOffset;
    /**
     * Last reported ViewPager scroll state; it starts at 0, which is SCROLL_STATE_IDLE.
     */
    private int scrollState;
    /**
     * When true the line shows only while the pages move.
     */
    private boolean fades;
    /**
     * The line is 1/widthRatio of a tab's width, centred under it.
     */
    private float widthRatio = 1;

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same colour as TabPageIndicator's highlighted tab text.
        paint.setColor(getResources().getColor(ResourceIds.ColorIds.ppx_text_highlight));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        position = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        invalidate();
    }

    public void setWidth(float widthRatio) {
        this.widthRatio = widthRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or an empty adapter nothing is drawn, which also keeps the count of 0 out
        // of the division below.
        int count = viewPager != null ? viewPager.getAdapter().getCount() : 0;
        // A fading line stays hidden whenever the pages are at rest.
        if (count == 0 || (fades && scrollState == ViewPager.SCROLL_STATE_IDLE)) {
            return;
        }
        // Equal tabs across the padded width, matching TabPageIndicator's weighted tabs.
        float tabWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float lineWidth = tabWidth / widthRatio;
        // Example: 360px wide, no padding, 3 pages, widthRatio 2 give tabWidth 120 and lineWidth
        // 60; at position 1 and offset 0.5 the left edge is 120 * 1.5 + 30 = 210.
        float left = getPaddingLeft() + tabWidth * (position + positionOffset) + (tabWidth - lineWidth) / 2;
        // The line fills the padded height, so the view's height sets its thickness.
        canvas.drawRect(left, getPaddingTop(), left + lineWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each scroll frame moves the line, so it slides along with the pages.
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While the pages move, onPageScrolled already tracks position, and setting offset 0 here
        // would snap the line ahead of them.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.position = position;
            positionOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Redrawn on each state change, so a fading line appears when scrolling starts and
        // vanishes on idle.
        scrollState = state;
        invalidate();
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
