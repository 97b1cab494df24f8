/*
 * Fills IntegralDetailActivity's tab indicator, underline indicator and ViewPager fields from
 * views found by id under the given root, each cast to its declared type, and clears them again on
 * unbind. A missing view, or a view of another type, fails construction with a message naming the
 * field.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
    private IntegralDetailActivity target;

    public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
        this.target = target;

        target.mTabindicator = Utils.findRequiredViewAsType(source, R.id.tabindicator, "field 'mTabindicator'", TabPageIndicator.class);
        target.mUnderlineindicator = Utils.findRequiredViewAsType(source, R.id.underlineindicator, "field 'mUnderlineindicator'", UnderlinePageIndicatorEx.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        IntegralDetailActivity target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabindicator = null;
        target.mUnderlineindicator = null;
        target.mViewpager = null;
    }
}
