/*
 * Lists TagInfo entries as rows, each with a title and an optional colored label.
 * onCreateViewHolder and onBindViewHolder pass the work to newViewHolder and bindView, which reads
 * the item at the position and fills the ChildViewHolder. The label's background color comes from
 * a color string on the item, parsed at bind time.
 */
package com.brivivia.android.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.model.ColorTag;
import com.brivivia.android.common.model.TagInfo;
import com.brivivia.framework.base.BaseAdapter;

public class GameActivityListAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ChildViewHolder) holder, position);
    }

    public void bindView(final ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TagInfo gameActivityInfo = (TagInfo) getItem(position);
        if (gameActivityInfo != null) {
            // Set on every bind because holders are reused; the divider is drawn with a software
            // layer.
            holder.mViewDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Concatenating with "" yields a String even when the title is null, and a null title
            // shows as the text "null".
            holder.mTvTitle.setText(gameActivityInfo.getTitle() + "");
            ColorTag label = gameActivityInfo.getLabel();
            // Without a label, the label view is hidden.
            if (label != null) {
                holder.mTvLabel.setVisibility(View.VISIBLE);
                holder.mTvLabel.setText(label.getText() + "");
                // An empty color string leaves the background untouched. mutate keeps the color
                // change from spreading to other views that share the same drawable. An
                // unparseable color, or a background that is not a GradientDrawable, throws; the
                // exception is caught and printed so the row still binds.
                if (!TextUtils.isEmpty(label.getColor())) {
                    try {
                        ((GradientDrawable) holder.mTvLabel.getBackground().mutate()).setColor(Color.parseColor(label.getColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                holder.mTvLabel.setVisibility(View.GONE);
            }
        }
    }

    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_gamedetail_activitys, parent, false));
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView mTvLabel;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.view_divider)
        View mViewDivider;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
