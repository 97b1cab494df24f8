/*
 * Fills the rows of the recently played H5 game list with an icon, a name and a start button. One
 * listener handles both clickable views: the start button opens the H5 URL kept as its tag, and
 * the icon opens the game's detail page. For the icon, the listener looks the item up again
 * through the position stored as a keyed tag at bind time. Holders come from createHolder, which
 * inflates app_item_home_game_h5_playing.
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
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 首页-H5游戏-最近在玩列表适配器
 */
public class HomeGameH5PlayingListAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppItem((AppViewHolder) holder, position);
    }

    public void bindAppItem(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is used without a null check, so every bound position must hold an AppInfo.
        final AppInfo appInfo = (AppInfo) getItem(position);

        ImageLoader.with(holder.mIvAppIcon.getContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvAppIcon);
        // The position is stored under the icon's own id as the tag key; setTag(int, Object) needs
        // a resource id as its key. The click handler reads it back with the same key, v.getId().
        holder.mIvAppIcon.setTag(holder.mIvAppIcon.getId(), position);
        holder.mTvGameName.setText(appInfo.getAppName() + "");
        // The icon and the start button share one listener, which tells them apart by view id.
        holder.mIvAppIcon.setOnClickListener(mOnClickListener);

        // The URL is stored with "" appended, so the tag is always a String and a missing URL
        // becomes "null".
        holder.mTvStartToPlay.setTag(appInfo.getH5Url() + "");
        holder.mTvStartToPlay.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_start_to_play:
                    ActivityNavigator.openGameWeb((String) v.getTag());
                    break;
                case R.id.iv_app_icon:
                    // Unboxes the index stored at bind time. Tapping the third row's icon gives 2,
                    // and getItem(2) returns whatever item sits at index 2 when the tap happens.
                    int position = (int) v.getTag(v.getId());
                    final AppInfo appInfo = (AppInfo) getItem(position);
                    // If no item exists at that index, the click does nothing.
                    if(appInfo != null) {
                        ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
                    }
                    break;

            }
        }
    };

    public AppViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        return new HomeGameH5PlayingListAdapter.AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_home_game_h5_playing, viewGroup, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.tv_start_to_play)
        TextView mTvStartToPlay;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
