/*
 * Fetches the ad banner list in the background, passes it to the callback, and separately saves
 * each banner image to disk under a name derived from its URL. loadAds starts preloadImages and
 * then calls onAdsLoaded at once, so the view can get banners before their images are stored. A
 * permission-granted broadcast is forwarded to the view as onPermissionGranted.
 * onBroadcastReceived only sees that action because registerActions adds it.
 */
package com.brivivia.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.BannerItem;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.api.request.AdListRequest;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.Md5Util;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.api.request.ServerConfigRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdPreloader extends BackgroundPresenter<AdPreloader.AdCallback> {

    public AdPreloader(AdCallback callback) {
        super(callback);
    }

    public void checkPermission() {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected ServerConfigRequest request() {
                return new ServerConfigRequest().requestUserInfo();
            }

            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new RxHelper.ValueConsumer<ServerConfigRequest>() {
            @Override
            protected void onValue(ServerConfigRequest value) {
                if (view != null && view instanceof Activity
                        && !AppUtils.isActivityValid((Activity) view) || !value.isSuccess()) {
                }
            }
        });
    }

    /**
     * 加载广告
     */
    public void loadAds() {
        // supply() makes the blocking AdListRequest.load() call, and the request object it returns
        // is the value onValue receives.
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected AdListRequest request() {
                return new AdListRequest().load();
            }

            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new RxHelper.ValueConsumer<AdListRequest>() {
            @Override
            protected void onValue(AdListRequest value) {
                // 加载广告接口
                if (value.isSuccess() && value.getItems() != null && value.getItems().size() > 0) {
                    // Preloading starts before the view is told, but it runs asynchronously, so
                    // images may still be downloading when onAdsLoaded runs.
                    preloadImages(value.getItems());
                    view.onAdsLoaded(value.getItems());
                } else {
                    view.onAdsLoaded(null);
                }
            }
        });
    }

    /**
     * 预加载图片
     */
    private void preloadImages(final List<BannerItem> banners) {
        // Null or empty input returns before any background work is scheduled.
        if (banners == null || banners.size() == 0)
            return;

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected Boolean preload() {
                boolean success = true;
                // The try covers the whole loop, so the first exception stops the remaining
                // banners and makes the result false. Files already renamed stay in place.
                try {
                    for (int i = 0; i < banners.size(); i++) {
                        BannerItem item = banners.get(i);
                        // The file name is IMAGE_DIR plus the MD5 of the image URL, so a URL
                        // always maps to the same file and an existing file skips the download.
                        String filePath = StorageUtils.IMAGE_DIR + Md5Util.md5(item.getImageUrl());
                        File currentFile = new File(filePath);
                        if (!currentFile.exists()) {
                            // get() blocks until the download finishes, which is why this runs
                            // inside the asynchronous supplier.
                            File cacheFile = ImageLoader.with(ThisApplication.getAppContext()).load(item.getImageUrl()).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            // The existence check is repeated because the target may have appeared
                            // while the download was in progress. In that case the downloaded
                            // cache file is left where it is.
                            if (cacheFile != null && !currentFile.exists()) {
                                FileUtils.renameFile(cacheFile.getPath(), filePath);
                            }
                        }
                    }
                } catch (Exception e) {
                    success = false;
                    e.printStackTrace();
                }

                return success;
            }

            @Override
            protected Object supply() {
                return preload();
            }
        }).subscribe(new RxHelper.ValueConsumer<Boolean>() {
            @Override
            protected void onValue(Boolean value) {
            }
        });
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // Only this action is handled here; every broadcast also goes to the base class first.
        if (TextUtils.equals("com.brivivia.android.REQUEST_PERMISSION_SUCCESS", intent.getAction())) {
            if (view != null)
                view.onPermissionGranted();
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);

        actions.add("com.brivivia.android.REQUEST_PERMISSION_SUCCESS");
    }

    public interface AdCallback {
        void onAdsLoaded(List<BannerItem> items);

        void onPermissionGranted();
    }

}
