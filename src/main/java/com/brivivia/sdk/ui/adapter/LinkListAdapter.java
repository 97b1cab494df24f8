/*
 * Renders ResponseData messages. Each row has a date header, HTML content in a LinkTextView and an
 * optional action link below a divider. The action link and its divider appear only when the item
 * has an ActionObject. That object becomes the action view's tag, and the click listener given to
 * the constructor handles the click. Rows are inflated with the application context from SdkState.
 */
package com.brivivia.sdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.model.ResponseData;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.widget.LinkTextView;

public class LinkListAdapter extends BaseAdapter {

    private View.OnClickListener clickListener;


    public LinkListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLinkViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLinkViewHolder((LinkViewHolder) holder, position);
    }

    public void bindLinkViewHolder(LinkViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ResponseData data= (ResponseData) getItem(position);

        // The item's date goes into titleView, which holds the time view looked up from the
        // layout.
        holder.titleView.setText(data.getDate());

        // HTML content; an empty value clears the recycled view's previous text.
        if (!TextUtils.isEmpty(data.getContent())) {
            holder.linkView.setText(Html.fromHtml(data.getContent()));
        } else {
            holder.linkView.setText("");
        }

        // 设置跳转逻辑
        ActionObject action = data.getAction();
        // Both branches set the divider and the action view, because a recycled holder may still
        // show the state of an earlier item.
        if (action != null) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.actionView.setVisibility(View.VISIBLE);
            // The ActionObject itself is the tag, so the caller's listener reads the action
            // straight from the clicked view.
            holder.actionView.setTag(action);
            holder.actionView.setOnClickListener(clickListener);

            // Action text is also parsed as HTML; an empty value falls back to "点击查看".
            if (!TextUtils.isEmpty(data.getActionText())) {
                holder.actionView.setText(Html.fromHtml(data.getActionText()));
            } else {
                holder.actionView.setText("点击查看");
            }
        } else { // 无跳转逻辑
            holder.divider.setVisibility(View.GONE);
            holder.actionView.setVisibility(View.GONE);
        }
    }

    public LinkViewHolder createLinkViewHolder(ViewGroup parent, int viewType) {
        // This inflates with the application context instead of the RecyclerView's, so themed
        // attributes in the row layout resolve against the application theme.
        return new LinkViewHolder(LayoutInflater.from(SdkState.getAppContext()).inflate(ResourceIds.LayoutIds.ppx_item_service_msg, parent, false));
    }

    /**
     * Holds the four row views, found once per inflated row.
     */
    public class LinkViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private LinkTextView linkView;
        private View divider;
        private TextView actionView;

        LinkViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_time);
            linkView = (LinkTextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_msg);
            divider = itemView.findViewById(ResourceIds.IdIds.ppx_view_line);
            actionView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_detail);
        }
    }
}
