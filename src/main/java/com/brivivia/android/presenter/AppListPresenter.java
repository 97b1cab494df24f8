/*
 * Configures the shared request loader for a list of AppInfo items by supplying only a fixed
 * numeric request type and AppInfo as the response class, while the view receives items through
 * the list data listener it extends.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.sdk.common.base.ListCallback;

public class AppListPresenter extends RequestLoader<AppListPresenter.AppListView, AppInfo> {

    public interface AppListView extends ListCallback.DataListener<AppInfo> {

    }


    public AppListPresenter(AppListView view) {
        super(view);
    }

    @Override
    protected Class getResponseClass() {
        return AppInfo.class;
    }


    @Override
    protected int getRequestType() {
        return 10503;
    }

}
