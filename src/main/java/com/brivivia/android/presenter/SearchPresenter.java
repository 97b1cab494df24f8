/*
 * Searches apps by keyword for a SearchView, with paging done through the RequestLoader base, and
 * on message 17 runs a separate search with an empty keyword. Each successful page request also
 * pushes its result list to onSearchResult, apart from the page it returns to the base. Login and
 * logout broadcasts call refresh with whatever keyword is stored.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.api.request.SearchRequest;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：关键字搜索请求器
 *
 */
public class SearchPresenter extends RequestLoader<SearchPresenter.SearchView, AppInfo> {

    /**
     * This is null until search is called and is read on the worker thread by fetchData.
     */
    private String keyword;

    public SearchPresenter(SearchView view) {
        super(view);
    }

    @Override
    protected PageResult<AppInfo> fetchData(int pageIndex, String extInfo) {
        // keyword can still be null here if refresh runs before search, for example after a login
        // broadcast.
        final SearchRequest request = new SearchRequest().requestSearch(
                pageIndex, extInfo, getPageSize(), keyword);
        if (request.isSuccess()) {
            // getResultList goes to the view through onSearchResult, while getResult goes back to
            // the base class as the page.
            post(new Runnable() {

                @Override
                public void run() {
                    view.onSearchResult(request.getResultList());
                }
            });
            return request.getResult();
        }
        return null;
    }

    @Override
    protected void registerActions(ArrayList<String> actionList) {
        super.registerActions(actionList);
        actionList.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actionList.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals(action, "com.brivivia.sdk.LOGIN_SUCCESS")
                || TextUtils.equals(action, "com.brivivia.sdk.LOGOUT_SUCCESS")) {
            // 登录成功、退出登录 刷新 游戏列表
            refresh();
            return;
        }
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            // Message 17 runs one request for page 1 with extra info "0" and an empty keyword,
            // outside fetchData's paging. On failure nothing is posted, so the view gets no result
            // after onSearchStart.
            case 17: {
                // 重新加载搜索
                final SearchRequest request = new SearchRequest().requestSearch(
                        1, "0", getPageSize(), "");
                if (request.isSuccess()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onSearchResult(request.getResultList());
                        }
                    });
                }
            }
            break;
            default: {
            }
            break;
        }
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // A null or empty keyword is stored but starts nothing. Otherwise the view is told first,
        // then refresh runs and the search is reported as an event.
        if (!TextUtils.isEmpty(this.keyword)) {
            view.onLoadStart();
            refresh();

            EventReporter.reportDataEvent("ACTION_SEARCH_KEYWORD",
                    keyword);
        }
    }

    public void reloadSearch() {
        // onSearchStart runs on the caller's thread before message 17 is queued, and the results
        // come back later through onSearchResult.
        view.onSearchStart();
        sendWorkerEmpty(17);
    }


    public interface SearchView extends ListCallback.DataListener<AppInfo> {

        void onSearchStart();

        void onLoadStart();

        void onSearchResult(List<AppInfo> list);
    }

}
