/*
 * Lays a full-width strip, as tall as the system status bar, across the top of the activity's
 * decor view. It starts hidden; callers show it and give it a background to colour the area behind
 * a translucent status bar.
 */
package com.brivivia.framework.manager;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A coloured view laid behind the translucent status bar of an activity's window.
 */
public class StatusBarTint {
    private final View tintView;

    public StatusBarTint(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        // Added last, so it draws above the decor view's earlier children.
        decorView.addView(tintView);
    }

    private static int getStatusBarHeight(Resources res) {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the strip is then zero pixels high.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * A resource id of 0 (colour not found) leaves the tint unchanged.
     */
    public void setStatusBarTintResource(int resId) {
        if (resId != 0) {
            tintView.setBackgroundResource(resId);
        }
    }
}
