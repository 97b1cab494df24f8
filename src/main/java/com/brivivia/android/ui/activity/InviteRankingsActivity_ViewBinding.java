/*
 * Connects InviteRankingsActivity's button, title icon and coin text to views under the given
 * root, and sends clicks on the button and the icon to the activity's onClick through debouncing
 * listeners. The two clickable views are kept so that unbind can remove their listeners as well as
 * clear the activity's fields. A missing view, or one of the wrong type, fails construction with a
 * message naming the field and method.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class InviteRankingsActivity_ViewBinding implements Unbinder {
    private InviteRankingsActivity target;

    /**
     * Held only so that unbind can detach the click listeners.
     */
    private View showNameView;
    private View rightIconView;

    public InviteRankingsActivity_ViewBinding(final InviteRankingsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_show_name, "field 'mBtnShowName' and method 'onClick'");
        target.mBtnShowName = Utils.castView(view, R.id.btn_show_name, "field 'mBtnShowName'", Button.class);
        showNameView = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
        target.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        rightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvGetGoCoin = Utils.findRequiredViewAsType(source, R.id.tv_get_go_coin, "field 'mTvGetGoCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteRankingsActivity target = this.target;
        // A second unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnShowName = null;
        target.mIvTitleRight = null;
        target.mTvGetGoCoin = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // listeners.
        showNameView.setOnClickListener(null);
        showNameView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;
    }
}
