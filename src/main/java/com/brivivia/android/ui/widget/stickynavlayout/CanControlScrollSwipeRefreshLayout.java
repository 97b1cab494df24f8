/*
 * Extends the support swipe-to-refresh layout so a pull-down gesture starts a refresh only when no
 * child can scroll up. Callers can also set a flag that blocks refresh entirely. Intercept
 * decisions compare the current raw touch position with a start point captured on the first move
 * of each gesture.
 */
package com.brivivia.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 加入事件拦截，以实现当recyclerView到顶部再下拉才会刷新
 */
public class CanControlScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean canChildScrollUp = false;
    int touchSlop;

    public CanControlScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CanControlScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // When the external flag is set, this reports the child as scrollable so refresh never
        // triggers; otherwise the layout's own check decides.
        if (canChildScrollUp) {
            return canChildScrollUp;
        }
        return super.canChildScrollUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledPagingTouchSlop();
    }

    float downX = 0f, downY = 0f;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // DOWN, UP and CANCEL reset the start to -1, so the first MOVE of each gesture
                // records its start point here.
                if (downY <= 0) {
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                }
                float dx = Math.abs(ev.getRawX() - downX);
                float dy = Math.abs(ev.getRawY() - downY);
                // Intercepts only a downward drag longer than the paging touch slop, and only
                // while nothing can scroll up.
                if (ev.getRawY() - downY > 0 && dy > touchSlop && !canChildScrollUp()) {
                    return true;//拦截下拉事件
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = -1;
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                downX = -1;
                downY = -1;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setCanChildScrollUp(boolean canChildScrollUp) {
        this.canChildScrollUp = canChildScrollUp;
    }
}
