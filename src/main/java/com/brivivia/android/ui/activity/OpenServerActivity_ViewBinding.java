/*
 * Connects OpenServerActivity's title-right image view. The constructor finds the view in the
 * source, stores it in mIvTitleRight and sends its clicks to onViewClick through a debouncing
 * listener. unbind undoes all of this, once.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class OpenServerActivity_ViewBinding implements Unbinder {
    private OpenServerActivity target;

    private View titleRightView;

    public OpenServerActivity_ViewBinding(final OpenServerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onViewClick'");
        target.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        // Kept separately from the target field so that unbind can still detach the click listener
        // after mIvTitleRight has been set to null.
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        OpenServerActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTitleRight = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
