/*
 * Shows PayOrder items in a RecyclerView, each row with an icon loaded from the order's icon URL,
 * the order content as title, its time string below it and an action button. The RecyclerView
 * callbacks hand off to the typed create and bind methods. Binding stores the row's PayOrder on
 * its button as a tag, so the one shared click listener can read it back and pass it to
 * RebatePresenter.setRebate. The Activity used to inflate rows is taken from the first parent seen
 * and reused for every later row.
 */
package com.brivivia.sdk.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.account.RebatePresenter;
import com.brivivia.sdk.common.model.PayOrder;
import com.brivivia.sdk.common.util.ImageLoader;
import com.brivivia.sdk.common.util.ResourceIds;

public class GameButtonListAdapter extends BaseAdapter {

    /**
     * Set lazily in createGameButtonViewHolder from the parent's context; the cast needs that
     * context to be an Activity.
     */
    private Activity activity;

    private RebatePresenter listener;

    private ImageLoader imageLoader;

    public GameButtonListAdapter(RebatePresenter listener) {
        // May be null; clicks then do nothing, because the click listener checks it first.
        this.listener = listener;
        this.imageLoader = new ImageLoader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameButtonViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGameButtonViewHolder((GameButtonViewHolder) holder, position);
    }

    public void bindGameButtonViewHolder(GameButtonViewHolder holder, int position) {
        // Base binding runs first. Every view field is then rewritten, since a holder reaches this
        // point again for other positions as it is recycled.
        super.onBindViewHolder(holder, position);

        PayOrder order = (PayOrder) getItem(position);

        String iconUrl = order.getIcon();
        // The same default icon id goes in both drawable arguments, so the row shows that icon for
        // any fallback the loader uses.
        imageLoader.display(holder.iconView,
                ResourceIds.DrawableIds.ppx_img_default_icon,
                ResourceIds.DrawableIds.ppx_img_default_icon,
                iconUrl);
        holder.titleView.setText(order.getContent());
        holder.descView.setText(order.getTimeString());

        // The tag is reset on each bind, so a recycled button always carries the order of its
        // current position.
        holder.actionButton.setTag(order);
        holder.actionButton.setOnClickListener(clickListener);
    }

    public GameButtonViewHolder createGameButtonViewHolder(ViewGroup parent, int viewType) {
        if (activity == null) {
            activity = (Activity) parent.getContext();
        }

        return new GameButtonViewHolder(LayoutInflater.from(activity).inflate(ResourceIds.LayoutIds.ppx_item_rebate_list, parent, false));
    }

    /**
     * One listener is shared by all rows. It reads the order from the clicked view's tag instead
     * of capturing a position, so it stays right after recycling. A null tag or a null presenter
     * makes the click a no-op.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PayOrder order = (PayOrder) v.getTag();
            if (order != null && listener != null) {
                listener.setRebate(order);
            }

        }
    };


    public class GameButtonViewHolder extends RecyclerView.ViewHolder {

        private Button actionButton;
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;
        private View divider;


        GameButtonViewHolder(View itemView) {
            super(itemView);
            actionButton = (Button) itemView.findViewById(ResourceIds.IdIds.ppx_btn_apply);
            iconView = (ImageView) itemView.findViewById(ResourceIds.IdIds.ppx_iv_icon);
            titleView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_name);

            descView = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_time);
            divider = itemView.findViewById(ResourceIds.IdIds.ppx_view_line);
        }
    }
}
