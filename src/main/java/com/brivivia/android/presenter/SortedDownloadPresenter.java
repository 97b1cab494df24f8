/*
 * Lists finished download tasks as a single page, sorted by progress percentage from highest to
 * lowest. fetchData does not use its page or user arguments. It reads every finished task, sorts
 * the list in place and returns it as page 1, with a page size equal to the list length.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.common.download.DownloadPresenter;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedDownloadPresenter extends DownloadPresenter<SortedDownloadPresenter.SortedDownloadView, DownloadFile> {

    public SortedDownloadPresenter(SortedDownloadView view) {
        super(view);
    }

    @Override
    protected PageResult<DownloadFile> fetchData(int pageIndex, String userId) {
        PageResult<DownloadFile> retResult = new PageResult<>();
        ArrayList<DownloadFile> list = DownloadUtils.getFinishedTasks();
        sortByProgress(list);
        retResult.setList(list);
        retResult.setPage(1);
        // An empty task list gives a page size of 0.
        retResult.setPageSize(list.size());
        return retResult;
    }

    /**
     * 按照完成度从高到低排序
     */
    public void sortByProgress(List<DownloadFile> list) {
        // Null or empty lists are left untouched.
        if (list != null && list.size() > 0) {
            Collections.sort(list, new Comparator() {

                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareByProgress((DownloadFile) lhs, (DownloadFile) rhs);
                }

                private int compareByProgress(DownloadFile l, DownloadFile r) {
                    // Example: percents 40, 90 and 40 sort to 90, 40, 40. Equal percents return 0,
                    // and because Collections.sort is stable, those tasks keep their original
                    // order.
                    if (DownloadUtils.getProgressPercent(l) < DownloadUtils.getProgressPercent(r)) {
                        return 1;
                    } else if (DownloadUtils.getProgressPercent(l) == DownloadUtils.getProgressPercent(r)) {
                        return 0;
                    } else {
                        return -1;
                    }

                }
            });
        }
    }

    public interface SortedDownloadView extends DownloadPresenter.DownloadView<DownloadFile> {
    }
}
