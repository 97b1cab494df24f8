/*
 * Shows a game's server openings as a vertical timeline of dot, time and name. onCreateViewHolder
 * and onBindViewHolder pass the work to newViewHolder and bindView. newViewHolder stores the
 * parent's context in a field that bindView later uses to look up colors, so a holder must be
 * created before any bind. Rows whose time text contains the word for today get an orange dot and
 * the common_w4 color; all other rows get a gray dot and common_w2.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.model.ServerInfo;
import com.brivivia.framework.base.BaseAdapter;

public class GameDetailOpenServerAdapter extends BaseAdapter {

    /**
     * Set only by newViewHolder, and read by bindView for color resources.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ChildViewHolder) holder, position);
    }

    public void bindView(final ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ServerInfo serverInfo = (ServerInfo) getItem(position);
        if (serverInfo != null) {

            holder.mTvTime.setText(serverInfo.getServerTimeString() + "");
            holder.mTvName.setText(serverInfo.getServerName() + "");

            // The line above the first row and the line below the last row are made INVISIBLE
            // rather than GONE, so they still take up their space. With a single item, both lines
            // are hidden.
            holder.mViewDividerTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.mViewDividerBottom.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            // The isEmpty check keeps contains from running on null. For example, a time text
            // containing the word for today sets flag to true.
            boolean flag = !TextUtils.isEmpty(serverInfo.getServerTimeString()) && serverInfo.getServerTimeString().contains("今天");

            holder.mIvPoint.setImageResource(flag ? R.drawable.app_bg_circle_orange : R.drawable.app_bg_circle_gray);

            holder.mTvTime.setTextColor(context.getResources().getColor(flag ? R.color.common_w4 : R.color.common_w2));
            holder.mTvName.setTextColor(context.getResources().getColor(flag ? R.color.common_w4 : R.color.common_w2));

        }
    }

    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_gamedetail_open_server, parent, false));
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.view_divider_top)
        View mViewDividerTop;
        @BindView(R.id.iv_point)
        ImageView mIvPoint;
        @BindView(R.id.view_divider_bottom)
        View mViewDividerBottom;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
