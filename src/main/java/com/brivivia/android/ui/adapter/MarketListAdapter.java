/*
 * Shows GoodsInfo rows in a RecyclerView. Each holder is inflated from the goods layout and then
 * filled by bindItem. bindItem loads the app icon and banner images; sets the title, time, current
 * price, old price and app name; and shows a platform icon for each platform id the item lists.
 */
package com.brivivia.android.ui.adapter;

import android.graphics.Paint;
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
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MarketListAdapter extends BaseAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder) holder, position);
    }

    public void bindItem(AppViewHolder holder, int position) {
        // BaseAdapter's own binding runs first. After that, every field of the possibly recycled
        // holder is overwritten from the item at this position.
        super.onBindViewHolder(holder, position);

        GoodsInfo appInfo = (GoodsInfo) getItem(position);
        // Both images are loaded with the banner's context and cache their original source data on
        // disk. The default icon shows until each download finishes.
        ImageLoader.with(holder.mIvBanner.getContext())
                .load(appInfo.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_img_default_icon)
                .into(holder.mIvAppIcon);

        ImageLoader.with(holder.mIvBanner.getContext())
                .load(appInfo.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_img_default_icon)
                .into(holder.mIvBanner);

        holder.mTvTitle.setText(appInfo.getGoodsTitle());
        // The goods time is in seconds. Multiplying by the long 1000L keeps the millisecond value
        // out of int range limits; for example, 1,500,000,000 s becomes 1,500,000,000,000 ms.
        holder.mTvTime.setText(AppUtils.formatTime(appInfo.getGoodsTime() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.mTvMoney.setText("¥" + appInfo.getGoodsMoney());
        holder.mTvAppName.setText(appInfo.getAppName());
        holder.mTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        holder.mTvPriceOld.setText("￥" + appInfo.getTotalPay());

        int[] ps = appInfo.getPlatformIds();
        if (ps != null && ps.length != 0) {
            holder.mLayoutPlatforms.setVisibility(View.VISIBLE);
            // Both icons are hidden before the loop because a recycled holder may still show icons
            // from an earlier item. Ids other than 1 and 3 are ignored. So [1, 3] shows both
            // icons, while [2] shows the platform row with neither icon.
            holder.mIvAndroid.setVisibility(View.GONE);
            holder.mIvIos.setVisibility(View.GONE);
            for (int platform : ps) {
                switch (platform) {
                    case 1: //安卓
                        holder.mIvAndroid.setVisibility(View.VISIBLE);
                        break;

                    case 3: //苹果
                        holder.mIvIos.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // A null or empty platform list hides the whole platform row, including both icons.
            holder.mLayoutPlatforms.setVisibility(View.GONE);
        }
    }


    public AppViewHolder newViewHolder(ViewGroup parent, int viewType) {
        AppViewHolder holder = new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_goods_list, parent, false));
        return holder;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;

        @BindView(R.id.tv_app_name)
        TextView mTvAppName;

        @BindView(R.id.tv_price_old)
        TextView mTvPriceOld;

        @BindView(R.id.tv_money)
        TextView mTvMoney;

        @BindView(R.id.iv_banner)
        ImageView mIvBanner;

        @BindView(R.id.tv_title)
        TextView mTvTitle;


        @BindView(R.id.layout_platforms)
        View mLayoutPlatforms;

        @BindView(R.id.iv_android)
        ImageView mIvAndroid;

        @BindView(R.id.iv_ios)
        ImageView mIvIos;


        @BindView(R.id.tv_time)
        TextView mTvTime;


        AppViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through MarketListAdapter$AppViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
