/*
 * Daily sign-in screen. It closes at once unless a user is logged in; otherwise it asks the
 * `UserInfoLoader` presenter to load the user's data and then renders coins, sign-in state, rules
 * and a five-column grid of sign-in days. Presenter callbacks drive the UI in two flows: loading
 * (`onLoadStart`, then `onUserInfo` or `onLoadFailed`, with a `StatusView` over the container) and
 * signing in (`onSignInStart`, then `onSignInSuccess` or `onSignInFailed`, behind a blocking
 * progress dialog). Both success paths go through `showSignState`, which also sets `mIsSign`, the
 * flag that stops a repeat sign-in request on button tap.
 */
package com.brivivia.android.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.model.SignInDay;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.UserInfoLoader;
import com.brivivia.android.ui.adapter.SignDayListAdapter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

import java.util.List;

/**
 * 每日签到
 */
public class SignActivity extends BaseTitleActivity implements View.OnClickListener,
        UserInfoLoader.UserInfoCallback {

    /**
     * Wrapped by `mLoadingHelper` to show loading and error states in place of the content.
     */
    @BindView(R.id.layout_container)
    LinearLayout mLayoutContainer;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_sign)
    AlphaButton mBtnSign;

    @BindView(R.id.tv_sign_score)
    TextView mTvSignScore;

    @BindView(R.id.tv_tomorrow_sign_score)
    TextView mTvTomorrowSignScore;

    @BindView(R.id.tv_continued_sign_state)
    TextView mTvContinuedSignState;

    @BindView(R.id.tv_integral_nums)
    TextView mTvIntegralNums;

    @BindView(R.id.btn_integral_mall)
    AlphaButton mBtnIntegralMall;

    @BindView(R.id.tv_sign_rule)
    TextView mTvSignRule;

    /**
     * `true` once `showSignState` has seen `signState == 1`; read by `onClick` to refuse a second
     * sign-in.
     */
    private boolean mIsSign;
    private SignDayListAdapter mAdapter;
    private StatusView mLoadingHelper;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_sign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Returning here skips all setup, including the data request, so no presenter callback is
        // triggered by `onCreate` for a logged-out user.
        if (!UserManager.isLoggedIn()) {
            finish();
            return;
        }

        setTitleText("每日签到");
        // Neither back nor outside touches can cancel this dialog, so only `onSignInSuccess` or
        // `onSignInFailed` dismiss it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在请求服务器...");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        // Created before the data request below, since `onLoadStart` and `onLoadFailed` both use
        // `mLoadingHelper`.
        mLoadingHelper = new StatusView(mLayoutContainer);
        ((UserInfoLoader) presenter).loadUserInfo();
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new SignDayListAdapter();
        // Five columns per row, so a list of 7 days lays out as a row of 5 and a row of 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadStart() {
        mLoadingHelper.showLoading("正在请求数据...");
    }

    @Override
    public void onCoinsChanged(long coins) {
        // Concatenating with an empty string turns the number into text, for example 120 becomes
        // "120".
        mTvIntegralNums.setText(coins + "");
    }

    @Override
    public void onUserInfo(long coins, int signTodoScore, String signRule, String signContinued, int signState, List<SignInDay> signList) {
        mLoadingHelper.hide();
        // The rule text is parsed as HTML, so markup in it is rendered rather than shown
        // literally.
        mTvSignRule.setText(Html.fromHtml(signRule + ""));
        showSignState(coins, signTodoScore, signContinued, signState, signList);
    }

    @Override
    public void onLoadFailed() {
        // Retrying calls `loadUserInfo` again, which restarts the loading flow from `onLoadStart`.
        mLoadingHelper.showError("请求数据失败，请点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UserInfoLoader) presenter).loadUserInfo();
            }
        });
    }

    @Override
    public void onSignInStart() {
        mProgressDialog.show();
    }

    @Override
    public void onSignInSuccess(long coins, int signTodoScore, String message, String signContinued, int signState, List<SignInDay> signList) {
        // Dismissed before the state is redrawn, matching `show()` in `onSignInStart`.
        mProgressDialog.dismiss();
        // The server message is toasted only when non-empty; the state is redrawn either way.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        showSignState(coins, signTodoScore, signContinued, signState, signList);
    }

    @Override
    public void onSignInFailed() {
        // Nothing else changes on failure, so `mIsSign` keeps its old value and the user can tap
        // to try again.
        mProgressDialog.dismiss();
    }

    /**
     * 显示签到状态
     * signState 签到状态 1:已签到
     */
    private void showSignState(long coins, int todoSignScore, String signContinued, int signState, List<SignInDay> signList) {
        // Shared by the load and sign-in paths. Exactly one of the two score views is visible, and
        // both receive the same text. Example: with `signState` 1 and score 5, only the tomorrow
        // view shows, reading "明日+5"; with `signState` 0, only the score view shows "+5".
        mTvContinuedSignState.setText(Html.fromHtml(signContinued + ""));
        mTvSignScore.setVisibility(signState == 1 ? View.GONE : View.VISIBLE);
        mTvTomorrowSignScore.setVisibility(signState == 1 ? View.VISIBLE : View.GONE);
        mTvSignScore.setText(signState == 1 ? ("明日+" + todoSignScore) : ("+" + todoSignScore));
        mTvTomorrowSignScore.setText(signState == 1 ? ("明日+" + todoSignScore) : ("+" + todoSignScore));
        onCoinsChanged(coins);
        // Must follow the same `signState == 1` test as the button styling below, so the guard in
        // `onClick` matches what the button shows.
        mIsSign = signState == 1;
        mBtnSign.setText(signState == 1 ? "已签到" : "签到");
        mBtnSign.setTextColor(getResources().getColor(signState == 1 ? R.color.common_w3 : R.color.common_w4));
        mBtnSign.setBackgroundResource(signState == 1 ? R.drawable.app_selector_btn_gray : R.drawable.ppx_selector_bg_common_btn);
        // A null or empty list leaves the grid as it was instead of clearing it.
        if (signList != null && signList.size() > 0) {
            mAdapter.getItems().clear();
            mAdapter.addAllItems(signList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife's binding routes taps on both buttons here; `onClick` is also the
     * `View.OnClickListener` method.
     */
    @OnClick({R.id.btn_sign, R.id.btn_integral_mall})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign:
                // The event is reported only when a sign-in request is actually sent; an
                // already-signed user gets a toast instead.
                if (!mIsSign) {
                    ((UserInfoLoader) presenter).signIn();
                    EventReporter.reportDataEvent("ACTION_CLICK_SIGN");
                } else {
                    ToastUtils.show("您今天已签到，请勿重复签到");
                }
                break;

            case R.id.btn_integral_mall:
                ActivityNavigator.openIntegralMall();
                break;

            default:
                break;
        }
    }

    /**
     * The base activity stores this as `presenter`, and every `(UserInfoLoader) presenter` cast in
     * this class depends on it returning that type.
     */
    @Override
    public UserInfoLoader createPresenter() {
        return new UserInfoLoader(this);
    }
}
