/*
 * Shows a recharge leaderboard, one UserInfo per row. bindItem marks the first three positions
 * with medal drawables and numbers the rest. It then fills the name and amount, and sets a VIP
 * badge chosen by AppUtils.getBackgroundRes. Rows are inflated by newViewHolder and their views
 * bound by ButterKnife, while the items come from BaseAdapter.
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
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.util.AppUtils;

public class RechargeRankingsListAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChildViewHolder) holder, position);
    }

    public void bindItem(ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        UserInfo data = (UserInfo) getItem(position);

        // Cleared first because a recycled holder may still show a number from a lower row; only
        // the default case writes a new one.
        holder.mTvRanking.setText("");

        // Rank follows list position, not any field of the item, so items must already be in rank
        // order. Positions 0 to 2 get medals, and position 3 shows "4".
        switch (position) {
            case 0:
                holder.mTvRanking.setBackgroundResource(R.drawable.app_ic_first);
                break;
            case 1:
                holder.mTvRanking.setBackgroundResource(R.drawable.app_ic_second);
                break;
            case 2:
                holder.mTvRanking.setBackgroundResource(R.drawable.app_ic_third);
                break;
            default:
                // The transparent colour replaces any medal left on a holder that last showed a
                // top-three row.
                holder.mTvRanking.setBackgroundResource(R.color.common_transparent);
                holder.mTvRanking.setText((position + 1) + "");
                break;
        }

        // The ranking is drawn even for a null item, and the other three views then keep their
        // previous content.
        if (data != null) {
            holder.mTvRechargeSum.setText(data.getMoney() + "");
            holder.mTvUsername.setText(data.getUserName() + "");
            holder.mIvVipGrade.setImageResource(AppUtils.getBackgroundRes(data.getVip()));
        }
    }

    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_recharge_rankings, parent, false));
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ranking)
        TextView mTvRanking;

        @BindView(R.id.tv_username)
        TextView mTvUsername;

        @BindView(R.id.tv_recharge_sum)
        TextView mTvRechargeSum;

        @BindView(R.id.iv_vip_grade)
        ImageView mIvVipGrade;

        ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
