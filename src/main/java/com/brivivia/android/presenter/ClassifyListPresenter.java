/*
 * Fetches the category lists for a classify screen in one asynchronous request and hands them to
 * the view. loadAppList first puts the view into the loading state. It then builds the request
 * inside an RxHelper supplier. The consumer passes both the plain and the trait category lists to
 * the view on success, or shows the error state and a toast on failure.
 */
package com.brivivia.android.presenter;

import android.app.Activity;

import com.brivivia.android.api.request.ClassifyRequest;
import com.brivivia.android.common.model.ClassifyInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.common.helper.RxHelper;

import java.util.List;

/**
 * 分类列表
 */
public class ClassifyListPresenter extends BackgroundPresenter<ClassifyListPresenter.AppListView> {
    public ClassifyListPresenter(AppListView view) {
        super(view);
    }

    // 加载分类数据
    public void loadAppList() {
        view.showLoading();
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<ClassifyRequest>() {
            @Override
            protected ClassifyRequest supply() {
                // The returned ClassifyRequest carries the success flag, both category lists and
                // the message that onValue reads.
                return new ClassifyRequest().requestClasses();
            }
        }).subscribe(new RxHelper.ValueConsumer<ClassifyRequest>() {
            @Override
            protected void onValue(ClassifyRequest request) {
                // Results are dropped when the view is gone or is an Activity that is no longer valid; a
                // view that is not an Activity always gets the result.
                if (view != null && (!(view instanceof Activity) || AppUtils.isActivityValid((Activity) view))) {
                    if (request.isSuccess()) {
                        view.showAppLists(request.getClasses(), request.getTraitClasses());
                    } else {
                        view.showLoadError();
                        showToast(request.getMessage());
                    }
                }
            }
        });
    }

    public interface AppListView {
        void showLoading();

        void showAppLists(List<ClassifyInfo> classes, List<ClassifyInfo> traitClasses);

        void showLoadError();
    }
}
