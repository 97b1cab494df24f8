/*
 * Lists GameTagInfo gift entries in a RecyclerView. Binding fills the icon, name and description,
 * then switches on the item's status to choose the button's label and enabled state and whether
 * the progress panel or the code panel shows. Each button carries its GameTagInfo as a tag, and
 * the listener passed to the constructor receives every button click. Items are keyed for the base
 * adapter by their id through getItemKey.
 */
package com.brivivia.sdk.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.brivivia.sdk.common.util.ImageLoader;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 礼包列表
 */
public class GiftListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Supplied by the caller; it is attached to every claim button and finds the clicked gift
     * through the view's tag.
     */
    private View.OnClickListener clickListener;

    private ImageLoader imageLoader;

    public GiftListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.imageLoader = new ImageLoader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGiftViewHolder(parent, viewType);
    }

    @Override
    protected String getKey(Object data) {
        // Routes the base class's key lookup through getItemKey so subclasses can override it
        // for GameTagInfo items.
        return this.getItemKey((GameTagInfo) data);
    }

    /**
     * Returns the gift id as its key. Subclasses can override this to key gifts another way, since
     * getKey routes through it.
     */
    protected String getItemKey(GameTagInfo info) {
        return info.getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGiftViewHolder((GiftViewHolder) holder, position);
    }

    public void bindGiftViewHolder(GiftViewHolder holder, int position) {
        // Base binding runs before the row fields are filled.
        super.onBindViewHolder(holder, position);

        GameTagInfo info = (GameTagInfo) getItem(position);

        String iconUrl = info.getIconUrl();
        imageLoader.display(holder.iconView, ResourceIds.DrawableIds.ppx_img_default_icon, ResourceIds.DrawableIds.ppx_img_default_icon, iconUrl);
        holder.titleView.setText(info.getName());
        holder.descText.setText(info.getDesc());

        // Status 1 is claimable ("领取") and shows progress. Status 2 shows the gift code with an
        // enabled copy button ("复制"). Status 3 disables the button ("已领完") and still shows
        // progress. Any other value matches no case, so the button and both panels keep whatever
        // the holder last showed.
        switch (info.getStatus()) {
            case 1:
                holder.claimButton.setEnabled(true);
                holder.claimButton.setText("领取");
                holder.copyLayout.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.VISIBLE);

                // 计算进度

                int progress = (int) (100f * info.getProgress() / info.getTotal());
                // The percentage is computed in float, then truncated to int: progress 37 of total
                // 150 gives 24.67, shown as "24%". The doubled % in the format prints a literal
                // percent sign.
                holder.progressText.setText(String.format("%d%%", progress));
                break;
            case 2:
                holder.claimButton.setEnabled(true);
                holder.claimButton.setText("复制");
                holder.copyLayout.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
                // The code text is set only in this branch, where the code panel is visible.
                holder.codeText.setText(info.getCode());
                break;
            case 3:
                holder.claimButton.setEnabled(false);
                holder.claimButton.setText("已领完");
                holder.copyLayout.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.VISIBLE);

                // 计算进度
                int progress2 = (int) (100f * info.getProgress() / info.getTotal());
                // This uses the same truncated percentage as status 1; only the button state
                // differs.
                holder.progressText.setText(String.format("%d%%", progress2));
                break;
        }

        // The tag and listener are set after the switch, so they apply for every status, including
        // the disabled one.
        holder.claimButton.setTag(info);
        holder.claimButton.setOnClickListener(clickListener);
    }

    public GiftViewHolder createGiftViewHolder(ViewGroup parent, int viewType) {
        if (activity == null) {
            // The first parent's context is kept and reused to inflate all later rows; the cast
            // needs it to be an Activity.
            activity = (Activity) parent.getContext();
        }

        return new GiftViewHolder(LayoutInflater.from(activity).inflate(ResourceIds.LayoutIds.ppx_item_gift_list, parent, false));
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

        private Button claimButton;
        private ImageView iconView;
        private TextView titleView;
        private LinearLayout progressLayout;
        private TextView progressText;
        private LinearLayout copyLayout;
        private TextView codeText;
        private TextView descText;
        private View divider;


        GiftViewHolder(View itemView) {
            super(itemView);
            claimButton = (Button) itemView.findViewById(ResourceIds.IdIds.ppx_btn_get);
            iconView = (ImageView) itemView.findViewById(ResourceIds.IdIds.ppx_iv_icon);
            titleView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_name);
            progressLayout = (LinearLayout) itemView.findViewById(ResourceIds.IdIds.ppx_layout_progress);
            progressText = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_progress);

            copyLayout = (LinearLayout) itemView.findViewById(ResourceIds.IdIds.ppx_layout_code);
            codeText = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_gift_code);
            descText = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_gift_content);

            divider = itemView.findViewById(ResourceIds.IdIds.ppx_view_line);
        }
    }
}
