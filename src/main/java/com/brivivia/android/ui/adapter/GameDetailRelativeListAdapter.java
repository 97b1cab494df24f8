/*
 * Shows related games as a row of square icons, each with its name and a welfare-tips line.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to newViewHolder and
 * bindViewHolder. bindViewHolder sizes the icon from itemSize, fills the texts and loads the icon.
 * It also stores the AppInfo on the row's root layout, which is where the single shared click
 * listener reads it from to open that game's detail page.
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
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BaseAdapter;

public class GameDetailRelativeListAdapter extends BaseAdapter {

    /**
     * One listener instance serves every row. It reads the AppInfo stored under the clicked view's
     * own id, which matches the key used when binding, and opens the detail page by app id and
     * name.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppInfo appInfo = (AppInfo) view.getTag(view.getId());
            ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
        }
    };

    /**
     * Fits four square icons and five 10dp gaps into the screen width. For example, a 1080 px wide
     * screen at 3x density gives a 30 px gap, so (1080 - 150) / 4 = 232 px per side. It is
     * computed once, when the adapter is created.
     */
    private int itemSize = (AppUtils.getScreenSize()[0] - (AppUtils.dipToPx(10.0F) * 5)) / 4;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_welfare_tips)
        TextView mTvWelfareTips;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.ll_rootview)
        RelativeLayout mLlRootview;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast assumes every holder came from newViewHolder in this adapter.
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.app_item_relative_game, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The icon is resized on every bind and before the null check, so even a row without data
        // keeps the square size. The cast requires the icon's parent in the layout to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mIvIcon.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        holder.mIvIcon.setLayoutParams(layoutParams);

        AppInfo appInfo = (AppInfo) getItem(position);
        // When the item is null, the row keeps whatever text, image, tag and listener it was last
        // bound with.
        if (appInfo != null) {
            holder.mTvGameName.setText("" + appInfo.getAppName());
            ImageLoader.with(holder.mIvIcon.getContext())
                    .load(appInfo.getIcon())
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(holder.mIvIcon);
            holder.mTvWelfareTips.setText("" + appInfo.getSimpleFuli());
            // Keyed by the root's id so that the shared listener's view.getTag(view.getId()) finds
            // this AppInfo.
            holder.mLlRootview.setTag(holder.mLlRootview.getId(), appInfo);
            holder.mLlRootview.setOnClickListener(itemClickListener);
        }
    }
}
