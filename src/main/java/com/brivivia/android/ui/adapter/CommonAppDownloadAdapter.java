/*
 * Lists downloadable apps, one AppInfo per row, with an icon, name, two tag rows, class name,
 * short description and an action button. onCreateViewHolder inflates app_item_common_app_download
 * through createAppViewHolder. onBindViewHolder then delegates to bindItem, which reads the
 * AppInfo at that position and fills the holder. getKey gives the base adapter each item's app id
 * through getAppId.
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

public class CommonAppDownloadAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createAppViewHolder(viewGroup, viewType);
    }

    /**
     * Overridable so a subclass can change the key used for items without overriding getKey.
     */
    protected String getAppId(AppInfo appInfo) {
        return appInfo.getAppId();
    }

    @Override
    protected String getKey(Object item) {
        // The cast requires every item to be an AppInfo; any other item type throws
        // ClassCastException here.
        return getAppId((AppInfo) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder) holder, position);
    }

    public void bindItem(AppViewHolder holder, int position) {
        // Runs the base adapter's binding first, then fills this row's views.
        super.onBindViewHolder(holder, position);
        AppInfo appInfo = (AppInfo) getItem(position);
        // A null item leaves every view as a previous bind left it, because nothing is reset
        // outside this block.
        if (appInfo != null) {
            // Keeps the fetched source data in the disk cache and shows the default icon until the
            // image arrives.
            ImageLoader.with(ThisApplication.getAppContext())
                    .load(appInfo.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(holder.mIvAppIcon);
            // The row view is tagged with the uuid, while the button below is tagged with the
            // whole AppInfo.
            holder.itemView.setTag(appInfo.getUuid());
            holder.mTvAppName.setText(appInfo.getAppName());
            holder.mTagInfosLayout.setTags(appInfo.getTags());
            // Appending "" turns a null class name into the text "null" instead of passing null to
            // setText.
            holder.mTvGameClassName.setText(appInfo.getClassName() + "");
            holder.mTagsLayout.setTags(appInfo.getRatioTips());

            // Visibility is reset on every bind, so a recycled row whose intro was hidden shows it
            // again.
            holder.mTvAppIntro.setVisibility(View.VISIBLE);
            holder.mTvAppIntro.setText(appInfo.getSimpleDesc() + "");

            // The button holds this row's AppInfo as its tag, and refreshState is called only
            // after the tag is replaced.
            holder.mBtnMagic.setTag(appInfo);
            holder.mBtnMagic.refreshState();
        }

    }

    public AppViewHolder createAppViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.app_item_common_app_download, viewGroup, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;
        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;
        @BindView(R.id.tv_app_name)
        TextView mTvAppName;
        @BindView(R.id.tv_sort)
        TextView mTvSort;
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
