/*
 * Shows the user's own gifts as a list through BaseListActivity, with AppListPresenter loading the
 * data and AppGiftListAdapter drawing the rows.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.presenter.AppListPresenter;
import com.brivivia.android.ui.adapter.AppGiftListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListActivity;

/*
    功    能： 我的礼包
 */
public class AppMyGiftListActivity extends BaseListActivity<AppListPresenter, AppInfo> implements AppListPresenter.AppListView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的礼包");
    }

    public AppListPresenter createPresenter() {
        return new AppListPresenter(this);
    }

    public BasePresenter initPresenter() {
        return this.createPresenter();
    }

    @Override
    protected BaseAdapter createPageHelper() {
        // Built without a presenter, unlike the all-gifts list, so the rows here get no presenter
        // reference.
        return new AppGiftListAdapter();
    }


}
