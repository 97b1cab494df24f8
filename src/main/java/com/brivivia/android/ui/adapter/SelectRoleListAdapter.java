/*
 * Shows AltAccount roles to pick from, each row with a nickname, a total-money figure and a round
 * marker. The marker is orange for the one selected row and gray for the rest. The selection lives
 * only in selectedPosition, and bindView compares each row's position with it, so a change of
 * selection takes effect only as rows are bound again.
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
import com.brivivia.android.common.model.AltAccount;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.context.SdkState;

/**
 * ============================================================================
 * 描述: Adapter - 选择角色
 * ============================================================================
 */

public class SelectRoleListAdapter extends BaseAdapter {

    /**
     * A value of -1 means nothing is selected, because adapter positions start at 0 and no row can
     * match it.
     */
    private int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindView((AppViewHolder) viewHolder, position);
    }

    public void bindView(AppViewHolder appViewHolder, int position) {
        super.onBindViewHolder(appViewHolder, position);

        AltAccount altAccount = (AltAccount) getItem(position);
        // With selectedPosition at 2, row 2 gets the orange circle and rows 0, 1, 3 and beyond get
        // gray.
        if (position == selectedPosition) {
            appViewHolder.mViewState.setBackgroundResource(R.drawable.app_bg_circle_orange);
        } else {
            appViewHolder.mViewState.setBackgroundResource(R.drawable.app_bg_circle_gray);
        }
        appViewHolder.mTvName.setText(altAccount.getNickname());
        // Appends the currency unit to the raw amount, so 50 is shown as 50元.
        appViewHolder.mTvPayMoney.setText(altAccount.getTotalMoney() + "元");

    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(SdkState.getAppContext()).inflate(R.layout.app_item_select_role, parent, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the value and makes no notify call, so the caller must refresh the list for the
     * markers to change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_state)
        View mViewState;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_pay_money)
        TextView mTvPayMoney;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
