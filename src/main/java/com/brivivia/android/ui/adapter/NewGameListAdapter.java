/*
 * Shows AppInfo rows in a RecyclerView, grouped under day headings. bindItem fills a row from its
 * item, then compares the item's open day with the previous item's to decide whether to show the
 * heading. Divider visibility follows from that heading choice and from whether the row is first.
 * Each row's MagicButton gets the AppInfo as its tag and is refreshed on every bind.
 */
package com.brivivia.android.ui.adapter;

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
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewGameListAdapter extends BaseAdapter {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder) holder, position);
    }

    public void bindItem(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        AppInfo appInfo = (AppInfo) getItem(position);
        if (appInfo != null) {
            // The icon request uses the application context, so Glide ties it to the application
            // lifecycle rather than to the screen showing the row. The original data is cached on
            // disk, and the default icon shows until the load finishes.
            ImageLoader.with(ThisApplication.getAppContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvAppIcon);
            // The item view's tag is replaced with this item's uuid on every bind.
            holder.itemView.setTag(appInfo.getUuid());

            holder.mTvAppName.setText(appInfo.getAppName());
            holder.mTagInfosLayout.setTags(appInfo.getTags());
            holder.mTvGameClassName.setText("" + appInfo.getClassName());
            holder.mTagsLayout.setTags(appInfo.getRatioTips());
            holder.mTvAppIntro.setText(appInfo.getSimpleDesc());

            holder.mBtnMagic.setTag(appInfo);
            holder.mBtnMagic.refreshState();

            //与上一项日期不同时显示日期标题
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            // Open times are in seconds and are scaled to milliseconds as a long. Formatting uses
            // the device's default time zone, and only month and day are compared, so the year
            // plays no part.
            String curDate = sdf.format(new Date(appInfo.getOpenTime() * 1000L));
            String preDate = null;
            // The first row has no previous item, so preDate stays null and the heading is always
            // shown there. For example, if rows 0 and 1 fall on the same day and row 2 on a later
            // one, headings show on rows 0 and 2 only.
            if (position > 0) {
                AppInfo preInfo = (AppInfo) getItem(position - 1);
                preDate = sdf.format(new Date(preInfo.getOpenTime() * 1000L));
            }
            boolean showTitle = !TextUtils.equals(curDate, preDate);
            if (!showTitle) {
                holder.mTvTime.setVisibility(View.GONE);
            } else {
                holder.mTvTime.setVisibility(View.VISIBLE);
                holder.mTvTime.setText(curDate);
            }
            // Traced from the heading choice: row 0 hides both the long and short dividers. A
            // later row with a heading shows only the long divider. A row without a heading shows
            // only the short one. The plain divider is always hidden.
            holder.mViewDivider.setVisibility(View.GONE);
            holder.mViewDividerLong.setVisibility(position == 0 ? View.GONE : holder.mTvTime.getVisibility());
            holder.mViewDividerShort.setVisibility(holder.mTvTime.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }


    public AppViewHolder newViewHolder(ViewGroup parent, int viewType) {
        AppViewHolder holder = new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_new_game, parent, false));
        return holder;
    }

    //新游开测列表中每一个App
    public class AppViewHolder extends RecyclerView.ViewHolder {

        //间隔
        @BindView(R.id.view_divider_short)
        View mViewDividerShort;

        @BindView(R.id.view_divider_long)
        View mViewDividerLong;

        @BindView(R.id.tv_time)
        TextView mTvTime;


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
            // Fills the @BindView fields through NewGameListAdapter$AppViewHolder_ViewBinding. The
            // returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
