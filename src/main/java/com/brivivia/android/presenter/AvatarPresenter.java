/*
 * Uploads a new avatar image off the main thread and records the returned head URL. uploadAvatar
 * packs the file path into a worker message with code 16. handleWorkerMessage compresses the image
 * to JPEG in a temporary file and sends it. On success it posts the user update, a toast and the
 * view callback to the main thread; on failure it shows the request's message.
 */
package com.brivivia.android.presenter;

import android.graphics.Bitmap;
import android.os.Message;

import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.api.request.UploadAvatarRequest;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BitmapUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;

public class AvatarPresenter extends BackgroundPresenter<AvatarPresenter.AvatarView> {

    public AvatarPresenter(AvatarView view) {
        super(view);
    }

    public void uploadAvatar(String imgFilePath) {
        Message msg = obtainWorkerMessage();
        msg.what = 16;
        msg.obj = imgFilePath;
        sendWorkerMessage(msg);
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 16: {
                String filePath = (String) msg.obj;
                final UploadAvatarRequest request = new UploadAvatarRequest()
                        .upload(BitmapUtils.compress(filePath, StorageUtils.TEMP_IMAGE_FILE, Bitmap.CompressFormat.JPEG, true));
                if (request.isSuccess()) {
                    // The cached-user update, the success toast and the view callback go through
                    // post. The failure toast below is shown straight from the worker handler.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            String logoUrl = request.getHeadUrl();
                            UserInfo userInfo = UserManager.getCurrentUser();
                            // With nobody signed in, the cached user is skipped but the view still
                            // gets the new URL.
                            if (userInfo != null) {
                                userInfo.setHeadUrl(logoUrl);
                            }
                            ToastUtils.show("头像更新成功");
                            view.onAvatarUploaded(logoUrl);
                        }
                    });
                } else {
                    ToastUtils.show(request.getMessage());
                }
            }
            break;
        }
    }

    public interface AvatarView {

        void onAvatarUploaded(String logoUrl);
    }
}
