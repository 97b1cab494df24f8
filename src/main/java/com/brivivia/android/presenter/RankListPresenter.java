/*
 * Loads pages of UserCoinInfo ranking entries and saves a single setting value for the user.
 * fetchData runs a SettingRequest for a page and posts its state to the view. It then sorts the
 * list in place, by coin or by total according to sortMode, before returning it to RequestLoader.
 * requestUpdate sends code 1 to the worker, where a SaveSettingRequest runs; the outcome is posted
 * back as a toast, a view callback and, on success, a refresh. The loading flag blocks a second
 * update while one is in flight, and login or logout broadcasts refresh or reset the list.
 */
package com.brivivia.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.UserCoinInfo;
import com.brivivia.android.api.request.SettingRequest;
import com.brivivia.android.api.request.SaveSettingRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 游戏排行列表 Presenter
 */
public class RankListPresenter extends RequestLoader<RankListPresenter.RankListView, UserCoinInfo> {

    public RankListPresenter(RankListView ListView) {
        super(ListView);
    }

    @Override
    protected PageResult<UserCoinInfo> fetchData(int requestType, String routerJson) {
        // The fourth argument is true only when requestType is 1, and the last argument is fixed
        // at 0. The page size comes from the inherited getPageSize.
        final SettingRequest settingRequest = new SettingRequest().loadSetting(requestType, routerJson, getPageSize(), requestType == 1, 0);
        PageResult<UserCoinInfo> result = null;
        // A state of -1 or less means there is no setting to report, so the view's onSuccess is
        // not posted; the page is still returned.
        if (settingRequest.isSuccess()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != view && settingRequest.getState() > -1) {
                        view.onSuccess(settingRequest.getState());
                    }
                }
            });
            // The list is sorted before the page is returned, so the view receives it already
            // ordered. A null or empty list is returned as it is.
            if (null != settingRequest.getResult()){
                if ((null != settingRequest.getResult().getList()) && (settingRequest.getResult().getList().size() > 0)) {
                    if(sortMode == 0){
                        sortByScore(settingRequest.getResult().getList());
                    } else {
                        sortByCount(settingRequest.getResult().getList());
                    }
                }
            }
            // Only reached on success; a failed request leaves result null.
            result = settingRequest.getResult();
        }
        return result;
    }

    /**
     * This is read on each fetchData, so a change through setSortMode applies from the next page
     * load, not to rows already shown.
     */
    private int sortMode = 0; //0:按积分排序，1：按人数排序

    public void setSortMode(int mode){
        sortMode = mode;
    }

    /**
     * 按积分排序
     */
    public void sortByScore(List<UserCoinInfo> list){
        if(null != list && list.size() > 0){
            Collections.sort(list, new Comparator<UserCoinInfo>() {
                @Override
                public int compare(UserCoinInfo o1, UserCoinInfo o2) {
                    // Sorts by coin, highest first. For coins 30 and 50, o2-o1 is 20, which is
                    // above 0, so 1 is returned and the 50 entry comes first. Equal coins compare
                    // as 0.
                    return (o2.getCoin()-o1.getCoin())>0?1:(o2.getCoin()-o1.getCoin())==0?0:-1;
                }
            });
        }
    }

    /**
     * 按人数排序
     */
    public void sortByCount(List<UserCoinInfo> list){
        if(null != list && list.size() > 0){
            Collections.sort(list, new Comparator<UserCoinInfo>() {
                @Override
                public int compare(UserCoinInfo o1, UserCoinInfo o2) {
                    // Sorts by total, highest first. Totals 4 and 9 give 9-4=5, which places the 9
                    // entry first.
                    return o2.getTotal()-o1.getTotal();
                }
            });
        }
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        //用户登录成功时刷新列表，退出时重置
        if(TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction()) && null != view){
            refresh();
        } else if(TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction()) && null != view){
            view.onReset();
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
    }

    /**
     * 更新配置
     *
     */
    public void requestUpdate(int setting) {
        // loading is cleared in handleWorkerMessage as soon as SaveSettingRequest returns, so only
        // one save is in flight at a time.
        if(loading){
            showToast("正在请求服务器，请勿点击太频繁...");
        } else {
            loading = true;
            Message message = new Message();
            message.what = 1;
            // The chosen setting travels in arg1 and is read back from message.arg1 to build the
            // SaveSettingRequest.
            message.arg1 = setting;
            sendWorkerMessage(message);
        }
    }

    private boolean loading = false;

    @Override
    public void handleWorkerMessage(Message message) {
        super.handleWorkerMessage(message);
        switch (message.what) {
            case 1: {
                final SaveSettingRequest settingRequest = new SaveSettingRequest().requestSetting(message.arg1);
                loading = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Outcomes are shown only when the view is an Activity that is not
                        // finishing. Any other kind of view gets no toast, no callback and no
                        // refresh.
                        if (view != null && view instanceof Activity && !((Activity) view).isFinishing()) {
                            if (settingRequest.isSuccess()) {
                                showToast("设置完成");
                                view.onSuccess(settingRequest.getSetting());
                                // refresh runs after onSuccess; it is the same call that a
                                // LOGIN_SUCCESS broadcast triggers.
                                refresh();
                            } else {
                                showToast(settingRequest.getMessage());
                                view.onFailure();
                            }
                        }
                    }
                });
            }
            break;
        }
    }

    public interface RankListView extends ListCallback.DataListener<UserCoinInfo> {
        void onSuccess(int setting);
        void onFailure();
        void onReset();
    }
}
