/*
 * Renders comment-message rows: the sender's avatar, name and time, the reader's own comment, and
 * either a like notice or the reply text. createAppViewHolder inflates each row. bindAppViewHolder
 * reads the CommentMessage at that position from the base adapter and fills the row. Most views
 * are overwritten on each bind, so recycled rows lose their earlier values. The exceptions are the
 * type label and reply view for message types other than 1 and 2.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.common.model.CommentMessage;
import com.brivivia.android.ui.widget.ExpandTextView;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.context.SdkState;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息 - 评论消息列表适配器
 */

public class CommentMsgListAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppViewHolder((AppViewHolder) holder, position);
    }

    public void bindAppViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Each position must hold a non-null CommentMessage, because its getters are called
        // directly below.
        CommentMessage commentMessage = (CommentMessage) getItem(position);
        holder.mIvUserhead.setOval(true);
        ImageLoader.with(ThisApplication.getAppContext())
                .asBitmap()
                .load(commentMessage.getIcon())
                .placeholder(R.drawable.app_ic_head_default)
                .error(R.drawable.app_ic_head_default)
                .dontAnimate()
                .into(holder.mIvUserhead);
        holder.mTvTitle.setText(commentMessage.getUserName());
        // createTime is in seconds and is multiplied by 1000L to get Date's milliseconds. The long
        // literal keeps that product in long arithmetic. A new SimpleDateFormat is built on each
        // bind, using the default locale and time zone.
        holder.mTvTime.setText(new SimpleDateFormat("yyyy MM.dd HH:mm").format(
                new Date(commentMessage.getCreateTime() * 1000L)));

        CommentInfo commentInfo = commentMessage.getMyCommentInfo();
        if (commentInfo != null) {
            // The content is parsed as HTML together with the bold prefix, so markup inside it is
            // rendered rather than shown. With no own comment, the view is cleared.
            holder.mTvMyComment.setText(Html.fromHtml("<b>我：</b>" + commentInfo.getContent()));
        } else {
            holder.mTvMyComment.setText("");
        }

        // Type 2 hides the reply view, and type 1 shows it and fills it. Any other type leaves
        // mTvType and mTvComment as this recycled view's previous bind set them.
        if (commentMessage.getType() == 2) {
            holder.mTvType.setText("赞了我");
            holder.mTvComment.setVisibility(View.GONE);
        } else if (commentMessage.getType() == 1) {
            holder.mTvType.setText("回复了我");
            holder.mTvComment.setVisibility(View.VISIBLE);
            // commentInfo is reused here for the replied-to comment. If that comment is null, the
            // reply view stays visible with whatever text it already had.
            commentInfo = commentMessage.getCommentInfo();
            if (commentInfo != null) {
                // Passes the 5-line limit and mTvShowAll to the expandable view before its new
                // text is set.
                holder.mTvComment.setExpandableViews(5, holder.mTvShowAll, null);
                holder.mTvComment.setText(commentInfo.getContent());
            }
        }
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        // Inflates through SdkState's application context rather than the parent's, so theme
        // attributes resolve against that context, not the hosting activity.
        return new AppViewHolder(LayoutInflater.from(SdkState.getAppContext())
                .inflate(R.layout.app_item_comment_msg, parent, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_userhead)
        RoundedImageView mIvUserhead;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_comment)
        ExpandTextView mTvComment;
        @BindView(R.id.tv_show_all)
        TextView mTvShowAll;
        @BindView(R.id.tv_my_comment)
        TextView mTvMyComment;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

}
