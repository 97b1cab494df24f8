/*
 * Shows AppInfo rows for a list of games. onCreateViewHolder inflates the my-games row, and
 * onBindViewHolder casts the holder and calls bindItem. bindItem fills the name, icon, class name
 * and package size, and hands the AppInfo to the row's MagicButton.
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
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseAdapter;

/**
 * 我的游戏列表
 */
public class MyGamesListAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        @BindView(R.id.tv_game_name)
        TextView mTvGameName;

        @BindView(R.id.tv_classty)
        TextView mTvClassty;

        @BindView(R.id.tv_file_size)
        TextView mTvFileSize;

        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through MyGamesListAdapter$ViewHolder_ViewBinding.
            // Because this is an inner class, the holder also keeps a reference to its adapter.
            ButterKnife.bind(this, itemView);
        }
    }
    //绑定数据
    public void bindItem(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        AppInfo appInfo = (AppInfo) getItem(position);
        // A null item skips binding, so a recycled holder keeps showing its previous row.
        if (appInfo != null) {
            holder.mTvGameName.setText("" + appInfo.getAppName());
            ImageLoader.with(holder.mIvIcon.getContext()).load(appInfo.getIcon())
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(holder.mIvIcon);

            holder.mTvClassty.setText("" + appInfo.getClassName());
            // The package size in bytes is turned into display text by AppUtils.formatFileSize.
            holder.mTvFileSize.setText(AppUtils.formatFileSize(appInfo.getPackageBytes()));

            // On each bind, the button's tag is replaced with this row's AppInfo and then the
            // button is asked to refresh. What it shows is decided inside MagicButton.
            holder.mBtnMagic.setTag(appInfo);
            holder.mBtnMagic.refreshState();
        }
    }


    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_my_games, parent, false));
        return holder;
    }


}
