/*
 * Lays out share options as equal-width cells whose size is computed once, from the screen width
 * and the column count. The constructor computes itemWidth and itemHeight. bindShareOption applies
 * these sizes to the icon and the row root. It then shows the IndexedLabel's label as text and
 * uses its value as the icon's drawable resource.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.model.IndexedLabel;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BaseAdapter;

public class DialogShareOptionAdapter extends BaseAdapter{

    /**
     * Read once when the adapter is built, so a later change in screen size doesn't resize the
     * cells.
     */
    private int screenWidth = AppUtils.getScreenSize()[0];
    private int itemWidth;
    private int itemHeight;

    public DialogShareOptionAdapter(Context context, int columnCount){
        // 30dp is removed from the screen width before the integer division. For example, with a
        // 1080px screen, 90px for 30dp and 4 columns, (1080-90)/4 = 247px per cell.
        itemWidth = (screenWidth - AppUtils.dipToPx(30f)) / columnCount;
        // icon2DP is the four-column cell width minus 30dp, and it caps itemHeight. With the same
        // numbers it is 247 - 90 = 157.
        int icon2DP = (screenWidth - AppUtils.dipToPx(30f))/4 - AppUtils.dipToPx(30f);
        itemHeight = itemWidth - AppUtils.dipToPx(30f);
        // Keeps the smaller value. With 4 columns both are 157. With 3 columns the width is 330
        // and 330-90 = 240, which is capped to 157.
        itemHeight = itemHeight <= icon2DP?itemHeight:icon2DP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShareViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindShareOption((ViewHolder) viewHolder, position);
    }

    public void bindShareOption(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The icon must sit in a LinearLayout. Its params are changed in place, without calling
        // setLayoutParams on the icon.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mIvIcon.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        RecyclerView.LayoutParams rvLayoutParams = (RecyclerView.LayoutParams) holder.mLlRootview.getLayoutParams();
        // When the root has no params yet, new ones get WRAP_CONTENT width and itemWidth as
        // height. Otherwise only the width is replaced.
        if (rvLayoutParams == null) {
            rvLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                    itemWidth);
        } else {
            rvLayoutParams.width = itemWidth;
        }
        holder.mLlRootview.setLayoutParams(rvLayoutParams);

        IndexedLabel info = (IndexedLabel) getItem(position);
        if (info != null){
            // Appending "" shows a null label as the text "null".
            holder.mTvName.setText(info.getLabel() + "");
            // getValue is used as a drawable resource id, so it must name a valid drawable.
            holder.mIvIcon.setImageResource(info.getValue());
        }


    }

    public ViewHolder createShareViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_dialog_share, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_rootview)
        LinearLayout mLlRootview;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
