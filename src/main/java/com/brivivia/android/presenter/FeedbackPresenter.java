/*
 * Drives a feedback form. It loads role information for a goods id, looks up a role count for an
 * app id, reacts to a local broadcast carrying the game and role the user picked, and submits the
 * form. Each network call is supplied through RxHelper.subscribeAsync, and the finished request
 * object, with its success flag and message, goes to a ValueConsumer that picks the view callback.
 * Publishing uploads any local images first and submits the order only after all of them have
 * URLs.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brivivia.android.api.request.GoodsInfoRequest;
import com.brivivia.android.api.request.OrderSubmitRequest;
import com.brivivia.android.api.request.ScoreObtainRequest;
import com.brivivia.android.api.request.UploadFileRequest;
import com.brivivia.android.common.model.AltAccount;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BitmapUtils;
import com.brivivia.sdk.common.helper.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈
 */
public class FeedbackPresenter extends BackgroundPresenter<FeedbackPresenter.FeedbackView> {

    public interface FeedbackView {
        void showLoading();

        void showPublishSuccess(String message);

        void showSelectedRole(AppInfo gameInfo, AltAccount roleInfo);

        void showRoleCount(int roleCount);

        void showRoleInfo(GoodsInfo body, String errorMessage);

        void showLoadFailed();

        void hideLoading();

        void showPublishFailed();
    }

    public FeedbackPresenter(FeedbackView callback) {
        super(callback);
    }

    /**
     * The base onBroadcastReceived is not called, so only the role selection action is handled here.
     */
    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // The intent is expected to carry the extras "appInfo" and "roleInfo"; a missing one comes
        // back null and is passed to showSelectedRole as is.
        String action = intent.getAction();
        if (TextUtils.equals("com.brivivia.android.SELECT_GAME_ROLE_DONE", action)) {
            AppInfo gameInfo = intent.getParcelableExtra("appInfo");
            AltAccount roleInfo = intent.getParcelableExtra("roleInfo");
            view.showSelectedRole(gameInfo, roleInfo);
        }
    }

    @Override
    protected void registerActions(ArrayList<String> actions) {
        // Only this action is subscribed to, matching the single case handled in
        // onBroadcastReceived.
        actions.add("com.brivivia.android.SELECT_GAME_ROLE_DONE");
    }

    /**
     * Shows the loading state, then reports either the goods info together with the server message
     * or a load failure.
     */
    public void loadRoleList(final String goodsId) {
        view.showLoading();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected GoodsInfoRequest createRequest() {
                return new GoodsInfoRequest().loadGoods(goodsId);
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<GoodsInfoRequest>() {
            @Override
            protected void onValue(GoodsInfoRequest request) {
                if (request.isSuccess()) {
                    view.showRoleInfo(request.getGoodsInfo(), request.getMessage());
                } else {
                    view.showLoadFailed();
                }
            }
        });
    }

    /**
     * The images list must not be null, since it is walked with a for-each loop; each entry is
     * either a remote URL or a local file path.
     */
    public void publishFeedback(String gameName, String serverName, String roleName, String roleId,
                                String phoneNumber, String goodsId, String questionType,
                                String description, String qqNumber, List<String> images) {
        view.hideLoading();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {

            protected OrderSubmitRequest createRequest() {
                OrderSubmitRequest request = new OrderSubmitRequest();
                // Collects the final URLs in input order: remote entries as given, and local
                // entries as the big-image URL returned by their upload.
                List<String> imageUrls = new ArrayList<>();

                // 上传本地图片
                for (String image : images) {
                    // Entries that already start with "http" count as uploaded and are kept
                    // without a new upload.
                    if (image.startsWith("http")) {
                        imageUrls.add(image);
                        continue;
                    }
                    // Each local image is compressed to JPEG at StorageUtils.TEMP_IMAGE_FILE and
                    // uploaded before the next entry is processed, all inside the same supplier.
                    UploadFileRequest fileRequest = new UploadFileRequest()
                            .upload(BitmapUtils.compress(image, StorageUtils.TEMP_IMAGE_FILE,
                            Bitmap.CompressFormat.JPEG, true));
                    if (fileRequest.isSuccess()) {
                        ImageInfo imageInfo = fileRequest.getFileInfo();
                        if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getBigImageUrl())) {
                            imageUrls.add(imageInfo.getBigImageUrl());
                        } else {
                            showToast("上传图片异常");
                            // Marking the still-unsent request as failed and returning it stops
                            // the loop at the first bad upload, so no order is submitted with a
                            // partial image list; onValue then takes its failure branch.
                            request.setSuccess(false);
                            return request;
                        }
                    } else {
                        showToast(fileRequest.getMessage());
                        request.setSuccess(false);
                        return request;
                    }
                }

                // Reached only when every image yielded a URL; an empty images list submits with
                // an empty URL list.
                request = request.submitOrder(gameName, serverName, roleName, roleId, phoneNumber,
                        goodsId, questionType, description, qqNumber, imageUrls);

                return request;
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<OrderSubmitRequest>() {
            @Override
            protected void onValue(OrderSubmitRequest request) {
                if (request.isSuccess()) {
                    // On success, the message from getMessage is what is shown to the user.
                    view.showPublishSuccess(request.getMessage());
                } else {
                    // For an upload failure this toast shows the unsent request's message, after
                    // the upload-specific toast already shown inside the loop.
                    showToast(request.getMessage());
                    view.showPublishFailed();
                }
            }
        });
    }


    /**
     * An empty or null appId short-circuits to a count of 0 without any request; otherwise appId
     * must parse as an int, and tip decides whether a failure message is toasted before the count
     * is reset to 0.
     */
    public void loadGameInfo(final String appId, final boolean tip) {
        if (TextUtils.isEmpty(appId)) {
            view.showRoleCount(0);
            return;
        }

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected ScoreObtainRequest createRequest() {
                return new ScoreObtainRequest().obtainScore(Integer.parseInt(appId));
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<ScoreObtainRequest>() {
            @Override
            protected void onValue(ScoreObtainRequest request) {
                if (request.isSuccess()) {
                    view.showRoleCount(request.getScoreObtained());
                } else {
                    if (tip) {
                        showToast(request.getMessage());
                    }
                    view.showRoleCount(0);
                }
            }
        });
    }
}
