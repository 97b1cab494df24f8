/*
 * Shows an invite ranking where the first three places carry medal images and later places show
 * their number. onCreateViewHolder inflates a row via newViewHolder, and onBindViewHolder casts it
 * and calls bindItem. bindItem draws the rank from the position, and the name, coin and total from
 * the UserCoinInfo at that position.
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
import com.brivivia.android.common.model.UserCoinInfo;
import com.brivivia.framework.base.BaseAdapter;

public class InviteRankingsListAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChildViewHolder) holder, position);
    }

    public void bindItem(ChildViewHolder childViewHolder, int position) {
        super.onBindViewHolder(childViewHolder, position);
        UserCoinInfo mUserCoinInfo = (UserCoinInfo) getItem(position);

        // The rank text is cleared first because a recycled holder may still show a number from a
        // lower row, and the top three rely on it being blank.
        childViewHolder.mTvRanking.setText("");
        // The rank comes from the position alone; for example position 4 falls to default and
        // shows 5.
        switch (position) {
            case 0:
                childViewHolder.mTvRanking.setBackgroundResource(R.drawable.app_ic_first);
                break;
            case 1:
                childViewHolder.mTvRanking.setBackgroundResource(R.drawable.app_ic_second);
                break;
            case 2:
                childViewHolder.mTvRanking.setBackgroundResource(R.drawable.app_ic_third);
                break;
            default:
                // A transparent background removes any medal left from a top-three row this holder
                // showed before.
                childViewHolder.mTvRanking.setBackgroundResource(R.color.common_transparent);
                childViewHolder.mTvRanking.setText((position + 1) + "");
                break;
        }


        // The rank is already set at this point, so even a row with no data shows its place.
        if (mUserCoinInfo == null) {
            return;
        }

        childViewHolder.mTvRechargeSum.setText(mUserCoinInfo.getCoin() + "");
        childViewHolder.mTvUsername.setText(mUserCoinInfo.getShowName() + "");
        childViewHolder.mTvInviteCount.setText(mUserCoinInfo.getTotal() + "");
    }

    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        ChildViewHolder childViewHolder = new ChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_invite_rankings, parent, false));
        return childViewHolder;
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ranking)
        TextView mTvRanking;
        @BindView(R.id.tv_username)
        TextView mTvUsername;
        @BindView(R.id.tv_recharge_sum)
        TextView mTvRechargeSum;
        @BindView(R.id.tv_invite_count)
        TextView mTvInviteCount;

        ChildViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
