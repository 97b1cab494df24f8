/*
 * Shows NewsArticle entries as RecyclerView rows. onCreateViewHolder inflates the strategy row
 * layout into a ChildViewHolder, and onBindViewHolder casts the holder back and fills its banner
 * image, title, intro, praise count and display time from the item at that position. Both
 * overrides only delegate, so the real work sits in the public helpers newViewHolder and bindItem,
 * which callers can also use directly.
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
import com.brivivia.android.common.model.NewsArticle;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;

public class StrategyListAdapter extends BaseAdapter {

    /**
     * One formatter per adapter, reused for every row bind; the pattern gives a 24-hour
     * year-month-day hour:minute string.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banner)
        ImageView mIvBanner;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_praise_num)
        TextView mTvPraiseNum;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChildViewHolder) holder, position);
    }

    public void bindItem(ChildViewHolder holder, int position) {
        // Runs the base class binding for this position before this row's own fields are filled.
        super.onBindViewHolder(holder, position);

        // When getItem returns null, no view of the holder is touched.
        NewsArticle item = (NewsArticle) getItem(position);
        if (item != null) {
            ImageLoader.with(holder.mIvBanner.getContext()).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_preferential_activity_default_image).into(holder.mIvBanner);
            holder.mTvIntro.setText("" + item.getSimpleDesc());
            // Concatenating with an empty string hands setText a String, so a numeric count is
            // shown as text rather than being taken as a resource id.
            holder.mTvPraiseNum.setText("" + item.getPraiseNum());
            // The show time is taken as seconds and scaled to milliseconds; the long literal makes
            // the product a long, so a value like 1,500,000,000 seconds does not overflow int when
            // multiplied.
            holder.mTvTime.setText(dateFormat.format(item.getShowTime() * 1000L));
            holder.mTvTitle.setText("" + item.getTitle());
        }
    }

    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent only supplies layout params and the RecyclerView
        // adds the row itself.
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_strategy_list, parent, false));
    }
}
