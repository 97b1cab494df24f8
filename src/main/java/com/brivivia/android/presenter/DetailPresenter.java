/*
 * Loads a user's paged item list and, separately, one detail record, reporting progress and
 * outcome to the view. RequestLoader calls fetchData for each page. loadDetail is called directly
 * and runs its request asynchronously.
 */
package com.brivivia.android.presenter;

import android.text.TextUtils;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.api.request.DataDetailRequest;
import com.brivivia.android.api.request.UserDataByIdRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.account.UserManager;

public class DetailPresenter extends RequestLoader<DetailPresenter.DetailCallback, AppInfo> {

    /**
     * 目标用户ID，为当前用户时请求中不传
     */
    private String targetUserId;

    public interface DetailCallback extends ListCallback.DataListener<AppInfo> {
        void onLoadStart();

        void onDetailLoaded(String id);

        void onLoadFailed();
    }

    public DetailPresenter(DetailCallback callback, String targetUserId) {
        super(callback);
        this.targetUserId = targetUserId;
    }

    @Override
    protected PageResult<AppInfo> fetchData(int pageIndex, String key) {
        // When targetUserId equals the current user id, an empty string is sent instead.
        // TextUtils.equals treats two nulls as equal, so that case also sends an empty string.
        UserDataByIdRequest helper = new UserDataByIdRequest().requestUserDataByUserId(pageIndex, key, getPageSize(),
                TextUtils.equals(UserManager.getUserId(), targetUserId) ? "" : targetUserId);
        // A failed or missing request yields null rather than a partial result.
        if (helper != null && helper.isSuccess()) {
            PageResult<AppInfo> result = helper.getResult();
            return result;
        }
        return null;
    }

    public void loadDetail(final String detailId) {
        // onLoadStart is called synchronously before the request starts, so the view sees it even
        // if the request later fails.
        view.onLoadStart();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected DataDetailRequest request() {
                return new DataDetailRequest().requestDataDetail(detailId);
            }

            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new RxHelper.ValueConsumer<DataDetailRequest>() {
            @Override
            protected void onValue(DataDetailRequest value) {
                if (value.isSuccess()) {
                    // The view gets back the id it asked for; nothing from the response body is
                    // passed on.
                    view.onDetailLoaded(detailId);
                } else {
                    showToast(value.getMessage());
                    view.onLoadFailed();
                }
            }
        });
    }

}
