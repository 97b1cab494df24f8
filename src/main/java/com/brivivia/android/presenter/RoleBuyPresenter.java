/*
 * Shows one goods item's details and lets the user rename a purchased role, keeping the details
 * current across account and purchase events. loadGoodsInfo and modifyRoleName each put the view
 * into a loading state, run their request through RxHelper and report success or failure back to
 * the view. Login and logout reload the details at once. Purchase and rename broadcasts reload
 * them after two seconds, but only for the goods id given to the constructor.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.brivivia.android.api.request.ExchangeGoodsRequest;
import com.brivivia.android.api.request.GoodsStatusRequest;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.common.helper.RxHelper;

import java.util.ArrayList;

public class RoleBuyPresenter extends BackgroundPresenter<RoleBuyPresenter.RoleBuyView> {

    /**
     * Identifies both the goods being loaded and the broadcasts that trigger a delayed reload. It
     * is compared with TextUtils.equals, so null only matches a broadcast without a goodsId extra.
     */
    private String goodsIdFilter;

    public RoleBuyPresenter(RoleBuyView view, String goodsIdFilter) {
        super(view);
        this.goodsIdFilter = goodsIdFilter;
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction())
                || TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            // 登录成功、退出登录成功
            loadGoodsInfo();
        } else if (TextUtils.equals("com.brivivia.android.BUY_ROLE_SUCCESS", intent.getAction())
                || TextUtils.equals("com.brivivia.android.MODIFY_ROLE_NAME_SUCCESS_AFTER_BUY", intent.getAction())) {
            // 购买角色成功、修改名称成功
            String goodsId = intent.getStringExtra("goodsId");
            if (TextUtils.equals(goodsIdFilter, goodsId)) {
                // The reload runs 2000 ms later on the looper of the thread that created the
                // Handler. Repeated broadcasts each schedule their own reload.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadGoodsInfo();
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
        actions.add("com.brivivia.android.BUY_ROLE_SUCCESS");
        actions.add("com.brivivia.android.MODIFY_ROLE_NAME_SUCCESS_AFTER_BUY");
    }

    // 修改角色名称
    public void modifyRoleName(final String roleName) {
        view.showSubmitLoading();
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<GoodsStatusRequest>() {
            @Override
            protected GoodsStatusRequest supply() {
                // 提交昵称
                return new GoodsStatusRequest().setGoodsStatus(roleName, 4);
            }
        }).subscribe(new RxHelper.ValueConsumer<GoodsStatusRequest>() {
            @Override
            protected void onValue(GoodsStatusRequest request) {
                if (request.isSuccess()) {
                    view.onRoleModified();
                } else {
                    // Appending "" turns a null message into the text "null" rather than passing
                    // null to showToast.
                    showToast(request.getMessage() + "");
                    view.onRoleModifyFailed();
                }
            }
        });
    }

    // 加载商品信息
    public void loadGoodsInfo() {
        view.showLoading();
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<ExchangeGoodsRequest>() {
            @Override
            protected ExchangeGoodsRequest supply() {
                // The same concatenation sends a null goodsIdFilter as the text "null".
                return new ExchangeGoodsRequest().exchangeGoods(goodsIdFilter + "");
            }
        }).subscribe(new RxHelper.ValueConsumer<ExchangeGoodsRequest>() {
            @Override
            protected void onValue(ExchangeGoodsRequest request) {
                // Unlike modifyRoleName, a failure here shows only the error state, with no toast.
                if (request.isSuccess()) {
                    view.showGoodsInfo(request.getGoodsInfo());
                } else {
                    view.showLoadError();
                }
            }
        });
    }

    public interface RoleBuyView {
        // 显示加载中
        void showLoading();

        // 显示数据
        void showGoodsInfo(GoodsInfo goodsInfo);

        // 显示加载失败
        void showLoadError();

        // 显示上传数据中
        void showSubmitLoading();

        // 修改角色名称成功
        void onRoleModified();

        // 修改角色名称失败
        void onRoleModifyFailed();
    }
}
