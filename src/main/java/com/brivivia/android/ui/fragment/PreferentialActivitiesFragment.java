/*
 * Shows a paged list of activity entries, loaded through AccountInfoPresenter and drawn by
 * PreferentialActivitiesListAdapter, and reports a page event each time the tab becomes visible.
 */
package com.brivivia.android.ui.fragment;

import com.brivivia.android.common.model.ActivityInfo;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.AccountInfoPresenter;
import com.brivivia.android.ui.adapter.PreferentialActivitiesListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;

public class PreferentialActivitiesFragment extends BaseListFragment<BasePresenter, ActivityInfo> implements AccountInfoPresenter.AccountInfoView {
    public static PreferentialActivitiesFragment newInstance() {
        return new PreferentialActivitiesFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new PreferentialActivitiesListAdapter();
    }

    public AccountInfoPresenter newPresenter() {
        return new AccountInfoPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Fires on every show, not only the first, since nothing records that the event was
        // already sent.
        if (z) {
            EventReporter.reportPageEvent("OPEN_ACTIVITY_LIST");
        }
    }
}
