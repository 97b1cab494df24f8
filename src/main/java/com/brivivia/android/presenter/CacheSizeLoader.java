/*
 * Measures how much of a cache directory can be cleared and reports it to the view. It also tells
 * the view to clear when the user logs in, logs out or changes info. requestCacheSize checks the
 * directory on the caller's thread and sends the measurement to the worker as a message.
 * handleWorkerMessage computes the size and passes it back through post.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.sdk.common.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;

public class CacheSizeLoader extends BackgroundPresenter<CacheSizeLoader.CacheSizeCallback> {

    // Handler message
    private final int cacheMessage = 0x10001;

    public interface CacheSizeCallback {
        void onCacheSize(long size);

        void onCleared();
    }

    public CacheSizeLoader(CacheSizeCallback callback) {
        super(callback);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction())
                || TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())
                || TextUtils.equals("com.brivivia.sdk.USER_INFO_CHANGED", intent.getAction())) {
            if (view != null) {
                view.onCleared();
            }
        }
    }

    public void requestCacheSize(String cacheDir) {
        // A path that is not a directory reports 0 at once, without going through the worker.
        if (!FileUtils.isDirectory(cacheDir)) {
            if (view != null) {
                view.onCacheSize(0);
            }
            return;
        }

        Message msg = new Message();
        msg.what = cacheMessage;
        msg.obj = cacheDir;
        sendWorkerMessage(msg);
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);

        switch (msg.what) {
            case cacheMessage:
                // The size of StoragePaths.internalDir is subtracted from the total, and results
                // at or below zero become 0. For example, 5000 total with 7000 in internalDir
                // gives -2000, reported as 0.
                long size = AppUtils.getFileSize(new File((String) msg.obj))
                        - AppUtils.getFileSize(new File(StoragePaths.internalDir));
                if (size <= 0)
                    size = 0;

                if (view != null) {
                    // size is reassigned above, so it is copied into a final local that the
                    // anonymous Runnable can read.
                    final long size2 = size;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onCacheSize(size2);
                        }
                    });
                }

                break;
        }
    }

}
