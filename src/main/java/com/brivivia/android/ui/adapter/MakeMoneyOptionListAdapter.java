/*
 * Lists earning tasks as rows with an icon, title, description, state and a red dot, drawn as one
 * rounded card. onCreateViewHolder inflates a row via newViewHolder. onBindViewHolder casts it and
 * fills it in bindItem from the TaskInfo at that position. Row shape depends on the position and
 * getItemCount, and the red dot may be refreshed from RedDotManager during binding.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.TaskInfo;
import com.brivivia.android.common.navigation.RedDotManager;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.model.ActionObject;

/**
 * 赚钱选项列表
 */
public class MakeMoneyOptionListAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChildViewHolder) holder, position);
    }

    public void bindItem(ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TaskInfo taskInfo = (TaskInfo) getItem(position);

        // The first row gets top corners, the last gets bottom corners, and the others get a plain
        // background. With a single item, position 0 matches the first test and gets top corners.
        holder.mLayoutContent.setBackgroundResource(position == 0 ? R.drawable.app_selector_item_bg_top_corner
                : position == getItemCount() - 1 ? R.drawable.app_selector_item_bg_bottom_corner : R.drawable.app_selector_item_bg);
        // The background is set before this check, so a row without data still keeps the card
        // shape.
        if (taskInfo == null) {
            return;
        }

        //图片
        ImageLoader.with(holder.mIvIcon.getContext()).asBitmap().load(taskInfo.getImgUrl())
                .error(R.drawable.app_img_preferential_activity_default_image).into(holder.mIvIcon);
        //content
        holder.mTvIntro.setText(taskInfo.getTaskDesc() + "");
        // A null title or state shows as the text "null" because of the empty-string join.
        holder.mTvTitle.setText(taskInfo.getTaskTitle() + "");
        holder.mTvState.setText(taskInfo.getStateDesc() + "");


        // Only the last row drops its divider and shows bottom padding; with 3 items, that is
        // position 2.
        holder.mViewDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.mViewBottomPadding.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        // For action type 17 the flag is taken from red dot 18, and for type 40 from red dot 19,
        // then written back into taskInfo. Other types keep the isRed value they came with.
        ActionObject object = taskInfo.getActObj();
        if (object != null) {
            // 按动作类型取对应红点状态
            if (object.getType() == 17) {
                taskInfo.setIsRed(RedDotManager.getInstance().hasRedDot(18) ? 1 : 0);
            } else if (object.getType() == 40) {
                taskInfo.setIsRed(RedDotManager.getInstance().hasRedDot(19) ? 1 : 0);
            }
        }
        //红点
        holder.mIvRedDot.setVisibility(taskInfo.getIsRed() == 1 ? View.VISIBLE : View.GONE);
    }

    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        ChildViewHolder holder = new ChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_make_money_option_list, parent, false));
        return holder;
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_content)
        View mLayoutContent;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_red_dot)
        ImageView mIvRedDot;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.view_divider)
        View mViewDivider;
        @BindView(R.id.view_bottom_padding)
        View mViewBottomPadding;

        ChildViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
