/*
 * Shows category names in a RecyclerView, with a marketMode flag that switches between two row
 * layouts and a compact grid style. createChildViewHolder picks the layout from marketMode when a
 * row is created. ChildViewHolder's constructor then applies the smaller text and margins for that
 * mode, and bindClassifyItem fills the name, the highlight and the grid margins. marketMode and
 * selectedPosition are read only at create and bind time, and neither setter redraws rows.
 * setMarketMode must therefore come before rows are created, and a change to either value shows
 * only on rows created or rebound afterwards.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.model.ClassifyInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BaseAdapter;

public class ClassifyAdapter extends BaseAdapter {
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private boolean marketMode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createChildViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindClassifyItem((ChildViewHolder) holder, position);
    }

    public void bindClassifyItem(ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ClassifyInfo classifyInfo = (ClassifyInfo) getItem(position);
        if (classifyInfo != null) {
            // In market mode the first item shows the fixed label 全部 instead of its class name.
            if (marketMode && position == 0) {
                holder.mTvClassifyName.setText("全部");
            } else {
                holder.mTvClassifyName.setText(classifyInfo.getClassName());
            }
        }
        // This runs on every bind, even when the item is null, so a recycled view never keeps an
        // old highlight.
        holder.mTvClassifyName.setSelected(selectedPosition == position);
        if (marketMode) {
            View root = holder.itemView;
            // The cast requires the RecyclerView to use a GridLayoutManager whenever marketMode is
            // on.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) root.getLayoutParams();
            layoutParams.width = GridLayoutManager.LayoutParams.MATCH_PARENT;
            // Position 4 gives (4+1)%5 == 0 and gets a 5dp right margin. Position 3 gives 4%5 != 0
            // and gets 10dp.
            if ((position + 1) % 5 == 0) {
                layoutParams.rightMargin = AppUtils.dipToPx(5.0f);
            } else {
                layoutParams.rightMargin = AppUtils.dipToPx(10.0f);
            }
            root.setLayoutParams(layoutParams);
        }
    }


    public void setMarketMode(boolean marketMode) {
        this.marketMode = marketMode;
    }

    /**
     * marketMode is read here, so holders created before setMarketMode keep the other layout.
     */
    public ChildViewHolder createChildViewHolder(ViewGroup viewGroup, int viewType) {
        int resId = marketMode ? R.layout.app_item_classify_market
                : R.layout.app_item_classify;
        return new ChildViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(resId, viewGroup, false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_classify_name)
        TextView mTvClassifyName;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (marketMode) {
                // The cast requires the market layout's TextView to sit in a LinearLayout.
                // setMargins takes raw pixels, not dp.
                mTvClassifyName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvClassifyName.getLayoutParams();
                layoutParams.setMargins(2, 10, 2, 10);
                mTvClassifyName.setLayoutParams(layoutParams);
            }
        }
    }

}
