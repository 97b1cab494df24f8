/*
 * Binds the four bottom-bar views of StrategyDetailActivity by id, assigns its fields and forwards
 * their clicks to its onClick; unbind reverses all of this.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class StrategyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private StrategyDetailActivity target;

    /**
     * The found views are kept so unbind can detach their listeners after the activity's fields
     * are cleared.
     */
    private View commentView;
    private View favorView;
    private View praiseView;
    private View shareView;

    public StrategyDetailActivity_ViewBinding(StrategyDetailActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from the layout, using this description in
        // the message; castView then checks the view type.
        View comment = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
        target.mTvComment = Utils.castView(comment, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        commentView = comment;
        // The debouncing listener drops rapid repeat taps before forwarding to the activity's
        // single onClick.
        comment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View favor = Utils.findRequiredView(source, R.id.btn_favor, "field 'mBtnFavor' and method 'onClick'");
        target.mBtnFavor = Utils.castView(favor, R.id.btn_favor, "field 'mBtnFavor'", Button.class);
        favorView = favor;
        favor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View praise = Utils.findRequiredView(source, R.id.btn_praise, "field 'mBtnPraise' and method 'onClick'");
        target.mBtnPraise = Utils.castView(praise, R.id.btn_praise, "field 'mBtnPraise'", Button.class);
        praiseView = praise;
        praise.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View share = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClick'");
        target.mBtnShare = Utils.castView(share, R.id.btn_share, "field 'mBtnShare'", Button.class);
        shareView = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Calling this twice throws. It clears the activity fields first, then removes and forgets
     * each listener.
     */
    @Override
    public void unbind() {
        StrategyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvComment = null;
        target.mBtnFavor = null;
        target.mBtnPraise = null;
        target.mBtnShare = null;

        commentView.setOnClickListener(null);
        commentView = null;
        favorView.setOnClickListener(null);
        favorView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
