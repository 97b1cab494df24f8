/*
 * Lists orders that can be claimed for a rebate, under a header of tips taken from the server
 * config and from the RebatePresenter's onActions callback. The adapter shares that
 * RebatePresenter, whose onRebateResult either opens the apply page directly or first asks in a
 * dialog whether to merge several orders. When page 1 loads, or any load fails with a list, the
 * first order's pay time is written to CacheManager at once if RebateListActivity is on top, or
 * kept in the static pendingRebateId until RebateTabFragment becomes visible and writes it.
 */
package com.brivivia.sdk.ui.account;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.account.RebatePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.ApplyRecord;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.model.PayOrder;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.util.CacheManager;
import com.brivivia.sdk.common.util.ResourceIds.ColorIds;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.sdk.common.util.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.adapter.GameButtonListAdapter;
import com.brivivia.sdk.ui.activity.RebateListActivity;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

import java.util.ArrayList;
import java.util.List;

public class RebateApplyFragment extends BaseListFragment<BasePresenter, PayOrder> implements RebatePresenter.RebateView {
    private TextView tipsText;
    private ItemCollectionView rebateTipsView;
    private View tipsContainer;
    // Pay time of the newest order, stored once the rebate list becomes visible
    public static Long pendingRebateId;

    public RebateApplyFragment() {
    }

    /**
     * Only the first order is used; a null or empty list changes nothing. The cache takes the pay
     * time as a String, the pending field keeps it as a Long.
     */
    private void handleRebates(List<PayOrder> orders) {
        if (orders != null && orders.size() > 0) {
            PayOrder order = orders.get(0);
            if (ActivityStack.getInstance().getTopActivity() instanceof RebateListActivity) {
                CacheManager.getInstance().setRebateLastPayTime(String.valueOf(order.getPayTime()));
            } else {
                pendingRebateId = order.getPayTime();
            }
        }

    }

    public static RebateApplyFragment newInstance() {
        return new RebateApplyFragment();
    }

    @Override
    public void onRebateResult(int State, PayOrder current, final PayOrder more) {
        // State 1 offers merging; any other state opens the single current order with 0.
        if (State == 1) {
            String accountName = "您";
            // The nickname is HTML-escaped before being wrapped in a font tag because the dialog
            // renders its text as HTML; with no nickname the default pronoun text stays.
            if (current.getAccount() != null && !TextUtils.isEmpty(current.getAccount().getNickname())) {
                accountName = "<font color='" + this.getResources().getColor(ColorIds.ppx_text_highlight) + "'>" + TextUtils.htmlEncode(current.getAccount().getNickname()) + "</font>";
            }

            MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), String.format("检测到%s当天在《%s》中有多笔可申请的返利，是否合并一起申请返利？", accountName, current.getAppName()));
            dialog.setUseHtml(true);
            // The right button opens only the current order with 0; the left button opens the
            // order passed as more with 1.
            dialog.setRightButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openApplyRebate(current, 0);
                }
            });
            dialog.setLeftButton("合并申请", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openApplyRebate(more, 1);
                }
            });
            dialog.show();
        } else {
            Navigator.openApplyRebate(current, 0);
        }

    }

    @Override
    public void onDataLoaded(PageResult result, boolean isRefreshing) {
        super.onDataLoaded(result, isRefreshing);
        // Only page 1 updates the stored pay time; later pages leave it as it is.
        if (this.listHelper.getCurrentPage() == 1) {
            this.handleRebates(result.getList());
        }

    }

    @Override
    public void onActions(ArrayList<String> responseObject) {
        ApplyRecord serverConfig = SdkContext.getInstance().getServerConfig();
        // The apply tip is shown as HTML only when the server config has a non-empty value;
        // otherwise the line is hidden.
        if (serverConfig != null && !TextUtils.isEmpty(serverConfig.getApply())) {
            this.tipsText.setVisibility(View.VISIBLE);
            this.tipsText.setText(Html.fromHtml(serverConfig.getApply()));
        } else {
            this.tipsText.setVisibility(View.GONE);
        }

        // The tip list is shown only when it has at least one entry; otherwise both it and its
        // container are hidden.
        if (this.rebateTipsView != null && responseObject != null && responseObject.size() > 0) {
            this.rebateTipsView.setVisibility(View.VISIBLE);
            this.tipsContainer.setVisibility(View.VISIBLE);
            this.rebateTipsView.setDatas(responseObject);
        } else {
            this.rebateTipsView.setVisibility(View.GONE);
            this.tipsContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected BaseAdapter createAdapter() {
        // The cast holds because createPresenter returns the RebatePresenter made by newPresenter.
        return new GameButtonListAdapter((RebatePresenter) this.presenter);
    }

    @Override
    public void onDataFailed(PageResult result, boolean isRefreshing) {
        super.onDataFailed(result, isRefreshing);
        // Runs for any page, unlike onDataLoaded.
        this.handleRebates(result.getList());
    }

    @Override
    public BasePresenter createPresenter() {
        return this.newPresenter();
    }

    public RebatePresenter newPresenter() {
        return new RebatePresenter(this);
    }

    @Override
    public String getEmptyText() {
        return "暂无可申请的返利";
    }

    public int getRebateCount() {
        // Returns 0 before the list helper exists.
        return this.listHelper != null ? this.listHelper.getItemCount() : 0;
    }

    @Override
    public View createView() {
        // Looks up the header views that onActions writes to, so onActions relies on this having
        // run first.
        View view = LayoutInflater.from(this.getActivity()).inflate(LayoutIds.ppx_view_header_rebate_list, null);
        this.tipsText = (TextView) view.findViewById(IdIds.tv_tips);
        this.rebateTipsView = (ItemCollectionView) view.findViewById(IdIds.ppx_collection_rebate_tips);
        this.tipsContainer = view.findViewById(IdIds.ppx_layout_tip);
        return view;
    }
}
