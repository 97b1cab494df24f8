/*
 * Shows the user's rebate application history as a list of TradeRecord items, built on
 * BaseListActivity with a TypePresenter and a RoleNameAdapter. A footer below the list shows
 * server-provided HTML notes when there are any. The empty hint reads 暂无申请记录, and onItemClick
 * opens the detail page for a record.
 */
package com.brivivia.sdk.ui.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.account.TypePresenter;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.ApplyRecord;
import com.brivivia.sdk.common.model.TradeRecord;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.adapter.RoleNameAdapter;

/**
 * 申请记录列表
 */
public class RebateHistoryActivity extends BaseListActivity<TypePresenter, TradeRecord> implements TypePresenter.TypeView {
    private TextView tipText;

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("申请记录");
        setViewClick(ResourceIds.IdIds.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openServiceCenterCurrent();
            }
        });
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new RoleNameAdapter();
    }

    @Override
    public View getFooterView() {
        View footerView = LayoutInflater.from(this).inflate(ResourceIds.LayoutIds.ppx_view_footer_rebate_history, null);
        tipText = (TextView) footerView.findViewById(ResourceIds.IdIds.ppx_tv_tip);
        // The footer text comes from the server config held by SdkContext. If the config is null
        // or its history text is empty, the tip is hidden instead of leaving a blank line.
        ApplyRecord applyRecord = SdkContext.getInstance().getServerConfig();

        if (applyRecord != null && !TextUtils.isEmpty(applyRecord.getHistory())) {
            tipText.setVisibility(View.VISIBLE);
            // The history string is rendered as HTML, so markup in the config formats the tip.
            tipText.setText(Html.fromHtml(applyRecord.getHistory()));
        } else {
            tipText.setVisibility(View.GONE);
        }
        return footerView;
    }

    @Override
    public TypePresenter createPresenter() {
        return createTypePresenter();
    }

    /**
     * Public factory behind createPresenter, returning the TypePresenter type that the class's
     * type parameter requires.
     */
    public TypePresenter createTypePresenter() {
        return new TypePresenter(this);
    }

    @Override
    public String getHintText() {
        return "暂无申请记录";
    }

    /**
     * Passes the tapped record unchanged to the apply detail screen; position is not used.
     */
    public void onItemClick(int position, TradeRecord item) {
        Navigator.openApplyDetail(item); // 查看申请详情
    }
}
