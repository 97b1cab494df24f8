/*
 * Fills points-mall rows with an item's image, title and points price, and routes taps on the
 * exchange button to the row itself. onCreateViewHolder inflates a row through newViewHolder.
 * onBindViewHolder casts the holder and fills it in bindItem from the PointsRecord at that
 * position.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.PointsRecord;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 积分商城
 */
public class IntegralMallListAdapter extends BaseAdapter {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChildViewHolder) holder, position);
    }

    public void bindItem(ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PointsRecord pointsRecord = (PointsRecord) getItem(position);
        if (pointsRecord == null) {
            return;
        }

        // The price gets a points suffix; for example an integral count of 500 shows as 500积分.
        holder.mTvIntegralNums.setText(pointsRecord.getIntegralNums() + "积分");
        holder.mTvTitle.setText(pointsRecord.getTitle() + "");
        // DiskCacheStrategy.DATA keeps the fetched image data on disk, and the placeholder shows
        // until the image arrives.
        ImageLoader.with(holder.mIvIcon.getContext()).load(pointsRecord.getImgUrl()) .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);



        holder.mTvExchange.setTag(position);
        // A new listener is made on each bind and captures this holder, so it targets the row
        // currently shown in this holder.
        holder.mTvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs whatever click listener the root view holds, so tapping the
                // exchange button acts like tapping the whole row.
                holder.mLayoutRootView.performClick();
            }
        });
    }


    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        ChildViewHolder holder = new ChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_integral_mall, parent, false));
        return holder;
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_root_view)
        View mLayoutRootView;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_integral_nums)
        TextView mTvIntegralNums;
        @BindView(R.id.tv_exchange)
        TextView mTvExchange;

        ChildViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
