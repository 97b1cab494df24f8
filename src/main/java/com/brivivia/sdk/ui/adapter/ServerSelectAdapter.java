/*
 * A single-choice list of VipGoods. Binding shows each item's name, time and status, and marks the
 * row at selectedPosition as selected and highlighted. Clicking a row reads its position from a
 * tag keyed by the row's view id, stores it as selectedPosition and refreshes the whole list so
 * every visible row redraws its highlight. getSelectedItem returns the goods at the stored
 * position.
 */
package com.brivivia.sdk.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.VipGoods;
import com.brivivia.sdk.common.util.ResourceIds;

public class ServerSelectAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first item is shown as selected before any click.
     */
    private int selectedPosition;

    public ServerSelectAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createServerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindServerViewHolder((ServerViewHolder) holder, position);
    }

    public void bindServerViewHolder(ServerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        VipGoods goods = (VipGoods) getItem(position);

        holder.nameView.setText(goods.getName());
        // Prefixing "" builds a String, so setText gets text even when the getter returns a
        // number.
        holder.timeView.setText("" + goods.getTime());
        holder.statusView.setText("" + goods.getStatus());

        // The tag is keyed by the row's own id, which comes from the layout resource, as keyed
        // view tags require. The click listener reads it back with the same key.
        holder.rowView.setTag(holder.rowView.getId(), position);
        holder.rowView.setOnClickListener(clickListener);
        // The selected state lets a state-list background on the row mark the chosen item.
        holder.rowView.setSelected(position == selectedPosition);

        Context context = holder.nameView.getContext();

        // The selected row uses the highlight color for all three texts. Other rows use the normal
        // color for name and status and the secondary color for time.
        holder.nameView.setTextColor(context.getResources().getColor(position == selectedPosition ? ResourceIds.ColorIds.ppx_text_highlight : ResourceIds.ColorIds.ppx_text_normal));
        holder.statusView.setTextColor(context.getResources().getColor(position == selectedPosition ? ResourceIds.ColorIds.ppx_text_highlight : ResourceIds.ColorIds.ppx_text_normal));
        holder.timeView.setTextColor(context.getResources().getColor(position == selectedPosition ? ResourceIds.ColorIds.ppx_text_highlight : ResourceIds.ColorIds.ppx_text_secondary));

    }

    /**
     * One listener is shared by all rows; the position comes from the clicked view, not from a
     * captured variable.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(v.getId());
            selectedPosition = position;
            // A full refresh is needed, because the row that lost the selection must also be
            // redrawn, not just the clicked one.
            notifyDataSetChanged();
        }
    };

    public ServerViewHolder createServerViewHolder(ViewGroup parent, int viewType) {
        return new ServerViewHolder(LayoutInflater.from(SdkState.getAppContext()).inflate(ResourceIds.LayoutIds.ppx_item_vip_options, parent, false));
    }

    public class ServerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rowView;
        private TextView nameView;
        private TextView statusView;
        private TextView timeView;

        ServerViewHolder(View itemView) {
            super(itemView);

            rowView = (LinearLayout) itemView.findViewById(ResourceIds.IdIds.ppx_layout_item);
            nameView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_name);
            statusView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_status);
            timeView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_time);
        }
    }

    /**
     * Returns null when the base adapter's getItem gives null for the stored position.
     */
    public VipGoods getSelectedItem() {
        return getItem(selectedPosition) != null ? (VipGoods) getItem(selectedPosition) : null;
    }
}
