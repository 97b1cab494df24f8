/*
 * Lists coupons, each with a check box, and reports a pick through OnCouponSelectedListener. The
 * chosen coupon id lives in selectedCouponId, which is set only from outside through
 * setSelectedId. Each bind compares that id with the row's coupon id to decide whether the box is
 * checked. Every check box carries its CouponInfo as a tag, so one shared click listener can tell
 * which coupon was tapped.
 */
package com.brivivia.sdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.CouponInfo;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 功能：优惠券 Adapter
 */
public class CouponAdapter extends BaseAdapter
{
    /**
     * 当前选中的优惠券
     */
    private String selectedCouponId;

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createCouponHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        bindCoupon((CouponViewHolder) viewHolder, position);
    }

    /**
     * Resets everything a reused holder might carry over: title, validity, checked state, tag and
     * divider. That is why both branches of each if are needed.
     */
    public void bindCoupon(CouponViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        CouponInfo item = (CouponInfo) getItem(position);
        // With quota level text 100 and quota text 10, the title reads 满100减10.
        holder.titleView.setText("满"
                + item.getQuotaLevelText()
                + "减"
                + item.getQuotaText());
        holder.validityView.setText("（有效期：" + item.getTimeString() + "）");

        // A null or empty selectedCouponId leaves every row unchecked. Otherwise a row matches by
        // equality of the coupon id strings.
        if (!TextUtils.isEmpty(selectedCouponId) && selectedCouponId.equals(item.getCoupon()))
        {
            holder.checkBox.setChecked(true);
        }
        else
        {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setTag(item);

        // 最后一项不显示分割线
        if (position == getItemCount() - 1)
        {
            holder.divider.setVisibility(View.GONE);
        }
        else
        {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reports only clicks that leave the box checked; unchecking a box calls nothing. The adapter
     * does not update selectedCouponId here, so other checked rows stay checked until
     * setSelectedId is called and those rows are bound again.
     */
    private View.OnClickListener checkListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View checkBox)
        {
            if (((CheckBox) checkBox).isChecked())
            {
                CouponInfo coupon = (CouponInfo) checkBox.getTag();
                // If no listener is set, or the tag is missing, the pick is dropped.
                if (coupon != null && listener != null)
                {
                    listener.onCouponSelected(coupon);
                }
            }
        }
    };

    private OnCouponSelectedListener listener;

    public void setOnCouponSelectedListener(OnCouponSelectedListener listener)
    {
        this.listener = listener;
    }

    /**
     * 功能：设置选中项目
     */
    public void setSelectedId(String couponId)
    {
        selectedCouponId = couponId;
    }

    /**
     * Inflates the row with the application context from SdkState and with attachToRoot false,
     * which leaves it to RecyclerView to add the view to parent.
     */
    public CouponViewHolder createCouponHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(SdkState.getAppContext()).inflate(
                ResourceIds.LayoutIds.ppx_item_coupon_choose, parent, false);
        CouponViewHolder viewHolder = new CouponViewHolder(v);
        return viewHolder;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder
    {
        private TextView titleView;
        private TextView validityView;
        private CheckBox checkBox;
        private View divider;

        CouponViewHolder(View itemView)
        {
            super(itemView);
            titleView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_coupon_content);
            validityView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_coupon_time);
            checkBox = (CheckBox) itemView
                    .findViewById(ResourceIds.IdIds.ppx_cb_choose);
            divider = itemView.findViewById(ResourceIds.IdIds.ppx_view_line);
            // The same listener instance is shared by every holder; each box's tag tells the
            // listener which coupon it belongs to.
            checkBox.setOnClickListener(checkListener);
        }
    }

    public static interface OnCouponSelectedListener
    {
        void onCouponSelected(CouponInfo coupon);
    }
}
