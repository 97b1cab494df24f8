/*
 * Renders one row per GoodsInfo in the trade record list: image, title, bracketed time, price, app
 * and class names and a status text, then picks which action buttons and whether the cause text
 * appear from the goods status. bindItem works in a fixed order: hide every optional control, tag
 * each button with the row's item and attach the shared listener, then reveal the controls the
 * status allows. The shared clickListener2 reads the item back from the tag and either navigates,
 * shows a dialog, or after confirmation hands the goods id and an action code to the
 * PagedLoadPresenter given to the constructor.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.PagedLoadPresenter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 交易记录
 */
public class TradeHistoryListAdapter extends BaseAdapter {

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banner)
        ImageView ivBanner;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.btn_alter)
        Button mBtnAlter; // 修改
        @BindView(R.id.btn_use_intro)
        Button mBtnUseIntro; // 使用说明
        @BindView(R.id.btn_point_detail)
        Button mBtnPointDetail;
        @BindView(R.id.btn_service)
        Button mBtnService; // 联系客服
        @BindView(R.id.btn_cancel)
        Button mBtnCancel; // 撤销出售
        @BindView(R.id.btn_delete)
        Button mBtnDelete; // 删除记录
        @BindView(R.id.tv_cause)
        TextView mTvCause;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the confirmed cancel and delete actions; when it is null those two buttons do
     * nothing.
     */
    private PagedLoadPresenter actionListener;

    public TradeHistoryListAdapter(PagedLoadPresenter pagedLoadPresenter) {
        actionListener = pagedLoadPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * The row key is the goods id string; the Object overload below casts and delegates here, so
     * an item that is not a GoodsInfo throws ClassCastException.
     */
    protected String getKey(GoodsInfo data) {
        return data.getGoodsId();
    }

    @Override
    protected String getKey(Object data) {
        return getKey((GoodsInfo) data);
    }

    /**
     * One listener instance serves every action button of every row; it learns the row from the
     * GoodsInfo stored under common_item_id in bindItem and the action from the clicked button's
     * id.
     */
    private View.OnClickListener clickListener2 = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The item may be null; the alter, cancel and delete branches check it, while use
            // intro, point detail and service do not use it.
            GoodsInfo item = (GoodsInfo) view.getTag(R.id.common_item_id);
            switch (view.getId()) {
            case R.id.btn_alter: // 修改
                if (item != null) {
                    ActivityNavigator.openApplySaleRole(String.valueOf(item.getGoodsId()));
                }
                break;
            case R.id.btn_use_intro: // 使用说明
                // The dialog is attached to the activity on top of the ActivityStack, and
                // tradingUseText is rendered as HTML because of setUseHtml.
                MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), GameConfig.tradingUseText);
                dialog.setUseHtml(true);
                dialog.setTitle("使用说明");
                dialog.setRightButtonText("确定");
                dialog.show();
                break;
            case R.id.btn_point_detail:
                ActivityNavigator.openIntegralDetail(0);
                break;
            case R.id.btn_service: // 联系客服
                Navigator.openServiceCenterCurrent();
                break;
            case R.id.btn_cancel: // 撤销出售
                // Without a presenter or an item the confirmation dialog is never opened, since
                // the action could not be carried out.
                if (actionListener != null && item != null) {
                    MessageDialog dialog2 = new MessageDialog(ActivityStack.getInstance().getTopActivity(), "确定撤销该小号的出售？");
                    dialog2.setTitle("提示");
                    // The right button only carries the dismiss label; the confirming action is
                    // wired to the left button below.
                    dialog2.setRightButtonText("取消");
                    dialog2.setLeftButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // item is captured from the enclosing onClick, so confirming acts on
                            // the row that was tapped even if the holder is rebound to another
                            // item while the dialog is open.
                            actionListener.loadItems(item.getGoodsId(), 4); // 4:撤销出售
                        }
                    });
                    dialog2.show();
                }
                break;
            case R.id.btn_delete: // 删除记录
                if (actionListener != null && item != null) {
                    MessageDialog dialog3 = new MessageDialog(ActivityStack.getInstance().getTopActivity(), "确定删除该条交易记录？");
                    dialog3.setTitle("提示");
                    dialog3.setRightButtonText("取消");
                    dialog3.setLeftButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Same confirmation flow as cancelling, but the presenter receives the
                            // delete code with the goods id.
                            actionListener.loadItems(item.getGoodsId(), -2); // -2:删除记录
                        }
                    });
                    dialog3.show();
                }
                break;
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder) holder, position);
    }

    public void bindItem(AppViewHolder holder, int position) {
        // Runs the base class binding for this position first; unlike StrategyListAdapter there is
        // no null check on the item here.
        super.onBindViewHolder(holder, position);

        GoodsInfo item = (GoodsInfo) getItem(position);
        // The image loads through the application context; DiskCacheStrategy.DATA keeps the
        // downloaded source data on disk, and the placeholder shows until the image arrives.
        ImageLoader.with(ThisApplication.getAppContext()).load(item.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.ivBanner);
        holder.tvTitle.setText(item.getGoodsTitle());
        // Goods time is in seconds; multiplying by 1000L gives milliseconds as a long for Date,
        // and the formatted text is wrapped in parentheses with dots between date parts.
        holder.tvTime.setText("(" + new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(item.getGoodsTime() * 1000L)) + ")");
        holder.tvMoney.setText("¥" + item.getGoodsMoney());
        holder.tvAppName.setText(item.getAppName());
        holder.tvClassName.setText(item.getClassName());
        holder.mTvState.setText(item.getGoodsStatusDesc());

        // 默认不显示该项
        holder.mBtnAlter.setVisibility(View.GONE);
        // Holders are recycled, so every optional control is hidden before the status switch;
        // without this, a button revealed for one status would stay visible on a row reused for
        // another.
        holder.mBtnUseIntro.setVisibility(View.GONE);
        holder.mBtnPointDetail.setVisibility(View.GONE);
        holder.mBtnService.setVisibility(View.GONE);
        holder.mBtnCancel.setVisibility(View.GONE);
        holder.mBtnDelete.setVisibility(View.GONE);
        holder.mTvCause.setVisibility(View.GONE);

        // 添加标记，方便点击处理
        holder.mBtnAlter.setTag(R.id.common_item_id, item);
        // Each button is tagged with this bind's item, so a recycled button never hands the shared
        // listener the previous row's goods; the cause text is not clickable and gets no tag.
        holder.mBtnUseIntro.setTag(R.id.common_item_id, item);
        holder.mBtnPointDetail.setTag(R.id.common_item_id, item);
        holder.mBtnService.setTag(R.id.common_item_id, item);
        holder.mBtnCancel.setTag(R.id.common_item_id, item);
        holder.mBtnDelete.setTag(R.id.common_item_id, item);
        // Listeners go on all six buttons whatever the status; hidden buttons simply receive no
        // taps.
        holder.mBtnAlter.setOnClickListener(clickListener2);
        holder.mBtnUseIntro.setOnClickListener(clickListener2);
        holder.mBtnPointDetail.setOnClickListener(clickListener2);
        holder.mBtnService.setOnClickListener(clickListener2);
        holder.mBtnCancel.setOnClickListener(clickListener2);
        holder.mBtnDelete.setOnClickListener(clickListener2);

        // 根据状态添加按钮
        switch (item.getGoodsStatus()) {
        // Only status -1 shows the cause, and its text is set only here; other statuses keep the
        // view hidden, so stale cause text is never seen. A status outside -1 to 4 matches no case
        // and leaves every action button hidden.
        case -1:
            holder.mBtnAlter.setVisibility(View.VISIBLE);
            holder.mBtnDelete.setVisibility(View.VISIBLE);
            holder.mTvCause.setVisibility(View.VISIBLE);
            holder.mTvCause.setText(item.getCause());
            break;
        case 0:
            holder.mBtnAlter.setVisibility(View.VISIBLE);
            holder.mBtnCancel.setVisibility(View.VISIBLE);
            break;
        case 1:
            holder.mBtnCancel.setVisibility(View.VISIBLE);
            break;
        case 2:
            holder.mBtnService.setVisibility(View.VISIBLE);
            break;
        case 3:
            // For status 3 the self-state adds at most one button: 1 adds point detail, 2 adds use
            // intro, any other value adds neither, and delete is shown in all three cases.
            if (item.getIsSelfState() == 1) {
                holder.mBtnPointDetail.setVisibility(View.VISIBLE);
            } else if (item.getIsSelfState() == 2) {
                holder.mBtnUseIntro.setVisibility(View.VISIBLE);
            }
            holder.mBtnDelete.setVisibility(View.VISIBLE);
            break;
        case 4:
            // Status 4 shows the same two buttons as -1 but without the cause text.
            holder.mBtnAlter.setVisibility(View.VISIBLE);
            holder.mBtnDelete.setVisibility(View.VISIBLE);
            break;
        }
    }

    public AppViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the SDK's application context rather than the parent's; attachToRoot false
        // lets RecyclerView add the row while the parent still supplies layout params.
        return new AppViewHolder(LayoutInflater.from(SdkState.getAppContext()).inflate(R.layout.app_item_trade_history, parent, false));
    }
}
