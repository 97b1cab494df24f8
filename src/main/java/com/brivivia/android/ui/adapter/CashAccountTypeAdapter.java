/*
 * Lists banks as selectable account types and marks the one whose bank id matches selectedType.
 * Rows are inflated in createChildHolder and filled in bindChildHolder. setSelectedType only
 * stores the id, so the marks change on the next bind.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.model.BankInfo;
import com.brivivia.framework.base.BaseAdapter;

public class CashAccountTypeAdapter extends BaseAdapter {
    private String selectedType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindChildHolder((ChildViewHolder) viewHolder, position);
    }

    public void bindChildHolder(ChildViewHolder vh, int pos) {
        super.onBindViewHolder(vh, pos);
        BankInfo info = (BankInfo) getItem(pos);
        if (info != null) {
            vh.mTvName.setText(info.getBankName());
            // TextUtils.equals treats two nulls as equal, so with no selection set, a bank with a
            // null id shows as selected. Both branches set color and mark because holders are
            // recycled.
            if(TextUtils.equals(selectedType, info.getBankId())) {
                vh.mIvSelected.setVisibility(View.VISIBLE);
                vh.mTvName.setTextColor(vh.mTvName.getResources().getColor(R.color.common_w4));
            } else {
                vh.mTvName.setTextColor(vh.mTvName.getResources().getColor(R.color.common_w1));
                vh.mIvSelected.setVisibility(View.GONE);
            }
        }
    }

    public void setSelectedType(String selectedType) {
        // Does not notify the adapter; rows show the new selection only after the caller triggers
        // a rebind.
        this.selectedType = selectedType;
    }

    public ChildViewHolder createChildHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_bank_choose, parent, false));
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_selected)
        ImageView mIvSelected;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
