/*
 * Lists AppSummary items for a search of listed games. Each row shows an icon loaded through
 * ImageLoader plus a name, a type name and a description. onCreateViewHolder and onBindViewHolder
 * forward to createAppViewHolder and bindView, which do the real work, and the holder gets its
 * views through ButterKnife.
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
import com.brivivia.android.common.model.AppSummary;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.util.ResourceIds;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 查询上架游戏
 */
public class SearchSaleAppAdapter extends BaseAdapter{

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindView((AppViewHolder) viewHolder, position);
    }

    public void bindView(AppViewHolder appViewHolder, int position) {
        super.onBindViewHolder(appViewHolder, position);

        // The item is used without a null check, so a null entry at this position throws on the
        // first getter.
        AppSummary appSummary = (AppSummary) getItem(position);

        // Icons load with the row's own context and the DATA disk-cache strategy. The default-icon
        // placeholder shows until the image is ready, and the image is set without animation.
        ImageLoader.with(appViewHolder.itemView.getContext()).load(appSummary.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(ResourceIds.DrawableIds.ppx_img_default_icon)
                .dontAnimate().into(appViewHolder.ivIcon);

        // The values go straight to setText, so a null name, type or description leaves that view
        // empty rather than showing null.
        appViewHolder.tvAppName.setText(appSummary.getAppName());
        appViewHolder.tvClassName.setText(appSummary.getAppTypeName());
        appViewHolder.tvDesc.setText(appSummary.getDesc());
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_sale_app, parent, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
