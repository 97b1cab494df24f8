/*
 * Lists rebate apps with an icon, name, two tag rows, class name, intro and an action button for
 * each AppInfo. onCreateViewHolder inflates app_item_home_app_info via createAppViewHolder.
 * onBindViewHolder hands each holder to bindAppViewHolder, which reads the AppInfo at that
 * position from the base adapter and fills the row.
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
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Binds rows the same way as CommonAppDownloadAdapter but inflates app_item_home_app_info. It
 * neither overrides getKey nor resets the intro's visibility.
 */
public class CommonAppRebateAdapter extends BaseAdapter {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createAppViewHolder(viewGroup, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppViewHolder((AppViewHolder) holder, position);
    }

    public void bindAppViewHolder(AppViewHolder holder, int position) {
        // The base adapter's binding runs before this row is filled.
        super.onBindViewHolder(holder, position);
        // The cast requires every item to be an AppInfo. A null item skips the whole fill, leaving
        // a recycled row's old content in place.
        AppInfo appInfo = (AppInfo) getItem(position);
        if (appInfo != null) {
            // Icon loads keep the fetched source data in the disk cache and show the default icon
            // until the image arrives.
            ImageLoader.with(ThisApplication.getAppContext())
                    .load(appInfo.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(holder.mIvAppIcon);
            // The row is tagged with the uuid, while the button below gets the full AppInfo as its
            // tag.
            holder.itemView.setTag(appInfo.getUuid());
            holder.mTvAppName.setText(appInfo.getAppName());
            holder.mTagInfosLayout.setTags(appInfo.getTags());
            // Prefixing with "" turns a null class name into the text "null".
            holder.mTvGameClassName.setText("" + appInfo.getClassName());
            holder.mTagsLayout.setTags(appInfo.getRatioTips());
            // There is no concatenation here, so a null description reaches setText as null rather
            // than as the text "null".
            holder.mTvAppIntro.setText(appInfo.getSimpleDesc());
            holder.mBtnMagic.setTag(appInfo);
            // refreshState is called only after the button's tag has been replaced with this row's
            // AppInfo.
            holder.mBtnMagic.refreshState();
        }

    }

    public AppViewHolder createAppViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context and attachToRoot false, leaving attachment to the
        // RecyclerView.
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.app_item_home_app_info, viewGroup, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;
        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;
        @BindView(R.id.tv_app_name)
        TextView mTvAppName;
        @BindView(R.id.taginfos_layout)
        TagInfosLayout mTagInfosLayout;
        @BindView(R.id.tv_game_class_name)
        TextView mTvGameClassName;
        @BindView(R.id.tags_layout)
        TagsLayout mTagsLayout;
        @BindView(R.id.tv_app_intro)
        TextView mTvAppIntro;
        @BindView(R.id.view_divider)
        View mViewDivider;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
