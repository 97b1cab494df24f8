/*
 * A horizontal RecyclerView that stops nested-scrolling parents from reacting to sideways
 * gestures. onTouchEvent records where a move starts and flags a horizontal drag once the pointer
 * has travelled past the paging touch slop. While that flag is set, or while the horizontal
 * component dominates, the nested pre-scroll and pre-fling hooks refuse to pass movement up. The
 * layout manager and the slop are installed on attach, so both depend on the view reaching a
 * window.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class AvoidVerticalScrollRecycleView extends RecyclerView {

    /**
     * Raw screen coordinates of the gesture start. They are 0 at first and -1 after a gesture
     * ends, and the move handler treats both as not yet recorded.
     */
    float downX = 0;
    float downY = 0;
    /**
     * Paging touch slop in pixels; zero until onAttachedToWindow sets it.
     */
    int touchSlop;
    /**
     * Shared with the nested-scroll hooks. True only while the current gesture has moved
     * horizontally beyond touchSlop.
     */
    boolean horizontalDrag = false;

    public AvoidVerticalScrollRecycleView(Context context) {
        super(context);
    }

    public AvoidVerticalScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvoidVerticalScrollRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // The values are compared by magnitude. Any horizontal-dominant velocity, or an
        // active horizontal drag, keeps the parent out.
        if (horizontalDrag || Math.abs(velocityX) > Math.abs(velocityY)) {
            return false;
        } else {
            return super.dispatchNestedPreFling(velocityX, velocityY);
        }
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Returning false means the parent consumes none of this scroll, so a sideways move such
        // as dx 30, dy 5 stays entirely with this list.
        if (horizontalDrag || Math.abs(dx) > Math.abs(dy)) {
            return false;
        } else {
            return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL. A new manager replaces the current one
        // each time the view is attached.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(0);
        setLayoutManager(manager);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                downX = -1;
                downY = -1;
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The start point is recorded on the first move of a gesture, since both the
                // initial 0 and the -1 reset pass this check.
                if (downY <= 0) {
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                float dx = Math.abs(event.getRawX() - downX);
                float dy = Math.abs(event.getRawY() - downY);
                // Only horizontal distance decides the flag. With a slop of 24px, 30px of sideways
                // travel sets it, and sliding back to within 24px of the start clears it again.
                if (dx > touchSlop) {
                    horizontalDrag = true;
                } else {
                    horizontalDrag = false;
                }
                break;
        }
        // Always passes the event on to RecyclerView, so normal scrolling continues whatever the
        // flag says.
        return super.onTouchEvent(event);

    }

}
