/*
 * Loads the roles (AltAccount) of one app for a GameRoleInfoView. fetchData queries by appId and
 * hands the first AppInfo in the result to the view through onAppLoaded. It then returns that
 * app's AltAccount list as a single page to the RequestLoader base.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.api.request.DataIdQueryRequest;
import com.brivivia.android.common.model.AltAccount;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.model.PageResult;

import java.util.List;

/**
 * 描述：角色列表请求器
 *
 */
public class GameRoleInfoPresenter extends RequestLoader<GameRoleInfoPresenter.GameRoleInfoView, AltAccount> {

    private String appId;

    public GameRoleInfoPresenter(GameRoleInfoView view, String appId) {
        super(view);
        this.appId = appId;
    }

    @Override
    protected PageResult<AltAccount> fetchData(int pageIndex, String orderId) {

        // A null appId is replaced with an empty string and kept in the field, so every later page
        // sends the empty id too.
        if (appId == null) {
            appId = "";
        }
        // getResult is used without checking isSuccess, and a null result falls through to return
        // null.
        PageResult<AppInfo> appInfoPageResult = new DataIdQueryRequest().requestDataIdQuery(appId, pageIndex, orderId, getPageSize()).getResult();
        if (appInfoPageResult != null) {
            List<AppInfo> appInfoList = appInfoPageResult.getList();
            if (appInfoList != null && appInfoList.size() > 0) {
                // Only the first app is used, and any others in the page are ignored.
                final AppInfo appInfo = appInfoList.get(0);
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.onAppLoaded(appInfo);
                    }
                });
                PageResult<AltAccount> pageResult = new PageResult<>();
                // hasNext is 0 because all roles arrive in one list, which marks this page as the
                // last one.
                pageResult.setHasNext(0);
                pageResult.setList(appInfo.getAltAccountList());
                return pageResult;
            }
        }
        return null;
    }


    public interface GameRoleInfoView extends com.brivivia.sdk.common.base.ListCallback.DataListener<AltAccount> {
        void onAppLoaded(AppInfo app);
    }
}
