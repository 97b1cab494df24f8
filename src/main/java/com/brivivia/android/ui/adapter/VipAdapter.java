/*
 * Table of VIP levels in which each row shows a level and a pay amount. Row 0 is styled as a
 * header: it gets the bold-line colour as its background and a fixed amount label instead of the
 * data's pay money. Every other row is reset to white.
 */
package com.brivivia.android.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.model.VipLevelInfo;
import com.brivivia.framework.base.BaseAdapter;

public class VipAdapter extends BaseAdapter {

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
        VipLevelInfo data = (VipLevelInfo) getItem(position);
        if (data != null) {
            holder.mTvLevel.setText("" + data.getLevel());
            // The header row still takes its level text from the data; only the amount cell
            // switches to the fixed label.
            if (position == 0) {
                holder.mTvLevel.setBackgroundColor(holder.mTvLevel.getResources().getColor(R.color.common_bold_line));
                holder.mTvPayMoney.setBackgroundColor(holder.mTvPayMoney.getResources().getColor(R.color.common_bold_line));
                holder.mTvPayMoney.setText("充值金额");
            } else {
                // Resetting to white also clears the header colour when a view that once showed
                // row 0 is reused.
                holder.mTvLevel.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.mTvPayMoney.setBackgroundColor(Color.parseColor("#ffffff"));
                // A pay money of 30 reads as "30元".
                holder.mTvPayMoney.setText(data.getPayMoney() + "元");
            }
        }
    }

    public ChildViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_vip, parent, false));
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_level)
        TextView mTvLevel;

        @BindView(R.id.tv_pay_money)
        TextView mTvPayMoney;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
