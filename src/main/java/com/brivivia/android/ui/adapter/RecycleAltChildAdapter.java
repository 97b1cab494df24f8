/*
 * Binds a list of RecyclableAltAccount rows, each showing a nickname, a total-money line and one
 * action button whose label and click handler come from the constructor. A single click listener
 * from the caller is shared by every row. bindView stores the row position and the fixed tag value
 * on each button so the listener can tell rows apart. The RecyclerView overrides simply forward to
 * createChildViewHolder and bindView.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.model.RecyclableAltAccount;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

/**
 * 库存概况 子小号列表
 */
public class RecycleAltChildAdapter extends BaseAdapter {
    private int recycleMode; //1:平台回收,否则:赎回
    private View.OnClickListener onClickListener;
    /**
     * Passed unchanged to every row's button, keyed by the button's own id, so the shared listener
     * can read it back.
     */
    private int tagValue;

    public RecycleAltChildAdapter(int recycleMode, int tagValue, View.OnClickListener onClickListener) {
        this.recycleMode = recycleMode;
        this.onClickListener = onClickListener;
        this.tagValue = tagValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindView((ChildViewHolder) viewHolder, position);
    }

    public void bindView(final ChildViewHolder childViewHolder, int position) {
        super.onBindViewHolder(childViewHolder, position);

        // A null item leaves the holder untouched, so its views keep whatever an earlier bind put
        // there.
        RecyclableAltAccount data = (RecyclableAltAccount) getItem(position);
        if (data != null) {
            // The string concatenation turns a null nickname into the text null instead of
            // throwing.
            childViewHolder.mTvName.setText("" + data.getNickname());
            childViewHolder.mTvTotalMoney.setText(Html.fromHtml("(累充<font color='" + childViewHolder.mTvTotalMoney.getResources().getColor(R.color.common_w4) + "'>" + data.getTotalMoney() + "元</font>)"));

            childViewHolder.mBtnOperate.setText(recycleMode == 1 ? "平台回收" : "赎回");
            // Position goes in the default tag and tagValue in the id-keyed tag. For row 3 with
            // tagValue 7, getTag() gives 3 and getTag(button id) gives 7.
            childViewHolder.mBtnOperate.setTag(position);
            childViewHolder.mBtnOperate.setTag(childViewHolder.mBtnOperate.getId(), tagValue);
            childViewHolder.mBtnOperate.setOnClickListener(onClickListener);

            // An isOverTime of 1 shows the tip and hides the button, and any other value does the
            // reverse, so the two are never visible together.
            childViewHolder.mTvOverTimeTip.setVisibility(data.getIsOverTime() == 1 ? View.VISIBLE : View.GONE);
            //有效期内 可以回收或赎回
            childViewHolder.mBtnOperate.setVisibility(data.getIsOverTime() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_recycle_alt_child, parent, false));
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_total_money)
        TextView mTvTotalMoney;
        @BindView(R.id.btn_operate)
        AlphaButton mBtnOperate;
        @BindView(R.id.tv_overtime_tip)
        TextView mTvOverTimeTip;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
