/*
 * Lottery page that shows the user's avatar, crown and score above a LotteryPanelView filled with
 * prize images. onCreate calls onCountdownStarted, which wires the panel's start callback, shows
 * the loading overlay and asks the presenter for user info; the presenter answers with
 * onUserInfoLoaded, which stores score and drawCost and fills the page, or onUserInfoEmpty, which
 * offers a retry. Pressing start calls loadTasks, and onTasksLoaded spins the panel, stops it on
 * the returned index after a delay, then refreshes the score and draw tips. score and drawCost are
 * the shared state that updateDrawTips reads to enable or disable drawing.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.LotteryPrize;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.UserCenterPresenter;
import com.brivivia.android.ui.widget.lottery.LotteryPanelView;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖
 */

public class LotteryActivity extends BaseTitleActivity implements UserCenterPresenter.UserCenterView {

    @BindView(R.id.iv_head)
    RoundedImageView mIvHead;

    @BindView(R.id.iv_grade_crown)
    ImageView mIvGradeCrown;

    @BindView(R.id.tv_score)
    TextView mTvScore;

    @BindView(R.id.lottery_panel)
    LotteryPanelView mLotteryPanel;

    @BindView(R.id.iv_sign_rule)
    ImageView mIvSignRule;

    @BindView(R.id.layout_scrollview)
    ScrollView mLayoutScrollview;

    @BindView(R.id.tv_lottery_rule)
    TextView mTvLotteryRule;

    /**
     * Overlay on the scroll view, created in onCountdownStarted before the first loadUserInfo
     * request.
     */
    private StatusView loadingHelper;

    /**
     * Written by the presenter callbacks and read by updateDrawTips together with drawCost.
     */
    private int score;
    private int drawCost;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_lottery;
    }

    public UserCenterPresenter newLotteryPresenter() {
        return new UserCenterPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return newLotteryPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("抽奖");

        onCountdownStarted();

        // 上报打开抽奖页事件
        EventReporter.reportPageEvent("OPEN_LOTTERY_PAGE");
    }

    /**
     * 初始化界面并开始请求
     */
    private void onCountdownStarted() {
        // The rule icon is visible only when GameConfig.scoreDesc has text, matching
        // onViewClicked, which shows nothing for empty text.
        mIvSignRule.setVisibility(TextUtils.isEmpty(GameConfig.scoreDesc) ? View.GONE : View.VISIBLE);
        setViewClick(R.id.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openServiceCenterCurrent();
            }
        });
        // Pressing start asks the presenter for a draw through loadTasks; the spin itself starts
        // only when onTasksLoaded answers.
        mLotteryPanel.setStartCallback(new LotteryPanelView.StartListener() {
            @Override
            public void onStart() {
                ((UserCenterPresenter) presenter).loadTasks();
                // 上报点击抽奖事件
                EventReporter.reportDataEvent("ACTION_CLICK_DRAW_LOTTERY");
            }
        });

        loadingHelper = new StatusView(mLayoutScrollview);
        loadingHelper.showDefaultLoading();
        ((UserCenterPresenter) presenter).loadUserInfo();
    }

    /**
     * Drawing is disabled only when the cost exceeds the score: with score 80 and drawCost 100 the
     * shortfall tip is shown and drawing is off; with score 100 and drawCost 100 the cost tip is
     * shown and drawing is on. Both tips embed drawCost.
     */
    private void updateDrawTips() {
        if (drawCost > score) {
            mLotteryPanel.setTips(String.format("(不足%d积分)", drawCost));
            mLotteryPanel.setDrawEnable(false);
        } else {
            mLotteryPanel.setTips(String.format("(消耗%d积分)", drawCost));
            mLotteryPanel.setDrawEnable(true);
        }
    }

    @Override
    public void onUserInfoLoaded(int newScore, String desc, int newDrawCost, List<LotteryPrize> prizes) {
        loadingHelper.hide();
        // A null or empty prize list hides the overlay and returns before score, drawCost and the
        // panel are touched.
        if (prizes == null || prizes.size() <= 0) {
            return;
        }
        score = newScore;
        drawCost = newDrawCost;
        ImageLoader.with(this)
                .asBitmap()
                .load(UserManager.getHeadUrl())
                .placeholder(ResourceIds.DrawableIds.ppx_ic_head_portrait)
                .error(ResourceIds.DrawableIds.ppx_ic_head_portrait)
                .dontAnimate()
                .into(mIvHead);
        // The crown is visible when nobody is logged in or the current user's official value is
        // non-zero; otherwise INVISIBLE keeps its layout space.
        mIvGradeCrown.setVisibility((!UserManager.isLoggedIn() || UserManager.getCurrentUser().getOfficial() != 0) ? View.VISIBLE : View.INVISIBLE);
        mIvGradeCrown.setImageResource(AppUtils.getTextColorRes(UserManager.getVip()));
        mTvScore.setText(String.valueOf(score));

        // One URL per prize, in the prize list's order.
        List<String> imgUrls = new ArrayList<String>();
        for (LotteryPrize prize : prizes) {
            imgUrls.add(prize.getImgUrl());
        }
        mLotteryPanel.setImgUrlList(imgUrls);
        updateDrawTips();
        // String.valueOf shows a null desc as the text "null".
        mTvLotteryRule.setText(String.valueOf(desc));
    }

    @Override
    public void onUserInfoEmpty() {
        // The retry button shows the loading overlay again and repeats loadUserInfo, which ends
        // once more in onUserInfoLoaded or here.
        loadingHelper.showRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingHelper.showDefaultLoading();
                ((UserCenterPresenter) presenter).loadUserInfo();
            }
        });
    }

    @Override
    public void onTasksLoaded(final int targetIndex, final int newScore, final String tips) {
        // score changes at once, so updateDrawTips in the result callback sees the new balance,
        // while the score label changes only when the spin stops.
        score = newScore;
        mLotteryPanel.start();
        // The panel spins for 3000 ms before setTarget receives the winning index; onResult then
        // updates the label and tips and, when tips is non-empty, shows them as HTML in a
        // MessageDialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLotteryPanel.setTarget(targetIndex, new LotteryPanelView.ResultListener() {
                    @Override
                    public void onResult(int index) {
                        // 抽奖结束后更新积分
                        mTvScore.setText(String.valueOf(newScore));
                        // 更新抽奖提示
                        updateDrawTips();

                        if (!TextUtils.isEmpty(tips)) {
                            MessageDialog dialog = new MessageDialog(LotteryActivity.this, tips);
                            dialog.setUseHtml(true);
                            dialog.show();
                        }
                    }
                });
            }
        }, 3000);
    }

    @Override
    public void onPointsChanged(long points) {
        // The long is narrowed to int, so only values within int range keep their value; the label
        // is written only while mTvScore is still bound and the activity is valid, which guards a
        // call arriving after unbind has nulled the field.
        score = (int) points;
        if (mTvScore != null && AppUtils.isActivityValid(this)) {
            mTvScore.setText(String.valueOf(points));
        }
    }

    @OnClick(R.id.iv_sign_rule)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_rule:
                if (!TextUtils.isEmpty(GameConfig.scoreDesc)) {
                    MessageDialog dialog = new MessageDialog(this, GameConfig.scoreDesc);
                    dialog.setTitle("积分介绍");
                    dialog.setRightButtonText("确定");
                    dialog.setGravity(Gravity.LEFT);
                    dialog.setRightButtonTextColor(getResources().getColor(R.color.common_c1));
                    dialog.setUseHtml(true);
                    dialog.show();
                }
                break;
        }
    }
}
