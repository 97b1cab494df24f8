/*
 * Connects HasGainedScoreActivity's three view fields to views found by id under the given root,
 * and clears them again on unbind. A lookup fails with an error naming the field if the view is
 * missing or, for the two ImageViews, is of another type.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class HasGainedScoreActivity_ViewBinding implements Unbinder {
    private HasGainedScoreActivity target;

    public HasGainedScoreActivity_ViewBinding(HasGainedScoreActivity target, View source) {
        this.target = target;

        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mViewTurn = Utils.findRequiredView(source, R.id.view_turn, "field 'mViewTurn'");
    }

    @Override
    public void unbind() {
        HasGainedScoreActivity target = this.target;
        // A second unbind throws because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mIvClose = null;
        target.mViewTurn = null;
    }
}
