/*
 * Shows TradeRecord entries in a rebate-history row layout: the app name, the role name after a
 * fixed "角色名称：" prefix, the amount as "+" plus the money text plus "元", and the pay time. There is
 * no click handling, and rows are inflated with the application context from SdkState.
 */
package com.brivivia.sdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.TradeRecord;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 角色名称
 */

public class RoleNameAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRoleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoleViewHolder((RoleViewHolder) holder, position);
    }

    public void bindRoleViewHolder(RoleViewHolder holder, int position) {
        // Base binding runs before the four text fields are filled from the record.
        super.onBindViewHolder(holder, position);

        TradeRecord record = (TradeRecord) getItem(position);
        holder.serverView.setText(record.getAppName());
        holder.roleNameView.setText("角色名称：" + record.getRoleName());
        // The amount text is wrapped as is: a money text of "30" shows "+30元".
        holder.amountView.setText("+" + record.getMoneyText() + "元");
        holder.nameView.setText(record.getPayTimeString());
    }

    public RoleViewHolder createRoleViewHolder(ViewGroup parent, int viewType) {
        // The application context is used for inflation, so this does not depend on the parent
        // being in an Activity.
        return new RoleViewHolder(LayoutInflater.from(SdkState.getAppContext()).inflate(ResourceIds.LayoutIds.ppx_item_rebate_history_list, parent, false));
    }

    /**
     * Field names differ from the views they hold: nameView holds the charge-time view, serverView
     * the game-name view and levelView the status view.
     */
    public class RoleViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView levelView;
        private TextView serverView;
        private TextView roleNameView;
        private TextView amountView;

        RoleViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_charge_time);
            levelView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_status);
            serverView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_game_name);
            roleNameView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_role_name);
            amountView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_money);
        }
    }
}
