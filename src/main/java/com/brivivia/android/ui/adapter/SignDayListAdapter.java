/*
 * Draws the daily sign-in strip. Each SignInDay row shows its day number, either the points it
 * grants or a reward icon, and a state badge, all coloured by whether the day is signed.
 * createChildViewHolder must run before bindView because it records the parent's context and the
 * shared item width that every bind uses. Rows with a null item are left as they were.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.model.SignInDay;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BaseAdapter;

/**
 * 签到活动 (每日签到情况)
 */
public class SignDayListAdapter extends BaseAdapter {

    /**
     * Stays 0 until the first holder is created, then is recomputed on every creation and applied
     * to all rows.
     */
    private int itemWidth = 0;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindView((ChildViewHolder) viewHolder, position);
    }

    public void bindView(ChildViewHolder childViewHolder, int position) {
        super.onBindViewHolder(childViewHolder, position);
        SignInDay data = (SignInDay) getItem(position);
        if (data != null) {
            // The cast requires the root's layout params to be RecyclerView.LayoutParams, or it
            // throws ClassCastException.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childViewHolder.mLayoutRootView.getLayoutParams();
            layoutParams.width = itemWidth;
            childViewHolder.mLayoutRootView.setLayoutParams(layoutParams);

            childViewHolder.mTvDate.setText("" + data.getDay());
            childViewHolder.mTvIntegrals.setText("+" + data.getSourceObtain());
            // State 1 shows the signed label. Otherwise positions above 2 show the waiting label
            // and positions 0 to 2 show the missed one, so an unsigned row 1 reads missed and an
            // unsigned row 4 reads waiting.
            childViewHolder.mTvState.setText(data.getState() == 1 ? "已签" : (position > 2 ? "待签" : "未签"));

            childViewHolder.mTvDate.setTextColor(context.getResources().getColor(data.getState() == 1 ? R.color.common_w1 : R.color.common_w3));
            childViewHolder.mTvState.setTextColor(context.getResources().getColor(data.getState() == 1 ? R.color.common_white : R.color.common_w2));
            // The badge background is orange when the day is signed, otherwise white for money-tag
            // days and gray for the rest.
            childViewHolder.mTvState.setBackgroundResource(data.getState() == 1 ? R.drawable.app_bg_circle_orange : (data.getIsMoneyTag() == 1 ? R.drawable.app_bg_circle_white : R.drawable.app_bg_circle_gray));

            childViewHolder.mTvIntegrals.setTextColor(context.getResources().getColor(data.getState() == 1 ? R.color.common_w4 : R.color.common_w3));
            // An isMoneyTag of 1 hides the points text and shows the icon, and any other value
            // does the reverse, so exactly one of them is visible.
            childViewHolder.mTvIntegrals.setVisibility(data.getIsMoneyTag() == 1 ? View.GONE : View.VISIBLE);
            childViewHolder.mIvIcon.setVisibility(data.getIsMoneyTag() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Five items share the screen width less 62 dp. If getScreenSize()[0] is 1080 and
        // dipToPx(62) gives 186, each item is (1080 - 186) / 5 = 178 px after integer division.
        itemWidth = (AppUtils.getScreenSize()[0] - AppUtils.dipToPx(62.0F)) / 5;
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_sign_days, parent, false));
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_rootview)
        View mLayoutRootView;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.tv_integrals)
        TextView mTvIntegrals;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
