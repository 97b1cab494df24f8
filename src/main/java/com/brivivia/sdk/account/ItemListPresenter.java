/*
 * Fetches the user's VIP status on the worker and hands it to the view: requestItems queues
 * MSG_REQUEST_ITEMS, the worker runs StatusRequest and sends a UI message carrying the UserVipInfo
 * in obj, and handleMessage casts it back for showItems or calls showEmpty on failure.
 */
package com.brivivia.sdk.account;

import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.StatusRequest;
import com.brivivia.sdk.common.model.UserVipInfo;

public class ItemListPresenter extends BackgroundPresenter<ItemListPresenter.ItemListView> {

    /**
     * Worker code 17 and UI codes 1 and 2 go to different handlers, each matched by msg.what.
     */
    private static final int MSG_REQUEST_ITEMS = 17;
    private static final int MSG_UI_REQUEST_OK = 1;
    private static final int MSG_UI_REQUEST_ERROR = 2;

    public ItemListPresenter(ItemListView view) {
        super(view);
    }

    public void requestItems() {
        sendWorkerEmpty(MSG_REQUEST_ITEMS);
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST_ITEMS:
                StatusRequest statusRequest = new StatusRequest();
                statusRequest = statusRequest.requestStatus();
                if (statusRequest.isSuccess()) {
                    UserVipInfo userVipInfo = statusRequest.getStatus();
                    // The status object travels in msg.obj, so handleMessage must cast it back to
                    // UserVipInfo.
                    Message message = obtainMessage();
                    message.what = MSG_UI_REQUEST_OK;
                    message.obj = userVipInfo;
                    sendMessage(message);
                } else {
                    // On failure the view shows its empty state and the server message is toasted.
                    sendEmpty(MSG_UI_REQUEST_ERROR);
                    showToast(statusRequest.getMessage());
                }
        }

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UI_REQUEST_OK:
                view.showItems((UserVipInfo) msg.obj);
                break;
            case MSG_UI_REQUEST_ERROR:
                view.showEmpty();
                break;
        }
    }

    public interface ItemListView {
        void showItems(UserVipInfo info);

        void showEmpty();
    }

}
