/*
 * Ranking list rows for users. Each row shows a name, a round avatar, a rank number and up to four
 * medal icons. For rank types 3 and 4, an extra line shows total points or total sign-in days.
 * Holder views are bound by annotation when the holder is built. The context for image loading is
 * taken from the parent at that point, so a holder must be created before any row is bound.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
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
import com.brivivia.android.common.model.UserInfo;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.model.MedalInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 排行榜
 */
public class UserRankingListAdapter extends BaseAdapter {

    /**
     * Set in createHolder from the parent view; it stays null until the first holder is created.
     */
    private Context mContext;

    private int mRankType;//3:显示总积分 4:显示累计签到天数

    public UserRankingListAdapter(int rankType) {
        mRankType = rankType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChildViewHolder) holder, position);
    }

    public void bindItem(ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        UserInfo data = (UserInfo) getItem(position);
        if (data != null) {
            holder.mTvName.setText("" + data.getUserName());
            // The avatar is loaded as a bitmap with no animation. The default head image shows
            // while loading and also on failure.
            ImageLoader.with(mContext).asBitmap().load(data.getHeadUrl()).placeholder(R.drawable.app_ic_head_default).error(R.drawable.app_ic_head_default).dontAnimate().into(holder.mIvIcon);
            // The rank shown is position + 2, so the first row reads "2" and the fifth reads "6".
            holder.mTvSort.setText("" + (position + 2));
            // The medal list must be non-null, since its size drives the loop below without a
            // check.
            List<MedalInfo> list = data.getMedallist();
            ImageView iv;
            // Only the first four medals are shown, one per slot; extra medals are ignored. All
            // slots are cleared first, pending loads included, so a recycled row keeps no icons
            // from an earlier user.
            ImageLoader.with(mContext).clear(holder.mIvMedal1);
            ImageLoader.with(mContext).clear(holder.mIvMedal2);
            ImageLoader.with(mContext).clear(holder.mIvMedal3);
            ImageLoader.with(mContext).clear(holder.mIvMedal4);
            for (int i = 0; i < list.size(); i++) {
                MedalInfo info = list.get(i);
                switch (i) {
                    case 0:
                        iv = holder.mIvMedal1;
                        ImageLoader.with(mContext).load(info.getIconUrl()).into(iv);
                        break;
                    case 1:
                        iv = holder.mIvMedal2;
                        ImageLoader.with(mContext).load(info.getIconUrl()).into(iv);
                        break;
                    case 2:
                        iv = holder.mIvMedal3;
                        ImageLoader.with(mContext).load(info.getIconUrl()).into(iv);
                        break;
                    case 3:
                        iv = holder.mIvMedal4;
                        ImageLoader.with(mContext).load(info.getIconUrl()).into(iv);
                        break;
                }
            }
            // Shown only for types 3 and 4. Any other type hides the line and leaves its text
            // unchanged.
            holder.mTvOther.setVisibility( mRankType == 4 || mRankType == 3 ? View.VISIBLE : View.GONE);
            if (mRankType == 3) {
                // A score of 1200 reads as the total-points label followed by 1200.
                holder.mTvOther.setText("总积分：" + data.getScore());
            }
            if (mRankType == 4) {
                // A sign-in total of 15 reads as the sign-in label, then 15, then the day unit.
                holder.mTvOther.setText("累计签到：" + data.getSignInTotal() + "天");

            }

        }
    }

    public ChildViewHolder createHolder(ViewGroup parent, int viewType) {
        // Captures the parent's context here, and bindItem uses it for every image load.
        mContext = parent.getContext();
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_user_ranking_list, parent, false));
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sort)
        TextView mTvSort;

        @BindView(R.id.iv_icon)
        RoundedImageView mIvIcon;

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.iv_medal1)
        ImageView mIvMedal1;
        @BindView(R.id.iv_medal2)
        ImageView mIvMedal2;
        @BindView(R.id.iv_medal3)
        ImageView mIvMedal3;
        @BindView(R.id.iv_medal4)
        ImageView mIvMedal4;

        @BindView(R.id.tv_other)
        TextView mTvOther;

        ChildViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row view, and each id must exist in the row
            // layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
