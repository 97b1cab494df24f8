/*
 * Connects RecycleAltAccountActivity to its layout. The constructor fills the four bound fields
 * and sends clicks on the question icon to onViewClick through a debouncing listener. unbind
 * clears the fields and removes that listener. Calling unbind a second time throws
 * IllegalStateException, because target is already null.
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

public class RecycleAltAccountActivity_ViewBinding implements Unbinder {
    private RecycleAltAccountActivity target;
    /**
     * Holds the question icon so that unbind can remove its click listener.
     */
    private View view2;

    public RecycleAltAccountActivity_ViewBinding(final RecycleAltAccountActivity recycleAltAccountActivity, View view) {
        this.target = recycleAltAccountActivity;
        // The icon is both a field and a click target, so it is found once and then cast, instead
        // of being looked up twice.
        View questionView = Utils.findRequiredView(view, R.id.iv_title_question, "field 'mIvTitleQuestion' and method 'onViewClick'");
        recycleAltAccountActivity.mIvTitleQuestion = Utils.castView(questionView, R.id.iv_title_question, "field 'mIvTitleQuestion'", ImageView.class);
        this.view2 = questionView;
        questionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                recycleAltAccountActivity.onViewClick(v);
            }
        });
        // The three pager views only need a field and no click handling, so each is found and
        // typed in one call.
        recycleAltAccountActivity.mTabindicator = Utils.findRequiredViewAsType(view, R.id.tabindicator, "field 'mTabindicator'", TabPageIndicator.class);
        recycleAltAccountActivity.mUnderlineindicator = Utils.findRequiredViewAsType(view, R.id.underlineindicator, "field 'mUnderlineindicator'", UnderlinePageIndicatorEx.class);
        recycleAltAccountActivity.mViewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RecycleAltAccountActivity recycleAltAccountActivity = this.target;
        if (recycleAltAccountActivity != null) {
            this.target = null;
            recycleAltAccountActivity.mIvTitleQuestion = null;
            recycleAltAccountActivity.mTabindicator = null;
            recycleAltAccountActivity.mUnderlineindicator = null;
            recycleAltAccountActivity.mViewpager = null;
            // The listener is cleared on the stored view, because the activity's field was set to
            // null just above.
            this.view2.setOnClickListener(null);
            this.view2 = null;
            return;
        }
        // Reached only when unbind runs after an earlier call has already cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
