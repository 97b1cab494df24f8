/*
 * Hosts the rebate application screen: a title-bar activity without a presenter that puts a
 * RebateTabFragment in its container. It wires two title icons, one to the application history
 * list and one to the service center.
 */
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
        return ResourceIds.LayoutIds.ppx_activity_rebate_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // RebateTabFragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ResourceIds.IdIds.ppx_layout_container, RebateTabFragment.newInstance()).commit();
        }
        setTitleText("申请返利");
        setViewClick(ResourceIds.IdIds.iv_title_apply_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openRebateHistory(); // 申请记录页面
            }
        });
        setViewClick(ResourceIds.IdIds.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openServiceCenterCurrent();
            }
        });
    }
}
