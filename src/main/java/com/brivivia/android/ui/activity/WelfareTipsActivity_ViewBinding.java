/*
 * Binds the four views of the welfare tips layout into WelfareTipsActivity's fields and clears
 * them again. Each lookup fails with an exception naming the field if its id is missing or of the
 * wrong type. unbind works once; a second call throws because activity is already null. No
 * listeners are set here, since the activity registers its own clicks.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class WelfareTipsActivity_ViewBinding implements Unbinder {
    private WelfareTipsActivity activity;

    public WelfareTipsActivity_ViewBinding(WelfareTipsActivity activity, View view) {
        this.activity = activity;
        activity.mIvDelete = Utils.findRequiredViewAsType(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        activity.mTvOperate = Utils.findRequiredViewAsType(view, R.id.tv_operate, "field 'mTvOperate'", TextView.class);
        activity.mIvWelfareBg = Utils.findRequiredViewAsType(view, R.id.iv_welfare_bg, "field 'mIvWelfareBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        WelfareTipsActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.mIvDelete = null;
        target.mTvTitle = null;
        target.mTvOperate = null;
        target.mIvWelfareBg = null;
    }
}
