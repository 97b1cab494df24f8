/*
 * Validates role binding input and uploads it on the worker: bindRole stores the role name, server
 * record and zone id, checks the server name and role name held in the server record, and only
 * then shows loading and queues MSG_ROLE_BIND. The worker sends RoleUpload with the stored fields
 * and signals the outcome to handleMessage with a UI code.
 */
package com.brivivia.sdk.account;

import android.os.Message;
import android.text.TextUtils;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.RoleUpload;
import com.brivivia.sdk.common.model.TradeRecord;
import com.brivivia.sdk.common.model.UserVipInfo;

public class RoleBindPresenter extends BackgroundPresenter<RoleBindPresenter.RoleBindView> {

    private static final int MSG_ROLE_BIND = 17;
    private static final int MSG_UI_SUCCESS = 1;
    private static final int MSG_UI_ERROR = 2;

    /**
     * Stored by bindRole and read by the worker when MSG_ROLE_BIND runs; a later call overwrites
     * them.
     */
    private String roleName;
    private TradeRecord server;
    private int zoneId;

    public RoleBindPresenter(RoleBindView view) {
        super(view);
    }

    public void bindRole(String roleName, TradeRecord server, int zoneId) {
        this.roleName = roleName;
        this.zoneId = zoneId;
        this.server = server;
        if (server == null) {

        } else if (TextUtils.isEmpty(server.getServerName()) || TextUtils.isEmpty(server.getServerName().replace(" ", ""))) {
            showToast("请输入游戏区服");
        } else if (TextUtils.isEmpty(server.getRoleName()) || TextUtils.isEmpty(server.getRoleName().replace(" ", ""))) {
            showToast("请输入角色名");
        } else {
            // Loading is shown only after both checks pass.
            view.showLoading();
            sendWorkerEmpty(MSG_ROLE_BIND);
        }
    }


    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case MSG_ROLE_BIND:
                RoleUpload roleUpload = new RoleUpload();
                roleUpload = roleUpload.requestRoleUpload(roleName, server, zoneId);
                if (roleUpload.isSuccess()) {
                    sendEmpty(MSG_UI_SUCCESS);
                } else {
                    sendEmpty(MSG_UI_ERROR);
                    // On failure the server message is also toasted.
                    showToast(roleUpload.getMessage());
                }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_UI_ERROR:
                view.showSuccess();
                break;
            case MSG_UI_SUCCESS:
                view.showResult((UserVipInfo) msg.obj);
                break;
        }
    }

    public interface RoleBindView {

        void showLoading();

        void showSuccess();

        void showResult(UserVipInfo info);

    }
}
