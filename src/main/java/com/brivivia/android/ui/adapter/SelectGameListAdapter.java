/*
 * Fills a game-picker list in which each AppInfo row gets its icon, loaded through ImageLoader,
 * and its name. The RecyclerView hooks delegate to createAppViewHolder and bindView, and
 * ButterKnife.bind sets the holder's fields in its constructor. This adapter sets no click
 * listeners on its rows.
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
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.context.SdkState;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * ============================================================================
 * 描述: Adapter - 选择游戏
 * ============================================================================
 */

public class SelectGameListAdapter extends BaseAdapter {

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

        // The result of getItem is cast and used at once, so a null or non-AppInfo item throws
        // here or on the next call.
        AppInfo appInfo = (AppInfo) getItem(position);
        // Uses the application context from ThisApplication rather than the row's context, with
        // DATA disk caching and the app default icon as the placeholder.
        ImageLoader.with(ThisApplication.getAppContext())
                .load(appInfo.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon)
                .into(appViewHolder.mIvAppIcon);
        appViewHolder.mTvAppName.setText(appInfo.getAppName());
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the context from SdkState instead of parent.getContext(), so the layout's
        // resources and theme attributes resolve against that context. parent is still passed so
        // layout params are generated, without attaching the view.
        return new AppViewHolder(LayoutInflater.from(SdkState.getAppContext()).inflate(R.layout.app_item_select_game, parent, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;
        @BindView(R.id.tv_app_name)
        TextView mTvAppName;
        @BindView(R.id.view_divider)
        View mViewDivider;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
