/*
 * Fills the rows of a child list of recommended H5 games, each with a name, an icon and a start
 * button. RecyclerView creates holders through createHolder, which inflates
 * app_item_h5_recommend_child, and binds them through bindItem. A single click listener opens the
 * H5 URL that bindItem stored on the start button.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.framework.base.BaseAdapter;

/**
 * Items are expected to be AppInfo, because bindItem casts each one it reads.
 */
public class HomeH5RecommendChildListAdapter extends BaseAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    /**
     * 绑定列表项数据
     */
    public void bindItem(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AppInfo appInfo = (AppInfo) getItem(position);
        // A null item leaves the recycled row showing its previous content.
        if (appInfo != null) {
            holder.mTvGameName.setText(appInfo.getAppName() + "");
            // No disk cache strategy is set here, unlike the game list adapters, so the loader's
            // default applies.
            ImageLoader.with(holder.mIvIcon.getContext()).load(appInfo.getIcon())
                    .placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);

            // The URL is stored as-is, without "" appended, so a null URL stays null and the
            // listener passes null on to openGameWeb.
            holder.mTvStartToPlay.setTag(appInfo.getH5Url());
            holder.mTvStartToPlay.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * The listener is shared by all rows and acts only on the start-button id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_start_to_play:
                    ActivityNavigator.openGameWeb((String) v.getTag());
                    break;
            }
        }
    };

    public ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with the parent for its layout params but left unattached, for
        // RecyclerView to add.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_h5_recommend_child, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.tv_start_to_play)
        TextView mTvStartToPlay;
        @BindView(R.id.ll_rootview)
        RelativeLayout mLlRootview;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
