/*
 * Lists past orders as rows with a header and a detail section that expands on tap. bindOrder
 * fills the texts from an OrderInfo and tags the header with its holder. The shared expandListener
 * reads that tag and toggles the detail section and the arrow for that row.
 */
package com.brivivia.sdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.OrderInfo;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 功能：订单 Adapter
 */
public class OrderAdapter extends BaseAdapter
{
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createOrderHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindOrder((OrderViewHolder) holder, position);
    }

    /**
     * All text fields are reset on each bind, but detailView visibility and the arrow image are
     * not. A reused holder therefore keeps whatever expanded or collapsed state it last had.
     */
    public void bindOrder(OrderViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        OrderInfo item = (OrderInfo) getItem(position);
        holder.titleView.setText(item.getTimeString());
        // Appending to "" yields a String. If getMoney returns a number, passing it bare to
        // setText would be read as a string resource id.
        holder.amountView.setText("" + item.getMoney());
        holder.validityView.setText(item.getPayTypeDesc());
        holder.ruleView.setText(item.getTargetDesc());
        holder.statusView.setText(item.getTip());
        // For order id 123, this shows 订单号：123.
        holder.orderNoView.setText("订单号：" + item.getOrderId());
        holder.root.setTag(holder);
        // Each bind registers the same listener instance; only the tag differs from row to row.
        holder.root.setOnClickListener(expandListener);
    }

    /**
     * Decides from the detail section's current visibility: VISIBLE collapses it and shows the
     * down arrow, and any other value expands it and shows the up arrow.
     */
    View.OnClickListener expandListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            OrderViewHolder viewHolder = (OrderViewHolder) v.getTag();
            if (viewHolder.detailView.getVisibility() == View.VISIBLE)
            {
                viewHolder.detailView.setVisibility(View.GONE);
                viewHolder.arrowView
                        .setImageResource(ResourceIds.DrawableIds.ppx_ic_arrow_down);
            }
            else
            {
                viewHolder.detailView.setVisibility(View.VISIBLE);
                viewHolder.arrowView
                        .setImageResource(ResourceIds.DrawableIds.ppx_ic_arrow_up);
            }
        }
    };

    /**
     * Inflates the order row with the application context and attachToRoot false, so RecyclerView
     * adds the view to parent itself.
     */
    public OrderViewHolder createOrderHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(SdkState.getAppContext()).inflate(
                ResourceIds.LayoutIds.ppx_item_charge_history, parent, false);
        OrderViewHolder viewHolder = new OrderViewHolder(v);
        return viewHolder;
    }

    /**
     * Finds the row's views once, in the constructor. The casts require the layout's header to be
     * a RelativeLayout and the detail section to be a LinearLayout; otherwise they throw
     * ClassCastException.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder
    {
        private RelativeLayout root;
        private TextView titleView;
        private TextView amountView;
        private TextView validityView;
        private TextView ruleView;
        private ImageView arrowView;
        private LinearLayout detailView;
        private TextView statusView;
        private TextView orderNoView;

        OrderViewHolder(View itemView)
        {
            super(itemView);

            root = (RelativeLayout) itemView
                    .findViewById(ResourceIds.IdIds.ppx_layout_title);
            titleView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_charge_time);
            amountView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_money);
            validityView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_pay_type);
            ruleView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_target);
            arrowView = (ImageView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_iv_arrow);
            detailView = (LinearLayout) itemView
                    .findViewById(ResourceIds.IdIds.ppx_layout_detail);
            statusView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_tip);
            orderNoView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_order);
        }
    }
}
