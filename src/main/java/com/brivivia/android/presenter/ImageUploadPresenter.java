/*
 * Uploads a list of local images, then submits a comment with their URLs and reports the outcome
 * to an ImageUploadView. publish uses the uploading flag to block overlapping runs. It runs the
 * compress, upload and submit chain in an RxHelper supplier, and handles the outcome in a value
 * consumer, which also resets the flag. Any failed upload stops the chain and returns an unsent
 * request marked unsuccessful.
 */
package com.brivivia.android.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brivivia.android.api.request.CommentSubmitRequest;
import com.brivivia.android.api.request.UploadFileRequest;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BitmapUtils;
import com.brivivia.sdk.common.helper.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：图片上传 + 对应发布接口
 *
 */
public class ImageUploadPresenter extends BackgroundPresenter<ImageUploadPresenter.ImageUploadView> {

    /**
     * Set by publish and cleared only in the consumer, so while one publish is in flight, any
     * further call returns at once.
     */
    private boolean uploading = false;

    public ImageUploadPresenter(ImageUploadView view) {
        super(view);
    }

    public void publish(int type, String id, String content, String extra, List<String> pathList, float score) {

        if (uploading) {
            return;
        }
        uploading = true;
        // onUploadStart runs on the caller's thread, before any work is scheduled.
        view.onUploadStart();

        RxHelper.SingleSupplier<CommentSubmitRequest> singleSupplier = new RxHelper.SingleSupplier<CommentSubmitRequest>() {

            @Override
            protected CommentSubmitRequest supply() {
                CommentSubmitRequest request = new CommentSubmitRequest();
                List<String> urlList = new ArrayList<>();
                // Images are uploaded one at a time in list order, so the URL list follows
                // pathList's order. An empty pathList submits with no URLs.
                for (String path : pathList) {
                    UploadFileRequest uploadFileRequest = new UploadFileRequest().upload(
                            BitmapUtils.compress(path, StorageUtils.TEMP_IMAGE_FILE, Bitmap.CompressFormat.JPEG, true));
                    if (!uploadFileRequest.isSuccess()) {
                        showToast(uploadFileRequest.getMessage());
                        // The unsent request is returned marked unsuccessful, so the consumer
                        // takes its failure branch after the toast shown here.
                        request.setSuccess(false);
                        return request;
                    }

                    ImageInfo info = uploadFileRequest.getFileInfo();
                    // A missing file info or an empty big-image URL counts as a failed upload too.
                    if (info == null || TextUtils.isEmpty(info.getBigImageUrl())) {
                        showToast("上传图片异常");
                        request.setSuccess(false);
                        return request;
                    }

                    urlList.add(info.getBigImageUrl());
                }

                // The comment is submitted only after every image has a URL.
                CommentSubmitRequest submitRequest = request.submitComment(type, id, content, extra, urlList, score);
                return submitRequest;
            }
        };

        RxHelper.subscribeAsync(singleSupplier).subscribe(new RxHelper.ValueConsumer<CommentSubmitRequest>() {
            @Override
            protected void onValue(CommentSubmitRequest request) {
                if (request.isSuccess()) {
                    view.onUploadSuccess();
                } else {
                    showToast(request.getMessage());
                    view.onUploadFailed();
                }

                // The flag is cleared last, after the view callbacks, so a publish started from
                // inside those callbacks is still ignored.
                uploading = false;
            }
        });
    }

    public interface ImageUploadView {
        // 开始上传图片前回调
        void onUploadStart();

        // 上传图片并调用接口成功回调
        void onUploadSuccess();

        // 上传图片或调用接口失败回调
        void onUploadFailed();
    }
}
