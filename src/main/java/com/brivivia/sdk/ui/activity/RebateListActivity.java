package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.account.RebateTabFragment;

/**
 * 申请返利页面
 */
public class RebateListActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.activity_rebate_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hosts the rebate tab fragment in layout_content. The title bar buttons are wired after
        // the content fragment is committed.
        e().a().a(ResourceIds.IdIds.layout_content, RebateTabFragment.newInstance()).c();
        setTitleText("申请返利");
        setViewClick(ResourceIds.IdIds.btn_title_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openRebateHistory(); // 申请记录页面
            }
        });
        setViewClick(ResourceIds.IdIds.btn_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openServiceCenterCurrent();
            }
        });
    }
}
