/*
 * Loads the home screen data. loadHomeData resets the view, then fetches a HomeRequest through
 * RxHelper's async supplier and consumer. It reports either the recommend, tag and app lists with
 * the extra info, or a failure. When SdkContext holds no user profile, a separate
 * ServerConfigRequest user-info fetch is started first; the home request does not wait for its
 * outcome.
 */
package com.brivivia.android.presenter;

import android.support.v4.app.Fragment;

import com.brivivia.android.api.request.HomeRequest;
import com.brivivia.android.common.model.ActivityInfo;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.RollMessage;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.ServerConfigRequest;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.RxHelper;

import java.util.List;

/**
 * 主页数据加载
 */
public class HomeLoader extends BackgroundPresenter<HomeLoader.HomeView> {

    public HomeLoader(HomeView view) {
        super(view);
    }

    /**
     * 加载主页数据
     */
    public void loadHomeData() {
        // 如果用户信息为空，则请求用户信息
        if (SdkContext.getInstance().getUserProfile() == null) {
            loadSdkStatus();
        }

        // Called before the async request is started, so the view is cleared before any result can
        // arrive.
        view.onReset();
        // 加载HomeRequest
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {

            @Override
            protected Object supply() {
                // supply builds and runs the request; the returned HomeRequest is then delivered
                // to onValue below.
                return load();
            }

            protected HomeRequest load() {
                return new HomeRequest().loadHome();
            }
        }).subscribe(new RxHelper.ValueConsumer<HomeRequest>() {
            @Override
            protected void onValue(HomeRequest homeRequest) {
                // The view is updated unless it is a Fragment that is no longer alive; any
                // view of another type is always updated.
                if (view != null && (!(view instanceof Fragment) || AppUtils.isAlive((Fragment) view))) {
                    // A request that completes without success still reaches the view, as
                    // onLoadFailed rather than onHomeLoaded.
                    if (homeRequest.isSuccess()) {
                        view.onHomeLoaded(homeRequest.getRecommendList(), homeRequest.getTagList(), homeRequest.getAppList(),homeRequest.getExtInfo());
                    } else {
                        view.onLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * Starts a ServerConfigRequest user-info fetch through RxHelper and receives the finished
     * request in onValue.
     */
    public void loadSdkStatus() {
        // 加载UserInfoRequest
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {

            @Override
            protected Object supply() {
                return load();
            }

            protected ServerConfigRequest load() {
                return new ServerConfigRequest().requestUserInfo();
            }
        }).subscribe(new RxHelper.ValueConsumer<ServerConfigRequest>() {
            @Override
            protected void onValue(ServerConfigRequest value) {
                // Because && binds tighter than ||, this condition is true either when the view is
                // a Fragment that is no longer alive or when the request failed.
                if (view != null && view instanceof Fragment && !AppUtils.isAlive((Fragment) view) || !value.isSuccess()) {
                }
            }
        });
    }

    /**
     * Implemented by the home screen; for each loadHomeData call, onReset comes before
     * onHomeLoaded or onLoadFailed.
     */
    public interface HomeView {

        void onReset();

        void onLoadFailed();

        void onHomeLoaded(List<ActivityInfo> activityList, List<RollMessage> tagList, List<AppInfo> appList, String extInfo);
    }
}
