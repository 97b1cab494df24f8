/*
 * Loads pages of AppInfo for one game and zone. RequestLoader calls fetchData with a page index
 * and keyword, and fetchData sends a ClassListRequest with the page size, the gameId and zoneId
 * fixed at construction, and the extra page value set through setPage. A failed request yields
 * null instead of a page.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.api.request.ClassListRequest;
import com.brivivia.android.api.request.ListRequest;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

/**
 * 游戏角色列表
 */

public class ClassGameListPresenter extends RequestLoader<ClassGameListPresenter.GameRoleView, AppInfo> {
    public interface GameRoleView extends ListCallback.DataListener<AppInfo> {
    }

    /**
     * Extra page value sent as the request's last argument, separate from the pageIndex passed to
     * fetchData; it stays 0 until setPage is called and then applies to every later fetch.
     */
    private int page;
    private int gameId;
    private int zoneId;

    public ClassGameListPresenter(GameRoleView callback, int gameId, int zoneId) {
        super(callback);
        this.gameId = gameId;
        this.zoneId = zoneId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected PageResult<AppInfo> fetchData(int pageIndex, String keyword) {
        // Stays null unless isSuccess() holds, so a failed request never hands a partial result
        // back to the loader.
        PageResult<AppInfo> result = null;
        ListRequest listRequest = new ClassListRequest()
                .requestClassList(pageIndex, keyword, getPageSize(), gameId, zoneId, page);

        if (listRequest.isSuccess()) {
            result = listRequest.getResult();
        }

        return result;
    }
}
