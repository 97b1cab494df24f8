/*
 * Shows a list of AppInfo entries as a game name plus a short tips line, and opens the game's
 * detail screen when the name is tapped. One click listener instance serves all rows. bindView
 * stores each row's AppInfo on the name view under that view's id, and the listener reads it back
 * to get the app id and name.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.framework.base.BaseAdapter;

public class SearchRecommendAdapter extends BaseAdapter {

    /**
     * Relies on the tag set in bindView. A view without that tag would give a null AppInfo, and
     * the next line would then throw.
     */
    private View.OnClickListener gameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppInfo appInfo = (AppInfo) view.getTag(view.getId());
            ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecommendViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindView((ViewHolder) viewHolder, position);
    }

    public void bindView(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        // There is no null check here, so every position must hold an AppInfo. A null name or tip
        // shows as the text null because of the concatenation.
        AppInfo appInfo = (AppInfo) getItem(position);
        viewHolder.mTvGameName.setText("" + appInfo.getAppName());
        viewHolder.mTvTips.setText("" + appInfo.getSimpleFuli());

        viewHolder.mTvGameName.setTag(viewHolder.mTvGameName.getId(), appInfo);
        viewHolder.mTvGameName.setOnClickListener(gameClickListener);
    }

    public ViewHolder createRecommendViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_search_recommend_game, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.tv_tips)
        TextView mTvTips;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
