/*
 * Runs a paged goods search keyed by searchKey, with its own page, sort type and page size held in
 * fields and sent alongside the loader's page and extra token. Each fetch also reads the category
 * list from the same request and posts it to the view with a default entry in front. The sort,
 * search-key and search setters each end with refresh. Two broadcasts can change the search key:
 * one with an app id extra, and one carrying an AppInfo, which first resets the search state.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;

import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.ClassifyInfo;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.api.request.GameSearchRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;
import java.util.List;

public class SearchSalePresenter extends RequestLoader<SearchSalePresenter.SearchSaleView, GoodsInfo> {

    private int total;
    /**
     * Page value kept apart from the loader's currentPage; both are sent with each search.
     */
    private int page;
    private String keyword;
    /**
     * Starts at SORT_DEFAULT, but the constructor always overwrites it.
     */
    private int sortType = SORT_DEFAULT;
    private String searchKey;
    private int pageSize;
    /**
     * Sort values for setSortType; resetSearch returns to SORT_DEFAULT.
     */
    public static int SORT_DEFAULT = 0;
    public static int SORT_NEW = 1;
    public static int SORT_HOT = 2;


    public static int FILTER_ALL = 0;
    public static int FILTER_FREE = 1;
    public static int FILTER_PAID = 2;
    public static int FILTER_GAME = 3;
    public static int FILTER_APP = 4;

    public interface SearchSaleView extends ListCallback.DataListener<GoodsInfo> {
        void onResultsLoaded(List<ClassifyInfo> classList);
    }

    public SearchSalePresenter(SearchSaleView view, String searchKey, int page, int sortType, int pageSize) {
        super(view);
        this.searchKey = searchKey;
        this.page = page;
        this.sortType = sortType;
        this.pageSize = pageSize;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        refresh();
    }

    /**
     * Returns page, keyword, total and sort to their starting values and sets the new key; it does
     * not refresh, so its caller must.
     */
    private void resetSearch(String searchKey) {
        this.page = 0;
        this.keyword = "";
        this.total = 0;
        this.sortType = SORT_DEFAULT;
        this.searchKey = searchKey;
    }

    /**
     * All three fields are set before the single refresh, so the next fetch sees them together.
     */
    public void setSearch(int page, String keyword, int total) {
        this.page = page;
        this.keyword = keyword;
        this.total = total;
        refresh();
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        if ("com.brivivia.android.SEARCH_SALE_APP_SUCCESS".equals(action)) {
            int appId = intent.getIntExtra("appid", 0);
            String appName = intent.getStringExtra("appname");
            // A missing appid extra reads as 0 and is ignored; for example, appid 123 becomes
            // search key "123".
            if (appId > 0) {
                setSearchKey(String.valueOf(appId));
            }
        } else if ("com.brivivia.android.MARKET_SEARCH_THIS_APP".equals(action)) {
            if (intent.hasExtra("appInfo")) {
                AppInfo appInfo = intent.getParcelableExtra("appInfo");
                // The app's id becomes the new search key, with page, keyword, total and sort
                // reset before the refresh.
                resetSearch(appInfo.getAppId());
                refresh();
            }
        }
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        refresh();
    }

    @Override
    protected void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.android.SEARCH_SALE_APP_SUCCESS");
        actions.add("com.brivivia.android.MARKET_SEARCH_THIS_APP");
    }

    @Override
    protected PageResult<GoodsInfo> fetchData(int currentPage, String extra) {
        final GameSearchRequest request = new GameSearchRequest().search(searchKey,
                page, sortType, pageSize, currentPage, extra, getPageSize());
        final List<ClassifyInfo> classList = request.getCategories();
        // A default category with class id 0 is put in front of the list so the view can offer an
        // unfiltered choice. The list from the request is modified in place, and handed to the
        // view on the main thread, since this runs on the worker.
        if (classList != null && classList.size() > 0) {
            ClassifyInfo def = new ClassifyInfo();
            def.setClassId(0);
            classList.add(0, def);
            post(new Runnable() {
                @Override
                public void run() {
                    ((SearchSaleView) view).onResultsLoaded(classList);
                }
            });
        }
        // The result is returned whether or not the request succeeded.
        return request.getResult();
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getSortType() {
        return sortType;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getTotal() {
        return total;
    }
}
