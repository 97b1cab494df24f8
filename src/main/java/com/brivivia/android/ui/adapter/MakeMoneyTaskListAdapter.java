/*
 * Shows TaskItem rows in a RecyclerView. onCreateViewHolder inflates a row and sets iconSize, and
 * onBindViewHolder fills the row from the item at that position and starts an asynchronous icon
 * load. The operate buttons of all rows share one click listener. That listener reads the row
 * position from the button's tag and then either asks the RecordListPresenter to load records or
 * replays the click higher in the view tree. The icon callback compares a per-bind token, so an
 * image that arrives after the holder has been rebound is dropped.
 */
package com.brivivia.android.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.TaskItem;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.RecordListPresenter;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 游戏赚任务列表
 */
public class MakeMoneyTaskListAdapter extends BaseAdapter {

    /**
     * Target pixel length for the longer side of the icon. It is set from 17 dp each time a holder
     * is created and is read only by the icon callback.
     */
    private int iconSize;
    /**
     * One listener is shared by every row. It requires bindItem to have stored the row's adapter
     * position as the button's tag, which is unboxed here to an int.
     */
    private View.OnClickListener operateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            TaskItem taskItem = (TaskItem) getItem(pos);
            if (taskItem != null) {
                switch (taskItem.getTaskState()) {
                    case 1:
                        // In task state 1, the item id is passed to the presenter as a string,
                        // together with the row position.
                        listener.loadRecords("" + taskItem.getTaskItemId(), pos);
                        break;
                    // For any state other than 1, the click is replayed with performClick on the
                    // view two levels above the button. This is skipped if either parent is
                    // missing.
                    default:
                        //其他状态交给整行的点击处理
                        if (v.getParent() != null && v.getParent().getParent() != null) {
                            ((View) v.getParent().getParent()).performClick();
                        }
                        break;
                }
            }
        }
    };

    private RecordListPresenter listener;

    /**
     * The presenter is held for the adapter's whole lifetime and is called only from the operate
     * button listener.
     */
    public MakeMoneyTaskListAdapter(RecordListPresenter l) {
        listener = l;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChildViewHolder) holder, position);
    }

    public void bindItem(final ChildViewHolder holder, int position) {
        // BaseAdapter's own binding runs first. A null item skips the rest, so a recycled holder
        // keeps showing its previous content.
        super.onBindViewHolder(holder, position);
        TaskItem taskItem = (TaskItem) getItem(position);
        if (taskItem != null) {
            holder.mTvTitle.setText(Html.fromHtml("" + taskItem.getTaskTitle()));
            holder.mTvDesc.setText("" + taskItem.getTaskDesc());
            holder.mTvOperate.setText("" + taskItem.getTaskStateDesc());
            // States 0 and 1 get the common button background and its text colour. Any other state
            // gets the gray frame background with white text.
            holder.mTvOperate.setBackgroundResource(taskItem.getTaskState() == 1 || taskItem.getTaskState() == 0 ? R.drawable.ppx_selector_bg_common_btn : R.drawable.app_bg_frame_gray_solid);
            holder.mTvOperate.setTextColor(holder.mTvOperate.getContext().getResources().getColor(taskItem.getTaskState() == 1 || taskItem.getTaskState() == 0 ? R.color.ppx_selector_common_btn_text : R.color.common_white));
            holder.mTvIntegrals.setText("" + taskItem.getBonusDesc());
            // The tag carries this bind's position to operateClickListener and is overwritten each
            // time a recycled holder is rebound.
            holder.mTvOperate.setTag(position);
            holder.mTvOperate.setOnClickListener(operateClickListener);
            // Each bind stores a fresh token on the icon under the iv_icon key. Only the callback
            // whose token is still on the view applies its bitmap, so a slow load from an earlier
            // bind of this holder cannot overwrite the current icon.
            final Object iconToken = new Object();
            holder.mIvIcon.setTag(R.id.iv_icon, iconToken);
            ImageLoader.with(holder.mIvIcon.getContext())
                    .asBitmap()
                    .load(taskItem.getImgUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            applyBitmap(resource,transition);
                        }

                        private void applyBitmap(final Bitmap result, Transition<? super Bitmap> transition) {
                            if (null != result && holder.mIvIcon.getTag(R.id.iv_icon) == iconToken) {
                                // The casts assume the icon sits in a RelativeLayout and that its
                                // context is an Activity. When AppUtils.hasAppSettingsActivity
                                // returns false, the bitmap is not applied.
                                if (AppUtils.hasAppSettingsActivity((Activity) holder.mIvIcon.getContext())) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mIvIcon.getLayoutParams();
                                    //按长边等比缩放到iconSize
                                    int originW = result.getWidth();
                                    int originH = result.getHeight();
                                    // Example with iconSize 51: a 200x100 bitmap becomes 51 wide
                                    // and 100*51/200 = 25 high after integer division. A 100x200
                                    // bitmap becomes 25 wide and 51 high. A square bitmap takes
                                    // the else branch and becomes 51 by 51.
                                    if (originW > originH) {
                                        layoutParams.width = iconSize;
                                        layoutParams.height = originH * iconSize / originW;
                                    } else {
                                        layoutParams.height = iconSize;
                                        layoutParams.width = originW * iconSize / originH;
                                    }
                                    holder.mIvIcon.setImageBitmap(result);
                                }
                            }
                        }
                    });
        }
    }


    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // The dp conversion is repeated for every new holder, and the result is used only by icon
        // callbacks started in bindItem.
        iconSize = AppUtils.dipToPx(17.0F);
        ChildViewHolder holder = new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_make_money_task, parent, false));
        return holder;
    }


    public class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        @BindView(R.id.tv_operate)
        TextView mTvOperate;

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        @BindView(R.id.view_divider)
        View mViewDivider;


        @BindView(R.id.tv_integrals)
        TextView mTvIntegrals;

        ChildViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // MakeMoneyTaskListAdapter$ChildViewHolder_ViewBinding. The returned Unbinder is not
            // kept, so these bindings are never cleared from here.
            ButterKnife.bind(this, itemView);
        }
    }
}
