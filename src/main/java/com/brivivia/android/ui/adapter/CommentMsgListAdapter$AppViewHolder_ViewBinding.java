/*
 * Finds the seven views of a comment-message row by id, checks each has the expected type, and
 * assigns them to the holder's fields. unbind nulls all seven and drops the holder reference.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.ExpandTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentMsgListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private CommentMsgListAdapter.AppViewHolder target;

    public CommentMsgListAdapter$AppViewHolder_ViewBinding(CommentMsgListAdapter.AppViewHolder appViewHolder, View view) {
        this.target = appViewHolder;
        // The avatar must be a RoundedImageView, because the adapter calls setOval on it during
        // every bind.
        appViewHolder.mIvUserhead = Utils.findRequiredViewAsType(view, R.id.iv_userhead, "field 'mIvUserhead'", RoundedImageView.class);
        appViewHolder.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        appViewHolder.mTvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'mTvType'", TextView.class);
        appViewHolder.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // tv_comment is looked up as ExpandTextView, so the layout must use that class there or
        // the typed lookup fails.
        appViewHolder.mTvComment = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'mTvComment'", ExpandTextView.class);
        appViewHolder.mTvShowAll = Utils.findRequiredViewAsType(view, R.id.tv_show_all, "field 'mTvShowAll'", TextView.class);
        appViewHolder.mTvMyComment = Utils.findRequiredViewAsType(view, R.id.tv_my_comment, "field 'mTvMyComment'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentMsgListAdapter.AppViewHolder appViewHolder = this.target;
        // The first unbind nulls target, so calling it again throws here instead of clearing the
        // fields twice.
        if (appViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        appViewHolder.mIvUserhead = null;
        appViewHolder.mTvTitle = null;
        appViewHolder.mTvType = null;
        appViewHolder.mTvTime = null;
        appViewHolder.mTvComment = null;
        appViewHolder.mTvShowAll = null;
        appViewHolder.mTvMyComment = null;
    }
}
