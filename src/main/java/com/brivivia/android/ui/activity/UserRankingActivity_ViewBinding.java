/*
 * Binds the views of a UserRankingActivity layout into the activity's fields and wires the
 * title-right image's click, then undoes both in unbind. The constructor looks up each id under
 * the given root view and casts it to the field type. A missing or wrong-typed view fails with an
 * exception whose message names the field. unbind may run only once: it clears the activity's
 * fields and detaches the click listener.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

public class UserRankingActivity_ViewBinding implements Unbinder {
    private UserRankingActivity activity;
    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View titleRightView;

    public UserRankingActivity_ViewBinding(UserRankingActivity activity, View view) {
        this.activity = activity;
        View v = Utils.findRequiredView(view, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onViewClick'");
        activity.mIvTitleRight = Utils.castView(v, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        this.titleRightView = v;
        // DebouncingOnClickListener drops repeat clicks that land before its reset runs, so a fast
        // double tap reaches onViewClick once.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        activity.mTabindicator = Utils.findRequiredViewAsType(view, R.id.tabindicator, "field 'mTabindicator'", TabPageIndicator.class);
        activity.mUnderlineindicator = Utils.findRequiredViewAsType(view, R.id.underlineindicator, "field 'mUnderlineindicator'", UnderlinePageIndicatorEx.class);
        activity.mViewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        UserRankingActivity target = this.activity;
        if (target == null) {
            // A second unbind fails here because the first call nulled activity.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.mIvTitleRight = null;
        target.mTabindicator = null;
        target.mUnderlineindicator = null;
        target.mViewpager = null;
        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;
    }
}
