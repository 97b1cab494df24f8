/*
 * Shows recommended games as rows with an icon, name and welfare tag, and opens a game's detail
 * screen when its row is tapped. RecyclerView calls onCreateViewHolder, which inflates the row
 * through newViewHolder. It then calls onBindViewHolder, which casts the holder and fills it in
 * bindItem. bindItem stores each row's AppInfo as a tag on the row's root layout, and one shared
 * click listener reads that tag back to navigate and report the click.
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
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.framework.base.BaseAdapter;

/**
 * 首页-福利-游戏推荐
 */
public class HomeWelFareRecGameListAdapter extends BaseAdapter {

    /**
     * One listener serves every row. It finds the game from the tapped view's tag, keyed by that
     * view's own id, which matches how bindItem stores it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppInfo info = (AppInfo) v.getTag(v.getId());
            ActivityNavigator.openGameDetailByName(info.getAppId(), info.getAppName());

            EventReporter.reportDataEvent("ACTION_CLICK_WELFARE_REC_GAME", info.getAppId(), info.getAppName());
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        AppInfo appInfo = (AppInfo) getItem(position);
        if (appInfo == null) {
            return;
        }

        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null to setText.
        viewHolder.mTvGameName.setText(appInfo.getAppName() + "");
        ImageLoader.with(viewHolder.mIvIcon.getContext()).load(appInfo.getIcon()).placeholder(R.drawable.app_img_default_icon).into(viewHolder.mIvIcon);

        viewHolder.mTvWelfareTips.setText(appInfo.getWelTag() + "");

        // The tag key is the root layout's own id, the same key the click listener reads with
        // v.getId().
        viewHolder.mLlRootview.setTag(viewHolder.mLlRootview.getId(), appInfo);
        viewHolder.mLlRootview.setOnClickListener(clickListener);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent supplies layout params while RecyclerView itself
        // adds the row.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_home_welfare_rec_game, parent, false));
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_welfare_tips)
        TextView mTvWelfareTips;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.ll_rootview)
        RelativeLayout mLlRootview;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
