/*
 * A ViewPager whose touch interception and touch handling catch IllegalArgumentException from the
 * base class. They print the stack trace and report the event as not intercepted or not consumed.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SafeViewPager extends ViewPager {
  public SafeViewPager(Context context) {
    super(context);
  }

  public SafeViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    // Starts false, so a caught exception reports the event as not intercepted.
    boolean intercept = false;
    try {
      intercept = super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return intercept;
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    boolean result = false;
    try {
      result = super.onTouchEvent(event);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return result;
  }
}
