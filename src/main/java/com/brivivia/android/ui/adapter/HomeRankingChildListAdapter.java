/*
 * Fills the rows of the home ranking list. Positions 0 to 2 show a medal image and a colored icon
 * background, and later positions show a 1-based rank number on a transparent background. The rank
 * visuals depend only on position and are applied even when the item is null. Item data then fills
 * the name and icon, and the MagicButton receives the whole AppInfo as its tag before refreshState
 * is called.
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
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseAdapter;

public class HomeRankingChildListAdapter extends BaseAdapter {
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

        // The image and the text are exact complements. Position 0 shows the first-place image,
        // while position 3 hides the image and shows the text "4".
        holder.mIvSort.setVisibility(position <= 2 ? View.VISIBLE : View.GONE);
        holder.mTvSort.setVisibility(position <= 2 ? View.GONE : View.VISIBLE);
        // The 1-based rank text is set on every bind, even for the top three rows where it is
        // hidden.
        holder.mTvSort.setText((position + 1) + "");
        switch (position) {
            case 0:
                holder.mIvIcon.setBackgroundResource(R.drawable.app_bg_ranking_first);
                holder.mIvSort.setImageResource(R.drawable.app_ic_ranking_first);
                break;
            case 1:
                holder.mIvIcon.setBackgroundResource(R.drawable.app_bg_ranking_second);
                holder.mIvSort.setImageResource(R.drawable.app_ic_ranking_second);
                break;
            case 2:
                holder.mIvIcon.setBackgroundResource(R.drawable.app_bg_ranking_third);
                holder.mIvSort.setImageResource(R.drawable.app_ic_ranking_third);
                break;
            // Only the background is reset here; mIvSort keeps its last image, but it is hidden
            // for these positions.
            default:
                holder.mIvIcon.setBackgroundResource(R.color.common_transparent);
        }
        // A null item skips only the data fields, so the name and icon keep whatever the recycled
        // holder last showed.
        if (appInfo != null) {
            holder.mTvGameName.setText(appInfo.getAppName() + "");
            ImageLoader.with(holder.mIvIcon.getContext()).load(appInfo.getIcon())
                    .placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);

            // The tag is replaced with this row's AppInfo on every bind, and refreshState runs
            // right after it.
            holder.mBtnMagic.setTag(appInfo);
            holder.mBtnMagic.refreshState();
        }
    }

    public ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with attachToRoot false, leaving RecyclerView to attach the item
        // view.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_home_ranking_child, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_sort)
        ImageView mIvSort;
        @BindView(R.id.tv_sort)
        TextView mTvSort;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
