/*
 * Loads pages of AppInfo for request type 10502 through RequestLoader. On page 1 it also puts an
 * extra app list from AppListQueryRequest in front of the page. prependedCount records how many
 * items were put in front, or -1 when none were, and getPrependedCount exposes that number to the
 * view. search runs a GiftRequest asynchronously and shows either its GameTagInfo or a toast.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.api.request.AppListQueryRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.api.request.GiftRequest;

/**
 * 游戏列表 Presenter
 */
public class TopListPresenter extends RequestLoader<TopListPresenter.ListView, AppInfo> {
    public TopListPresenter(ListView view) {
        super(view);
    }

    /**
     * 请求列表接口
     */
    @Override
    protected PageResult<AppInfo> fetchData(int requestType, String routerJson) {
        PageResult<AppInfo> result = super.fetchData(requestType, routerJson);
        if (requestType == 1) {
            // 第一页时额外请求应用列表
            AppListQueryRequest giftRequest = new AppListQueryRequest().requestAppList();
            // Only a successful, non-empty list is inserted. Otherwise prependedCount goes back to
            // -1 for this first page.
            if (giftRequest.isSuccess() && giftRequest.getAppList() != null && giftRequest.getAppList().size() > 0) {
                // 将其插入到列表前面
                if (result != null && result.getList() != null) {
                    result.getList().addAll(0, giftRequest.getAppList());
                } else {
                    // When the base call gave no page, the extra list becomes the whole page: page
                    // 1, hasNext 0, and a total equal to its size, so 3 apps give a total of 3.
                    result = new PageResult<>();
                    result.setList(giftRequest.getAppList());
                    result.setHasNext(0);
                    result.setPage(1);
                    result.setTotal(giftRequest.getAppList().size());
                }
                // This is set only when requestType is 1; later pages keep the value from the most
                // recent first-page load.
                prependedCount = giftRequest.getAppList().size();
            } else {
                prependedCount = -1;
            }
        }
        return result;
    }

    /**
     * 搜索
     */
    public void search(final String keyword) {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<GiftRequest>() {
            @Override
            protected GiftRequest supply() {
                return new GiftRequest().requestGift(keyword);
            }
        }).subscribe(new RxHelper.ValueConsumer<GiftRequest>() {
            @Override
            protected void onValue(GiftRequest object) {
                // Success hands the GameTagInfo to the view; failure only shows the server message
                // as a toast.
                if (object.isSuccess()) {
                    view.showResults(object.getGift());
                } else {
                    showToast(object.getMessage());
                }
            }
        });
    }

    /**
     * 获取前面插入的条目数量
     */
    public int getPrependedCount() {
        return prependedCount;
    }

    @Override
    protected int getRequestType() {
        return 10502;
    }

    @Override
    protected Class getResponseClass() {
        return AppInfo.class;
    }

    public interface ListView extends ListCallback.DataListener<AppInfo> {
        void showResults(GameTagInfo list);
    }

    /**
     * 前面插入的条目数量，没有插入时为 -1
     */
    private int prependedCount = -1;
}
