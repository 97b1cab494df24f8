/*
 * Lists AccountInfo sub-accounts. Each title starts with a position label and ends with the
 * nickname. Status 1 gives an active look: arrow shown, "进入游戏", the normal text color and a
 * selector background. Status 2 shows "小号出售中", and other statuses show empty text. Every status
 * other than 1 hides the arrow, uses the secondary color and gets the disabled background. The
 * last row hides its divider.
 */
package com.brivivia.sdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.model.AccountInfo;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 小号列表
 */
public class SubAccountListAdapter extends BaseAdapter {
    /**
     * Twenty labels, one for each of positions 0 to 19.
     */
    private String[] labels = new String[]{"①", "②", "③", "④", "⑤", "⑥", "⑦", "⑧", "⑨", "⑩", "⑪", "⑫", "⑬", "⑭", "⑮", "⑯", "⑰", "⑱", "⑲", "⑳"};

    public SubAccountListAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubAccountViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSubAccountViewHolder((SubAccountViewHolder) holder, position);
    }

    public void bindSubAccountViewHolder(SubAccountViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        AccountInfo info = (AccountInfo) getItem(position);
        // Positions past the label array fall back to the plain number: position 0 gives "小号①："
        // and the nickname, position 20 gives 21 > 20, so "小号21：".
        holder.titleView.setText("小号" + (position + 1 > labels.length ? position + 1 : labels[position]) + "：" + info.getNickname());

        // Only the last row hides its divider; this is set on every bind because holders are
        // recycled.
        holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the arrow's space in the layout, so the text does not shift between
        // active and inactive rows.
        holder.arrowView.setVisibility(info.getStatus() == 1 ?
                View.VISIBLE : View.INVISIBLE);
        holder.statusView.setText(info.getStatus() == 1 ?
                "进入游戏" : (info.getStatus() == 2 ? "小号出售中" : ""));
        holder.statusView.setTextColor(holder.statusView.getContext().getResources().getColor(
                info.getStatus() == 1 ?
                        ResourceIds.ColorIds.ppx_text_normal : ResourceIds.ColorIds.ppx_text_secondary));

        // The disabled case passes a color resource id; setBackgroundResource accepts color
        // resources as well as drawables.
        holder.rootView.setBackgroundResource(info.getStatus() == 1 ?
                ResourceIds.DrawableIds.ppx_selector_item_bg : ResourceIds.ColorIds.ppx_item_bg_disabled);
    }

    public SubAccountViewHolder createSubAccountViewHolder(ViewGroup parent, int viewType) {
        return new SubAccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.ppx_item_sub_account, parent, false));
    }

    public class SubAccountViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleView;
        private TextView statusView;
        private View divider;
        private ImageView arrowView;

        SubAccountViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(ResourceIds.IdIds.ppx_layout_item);
            titleView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_sub_account);
            statusView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_status);
            divider = itemView.findViewById(ResourceIds.IdIds.ppx_view_line);
            arrowView = (ImageView) itemView.findViewById(ResourceIds.IdIds.ppx_iv_arrow_right);
        }
    }
}
