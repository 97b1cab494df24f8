/*
 * Turns two search broadcasts into SearchCallback calls. One reports a sale app found with a
 * positive appid. The other requests a market search for an AppInfo carried in the intent.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.framework.base.BackgroundPresenter;

import java.util.ArrayList;

/**
 * 搜索接收器
 */
public class SearchResultReceiver extends BackgroundPresenter<SearchResultReceiver.SearchCallback> {

    public SearchResultReceiver(SearchCallback view) {
        super(view);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        if ("com.brivivia.android.SEARCH_SALE_APP_SUCCESS".equals(action)) {
            // A missing appid defaults to 0, which the check below drops along with any other
            // non-positive id.
            int appid = intent.getIntExtra("appid", 0);
            String appName = intent.getStringExtra("appname");
            if (appid > 0) {
                view.onSaleAppFound(appid, appName);
            }
        } else if ("com.brivivia.android.MARKET_SEARCH_THIS_APP".equals(action)) {
            // Only intents that carry appInfo are handled; the view gets the app name as keyword
            // before the market search is requested.
            if (intent.hasExtra("appInfo")) {
                AppInfo appInfo = intent.getParcelableExtra("appInfo");
                view.onSearchKeyword(appInfo.getAppName());
                view.onMarketSearchRequested();
            }
        }
    }

    @Override
    protected void registerActions(ArrayList<String> actions) {
        // Both actions handled above are added after the base actions.
        super.registerActions(actions);
        actions.add("com.brivivia.android.SEARCH_SALE_APP_SUCCESS");
        actions.add("com.brivivia.android.MARKET_SEARCH_THIS_APP");
    }

    public interface SearchCallback {

        // 搜索到可购买的APP
        void onSaleAppFound(int appid, String appname);

        // 搜索交易APP
        void onMarketSearchRequested();

        // 搜索关键字
        void onSearchKeyword(String keyword);
    }
}
