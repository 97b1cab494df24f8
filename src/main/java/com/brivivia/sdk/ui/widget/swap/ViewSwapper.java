/*
 * Puts another view in the place of an original view and can put the original back. The first
 * showView calls saveLayout, which records the original's parent (or the content frame if it has
 * none), its index and its layout params. Each swap removes whatever sits at that index and
 * inserts the requested view there with those params. restore shows the original again.
 */
package com.brivivia.sdk.ui.widget.swap;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图切换器
 */
public class ViewSwapper implements ViewSwitcher {

    private View originalView;

    private View currentView;

    private ViewGroup parentGroup;

    private ViewGroup.LayoutParams layoutParams;

    private int childIndex;

    public ViewSwapper(View originalView) {
        this.originalView = originalView;
    }

    private void saveLayout() {
        layoutParams = originalView.getLayoutParams();
        if (originalView.getParent() != null) {
            parentGroup = (ViewGroup) originalView.getParent();
        } else {
            parentGroup = (ViewGroup) originalView.getRootView().findViewById(android.R.id.content);
        }
        if (parentGroup != null) {
            int count = parentGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                if (originalView == parentGroup.getChildAt(i)) {
                    // If the view is not found among the children, childIndex stays 0.
                    childIndex = i;
                    break;
                }
            }
        }
        currentView = originalView;
    }

    @Override
    public void showView(View childView) {
        if (parentGroup == null) {
            saveLayout();
        }
        currentView = childView;
        // A view already in the slot is left alone, so a second restore does nothing.
        if (parentGroup.getChildAt(childIndex) != childView) {
            ViewGroup vg = (ViewGroup) childView.getParent();
            if (null != vg) {
                vg.removeView(childView);
            }
            parentGroup.removeViewAt(childIndex);
            parentGroup.addView(childView, childIndex, layoutParams);

            if (childView != originalView) {
                // Replacement views are given at least the parent's measured height, which is 0
                // before the parent has been measured.
                childView.setMinimumHeight(parentGroup.getMeasuredHeight());
            }
        }
    }

    @Override
    public void restore() {
        showView(originalView);
    }
}
