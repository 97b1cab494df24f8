/*
 * Lists AppInfo pages for a GameRoleView by querying with an empty app id. When a
 * SELECT_GAME_ROLE_DONE broadcast arrives, it forwards the app and role chosen elsewhere. The
 * broadcast carries that choice in its appInfo and roleInfo parcelable extras.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.api.request.DataIdQueryRequest;
import com.brivivia.android.common.model.AltAccount;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;

public class GameRolePresenter extends RequestLoader<GameRolePresenter.GameRoleView, AppInfo> {

    public GameRolePresenter(GameRoleView view) {
        super(view);
    }


    @Override
    protected PageResult<AppInfo> fetchData(int pageIndex, String orderId) {
        // The empty app id asks for apps in general, not the single app that GameRoleInfoPresenter
        // queries by id.
        return new DataIdQueryRequest().
                requestDataIdQuery("", pageIndex, orderId, getPageSize()).getResult();
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // Neither this method nor registerActions calls its super version, so only the
        // role-selection action is registered and handled here.
        if (TextUtils.equals("com.brivivia.android.SELECT_GAME_ROLE_DONE", intent.getAction())) {
            AppInfo appInfo = intent.getParcelableExtra("appInfo");
            AltAccount roleInfo = intent.getParcelableExtra("roleInfo");
            // getParcelableExtra returns null for a missing extra, and both values are passed to
            // the view as they are.
            view.onRoleSelected(appInfo, roleInfo);
        }
    }

    @Override
    protected void registerActions(ArrayList<String> actionList) {
        actionList.add("com.brivivia.android.SELECT_GAME_ROLE_DONE");
    }

    public interface GameRoleView extends ListCallback.DataListener<AppInfo> {
        void onRoleSelected(AppInfo appInfo, AltAccount roleInfo);
    }
}
