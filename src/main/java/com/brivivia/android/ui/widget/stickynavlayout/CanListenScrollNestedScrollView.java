/*
 * Nested scroll view that reports every scroll change to an optional listener and tells a second
 * listener when the scroll lands exactly on the top or bottom edge. It also lets scrollTo move the
 * view only while a flag is set. Touch events drive that flag: true on finger down, false on up or
 * cancel, and callers can also set it directly.
 */
package com.brivivia.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

//可以监听滚动事件的ScrollView
public class CanListenScrollNestedScrollView extends NestedScrollView {
    private CanListenScrollNestedScrollView.OnScrollChangeListener onScrollChangeListener;
    private CanListenScrollNestedScrollView.ScrollEdgeListener topOrBottomListener;
    private boolean canScroll = false;
    private boolean isAtTop = true;
    private boolean isAtBottom = false;

    public CanListenScrollNestedScrollView(Context context) {
        super(context);
    }

    public CanListenScrollNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanListenScrollNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Enables scrolling for this gesture; once UP or CANCEL clears it, scrollTo calls
                // are dropped until the next DOWN or setCanScroll(true).
                canScroll = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                canScroll = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }

        // Edge listeners fire on each scroll change that ends at an edge, not just once per
        // arrival.
        if (getScrollY() == 0) {
            isAtTop = true;
            isAtBottom = false;
            if (topOrBottomListener != null) {
                topOrBottomListener.onReachTop(this);
            }
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0)
                .getHeight()) {
            isAtBottom = true;
            isAtTop = false;
            if (topOrBottomListener != null) {
                topOrBottomListener.onReachBottom(this);
            }
        } else {
            isAtTop = false;
            isAtBottom = false;
        }


    }

    @Override
    public void scrollTo(int x, int y) {
        // While canScroll is false the requested position is ignored entirely, not clamped.
        if (canScroll) {
            super.scrollTo(x, y);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnScrollChangeListener(CanListenScrollNestedScrollView.OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public void setOnScrollChangeToTopOrBottomListener(CanListenScrollNestedScrollView.ScrollEdgeListener topOrBottomListener) {
        this.topOrBottomListener = topOrBottomListener;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(NestedScrollView v, int l, int t, int oldl, int oldt);
    }

    public interface ScrollEdgeListener {
        void onReachTop(CanListenScrollNestedScrollView v);

        void onReachBottom(CanListenScrollNestedScrollView v);
    }
}
