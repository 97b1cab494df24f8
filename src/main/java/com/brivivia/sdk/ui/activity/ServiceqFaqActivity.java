/*
 * Shows the FAQ list of NoticeInfo items through BaseListActivity with a DataPresenter and a
 * HelpAdapter, using a list layout without pull-to-refresh. The title bar's service icon opens the
 * service center.
 */
package com.brivivia.sdk.ui.activity;

import android.view.View;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.account.DataPresenter;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.NoticeInfo;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.adapter.HelpAdapter;

/**
 * 常见问题FAQ
 */
public class ServiceqFaqActivity extends BaseListActivity<DataPresenter, NoticeInfo> implements DataPresenter.DataView {

    @Override
    protected void initViews() {
        super.initViews();

        // The title comes from a string resource rather than a literal.
        setTitleText(getString(ResourceIds.StringIds.ppx_faq));
        setViewClick(ResourceIds.IdIds.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openServiceCenterCurrent();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_common_list_no_refresh;
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new HelpAdapter();
    }

    @Override
    public DataPresenter createPresenter() {
        return createDataPresenter();
    }

    /**
     * Public factory behind createPresenter, returning the DataPresenter type that the class's
     * type parameter requires.
     */
    public DataPresenter createDataPresenter() {
        return new DataPresenter(this);
    }
}
