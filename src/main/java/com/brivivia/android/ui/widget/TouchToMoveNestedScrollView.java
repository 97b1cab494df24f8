/*
 * A NestedScrollView that ignores scrollTo while canScroll is false. Interception turns the flag
 * on at ACTION_DOWN and off at UP or CANCEL, so scroll requests are applied only during a touch
 * gesture unless setCanScroll overrides the flag.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 当touch时可以滑动的NestedScrollView
 */
public class TouchToMoveNestedScrollView extends NestedScrollView {
  /**
   * Starts false, so scrollTo calls made before the first touch are dropped.
   */
  private boolean canScroll = false;

  public TouchToMoveNestedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchToMoveNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        canScroll = true;
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        canScroll = false;
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  /**
   * Every scroll position change that goes through scrollTo is skipped while the flag is off.
   */
  @Override public void scrollTo(int x, int y) {
    if (canScroll) {
      super.scrollTo(x, y);
    }
  }

  public void setCanScroll(boolean canScroll) {
    this.canScroll = canScroll;
  }
}
