/*
 * Binds the tab indicator, underline indicator and ViewPager of TradeHistoryActivity by id, and
 * clears them in unbind.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

public class TradeHistoryActivity_ViewBinding implements Unbinder {
    private TradeHistoryActivity target;

    public TradeHistoryActivity_ViewBinding(TradeHistoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has a different type,
        // naming the field in the message.
        target.mTabindicator = Utils.findRequiredViewAsType(source, R.id.tabindicator, "field 'mTabindicator'", TabPageIndicator.class);
        target.mUnderlineindicator = Utils.findRequiredViewAsType(source, R.id.underlineindicator, "field 'mUnderlineindicator'", UnderlinePageIndicatorEx.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    /**
     * A second unbind throws because target is already null.
     */
    @Override
    public void unbind() {
        TradeHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabindicator = null;
        target.mUnderlineindicator = null;
        target.mViewpager = null;
    }
}
