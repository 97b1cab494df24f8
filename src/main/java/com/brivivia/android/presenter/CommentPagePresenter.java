/*
 * Loads a paged ranking of apps and splits off the start of the first page so those entries can be
 * shown apart from the list. On page 1, up to three items are posted to the view through
 * showTopList and cut from the page result, so the list receives only the rest. Later pages pass
 * through unchanged. A failed request returns null for RequestLoader to handle.
 */
package com.brivivia.android.presenter;

import android.support.v4.app.Fragment;

import com.brivivia.android.api.request.ListRequest;
import com.brivivia.android.api.request.RankListRequest;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.List;

public class CommentPagePresenter extends RequestLoader<CommentPagePresenter.CommentPageView, AppInfo> {

    /**
     * Passed to requestRank as a separate argument next to getPageSize. The request decides how it
     * is used.
     */
    private int pageSize;

    public CommentPagePresenter(CommentPageView view, int pageSize) {
        super(view);
        this.pageSize = pageSize;
    }

    @Override
    protected PageResult<AppInfo> fetchData(int page, String lastId) {
        final ListRequest<AppInfo> request = new RankListRequest().requestRank(page, lastId, getPageSize(), pageSize);
        if (request.isSuccess()) {
            if (page == 1) {
                final List<AppInfo> list = request.getResult().getList();
                if (list != null && list.size() > 0) {
                    // 第一页的前三项单独显示
                    int count = list.size() > 3 ? 3 : list.size();
                    request.getResult().setList(list.subList(count, list.size()));
                    final int visibleCount = count;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The top list is not shown if there is no view or if the view is a
                            // Fragment that is no longer alive.
                            if (view != null && (!(view instanceof Fragment)
                                    || AppUtils.isFragmentAlive((Fragment) view))) {
                                view.showTopList(list.subList(0, visibleCount));
                            }
                        }
                    });
                }
            }
            return request.getResult();
        }
        return null;
    }

    public interface CommentPageView extends ListCallback.DataListener<AppInfo> {
        void showTopList(List<AppInfo> apps);
    }
}
