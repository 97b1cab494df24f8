/*
 * Loads pages of PointsRecord for request type 11102 and keeps the user's score in step with them.
 * fetchData reads a score field from the page's ext JSON, stores it on the current user,
 * broadcasts USER_INFO_CHANGED and passes it to onScoreUpdated. redeem runs an ItemExchangeRequest
 * asynchronously and reports the result, updating the cached score from the remaining balance.
 * Login and logout broadcasts reload the list, and USER_INFO_CHANGED pushes the stored score to
 * the view.
 */
package com.brivivia.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.PointsRecord;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.api.request.ItemExchangeRequest;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.account.UserManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户积分 Presenter
 */
public class UserPointsPresenter
        extends RequestLoader<UserPointsPresenter.UserPointsView, PointsRecord> {

    public UserPointsPresenter(UserPointsView view) {
        super(view);
    }

    /**
     * 请求列表接口
     */
    @Override
    protected PageResult<PointsRecord> fetchData(int requestType, String routerJson) {
        PageResult<PointsRecord> result = super.fetchData(requestType, routerJson);
        // A null or empty ext skips score handling; the page itself is returned either way.
        if (result != null && !TextUtils.isEmpty(result.getExt())) {
            try {
                // A malformed ext, or a score that is missing or not numeric, throws
                // JSONException. The catch below then leaves the score unchanged, and the page is
                // still returned.
                final long score = new JSONObject(result.getExt()).getLong("score");
                post(new Runnable() {
                    @Override
                    public void run() {
                        // 更新用户积分
                        if (UserManager.isLoggedIn()) {
                            // The long is narrowed to int here and keeps only its low 32 bits when
                            // it is outside the int range, while onScoreUpdated still gets the
                            // full long.
                            UserManager.getCurrentUser().setScore((int) score);
                            // This broadcast also reaches this presenter's own onBroadcastReceived, which
                            // pushes the stored score to the view a second time.
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                        }
                        // The score has already been stored and broadcast at this point; only the
                        // direct call to the view is skipped.
                        if (view == null || (view instanceof Activity && !AppUtils.isActivityValid(((Activity) view)))) {
                            return;
                        }
                        view.onScoreUpdated(score);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        //用户登录或退出时，刷新列表
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction()) ||
                TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            refresh();
        } else if (TextUtils.equals("com.brivivia.sdk.USER_INFO_CHANGED", intent.getAction())) {
            // A logged-out user is reported as having 0 points.
            long score = 0;
            if (UserManager.isLoggedIn()) {
                score = UserManager.getCurrentUser().getScore();
            }
            view.onScoreUpdated(score);
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }

    /**
     * 兑换
     */
    public void redeem(final int itemId, final String exchangeCode) {
        // onEmpty is called before the exchange request starts, not when it finishes.
        view.onEmpty();
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<ItemExchangeRequest>() {
            @Override
            protected ItemExchangeRequest supply() {
                return new ItemExchangeRequest().exchangeItem(itemId, exchangeCode);
            }
        }).subscribe(new RxHelper.ValueConsumer<ItemExchangeRequest>() {
            @Override
            protected void onValue(ItemExchangeRequest object) {
                if (view == null || (view instanceof Activity && !AppUtils.isActivityValid(((Activity) view)))) {
                    return;
                }
                if (object.isSuccess()) {
                    view.onRedeemed(object.getState(), object.getMessage(), object.getLeftScore(), object.getItemInfo());
                    // The cached int score is compared with the long leftScore. Only a difference
                    // stores the new value and broadcasts, so a repeated result with the same
                    // balance sends nothing.
                    if (UserManager.isLoggedIn() && UserManager.getCurrentUser().getScore() != object.getLeftScore()) {
                        UserManager.getCurrentUser().setScore((int) object.getLeftScore());
                        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                    }
                } else {
                    // A failed exchange shows the server message, tells the view, and leaves the
                    // cached score unchanged.
                    showToast(object.getMessage());
                    view.onRedeemFailed();
                }
            }
        });
    }

    @Override
    protected int getRequestType() {
        // RequestLoader uses this type for the base fetch that fetchData starts with.
        return 11102;
    }

    @Override
    protected Class getResponseClass() {
        return PointsRecord.class;
    }

    public interface UserPointsView extends ListCallback.DataListener<PointsRecord> {
        void onScoreUpdated(long score);

        void onEmpty();

        void onRedeemed(int state, String message, long leftScore, PointsRecord itemInfo);

        void onRedeemFailed();
    }
}
