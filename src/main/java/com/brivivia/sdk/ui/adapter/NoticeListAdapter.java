/*
 * Shows notice rows built from ResponseData items: title, date, HTML content and an optional
 * action link below a divider. The icon on each row comes from the shared client config of
 * SdkContext, not from the item, so every row shows the same banner image, or the default icon
 * when none is set. The action link appears only when the item has an ActionObject; it carries
 * that object as a tag and is handled by the listener passed to the constructor. Rows are inflated
 * with an Activity taken from the first parent seen.
 */
package com.brivivia.sdk.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.model.BannerInfo;
import com.brivivia.sdk.common.model.ResponseData;
import com.brivivia.sdk.common.util.ImageLoader;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.widget.LinkTextView;

/**
 * 公告列表
 */
public class NoticeListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The caller's listener for the action links; it reads the ActionObject from the clicked
     * view's tag.
     */
    private View.OnClickListener clickListener;

    private ImageLoader imageLoader;

    public NoticeListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.imageLoader = new ImageLoader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNoticeViewHolder((NoticeViewHolder) holder, position);
    }

    public void bindNoticeViewHolder(NoticeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The client config is read again on each bind, so a change there shows up on rows as they
        // are rebound.
        BannerInfo banner= SdkContext.getInstance().getClientConfig();
        if (banner != null && !TextUtils.isEmpty(banner.getImageUrl())) {
            String iconUrl = banner.getImageUrl();
            imageLoader.display(holder.iconView, ResourceIds.DrawableIds.ppx_img_default_icon, ResourceIds.DrawableIds.ppx_img_default_icon, iconUrl);
        } else {
            // A null config or an empty image URL sets the default icon directly, which also
            // replaces any image a recycled row still holds.
            holder.iconView.setImageResource(ResourceIds.DrawableIds.ppx_img_default_icon);

        }

        // Item fields are read only after the icon is set; the icon does not depend on the item.
        ResponseData data= (ResponseData) getItem(position);
        holder.titleView.setText(data.getTitle());
        holder.dateView.setText(data.getDate());
        // Content is parsed as HTML; an empty content clears the view's text.
        if (!TextUtils.isEmpty(data.getContent())) {
            holder.contentView.setText(Html.fromHtml(data.getContent()));
        } else {
            holder.contentView.setText("");
        }

        // 设置跳转逻辑
        ActionObject action = data.getAction();
        // Both branches set the divider and the action view, so a row recycled from an item with
        // an action hides them again when this item has none.
        if (action != null) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setTag(action);
            holder.actionView.setOnClickListener(clickListener);

            if (!TextUtils.isEmpty(data.getActionText())) {
                holder.actionView.setText(Html.fromHtml(data.getActionText()));
            } else {
                // With an action but no action text, the fixed label "点击查看" is shown.
                holder.actionView.setText("点击查看");
            }
        } else { // 无跳转逻辑
            holder.divider.setVisibility(View.GONE);
            holder.actionView.setVisibility(View.GONE);
        }
    }

    public NoticeViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {
        if (activity == null) {
            // Taken from the first parent's context and reused for all later rows; the cast needs
            // that context to be an Activity.
            activity = (Activity) parent.getContext();
        }

        return new NoticeViewHolder(LayoutInflater.from(activity).inflate(ResourceIds.LayoutIds.ppx_item_personal_msg, parent, false));
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView dateView;
        private LinkTextView contentView;
        private View divider;
        private TextView actionView;


        NoticeViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(ResourceIds.IdIds.ppx_iv_icon);
            titleView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_title);
            dateView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_time);
            contentView = (LinkTextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_msg);
            divider = itemView.findViewById(ResourceIds.IdIds.ppx_view_line);
            actionView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_detail);
        }
    }
}
