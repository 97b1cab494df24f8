/*
 * Runs the points-and-tasks tab: a header with the points line, a help icon and three entry tiles,
 * above a single-page list of TaskInfo options. A UserInfoPresenter fetches user data, and its
 * callbacks rewrite the points text from UserManager. The fragment registers with RedDotManager in
 * onCreate and unregisters in onDestroy, so red-dot changes redraw the list only while it exists.
 * A novice guide is posted 500 ms after coins arrive or the tab becomes visible. It appears only
 * once coins have arrived and every preference and flag allows it. Dismissing the guide turns off
 * its preference and broadcasts a request for the next guide.
 */
package com.brivivia.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.model.TaskInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.android.common.navigation.RedDotManager;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.UserInfoPresenter;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.adapter.MakeMoneyOptionListAdapter;
import com.brivivia.android.ui.widget.AutoFitLayout;
import com.brivivia.android.ui.widget.NoviceGuideView;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.dialog.MessageDialog;

/**
 * 赚积分 Fragment
 */
public class MakeMoneyFragment extends BaseListFragment<BasePresenter, TaskInfo>
        implements View.OnClickListener, UserInfoPresenter.UserInfoView, RedDotManager.RedDotListener {

    /**
     * Static, so it is shared by every instance. showGuide accepts it in place of the home-guide
     * preference, and sets it back to false once the guide is shown.
     */
    public static boolean isGuideShown = false;

    private TextView integralTipsView;
    private TextView myIntegralView;
    private ImageView questionIcon;
    private AutoFitLayout integralMallLayout;
    private AutoFitLayout rankingLayout;
    private AutoFitLayout medalLayout;

    /**
     * Kept after createView so that showGuide can subtract the header's height from the list area.
     */
    private View headerView;
    /**
     * Set only by onCoinsChanged. This keeps the guide hidden until user data has been delivered
     * at least once.
     */
    private boolean dataLoaded = false;

    public static MakeMoneyFragment newInstance() {
        MakeMoneyFragment fragment = new MakeMoneyFragment();
        return fragment;
    }

    /**
     * Load-more is disabled, so the task options are shown as a single page.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MakeMoneyOptionListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_fragment_list_gray_bg;
    }

    @Override
    public BasePresenter createPresenter() {
        return createUserInfoPresenter();
    }

    public UserInfoPresenter createUserInfoPresenter() {
        return new UserInfoPresenter(this);
    }

    /**
     * Inflates the header with no parent and binds all six header views to this fragment's
     * onClick. The view fields stay null until this runs, and the user-info callbacks dereference
     * some of them without checks.
     */
    @Override
    public View createView() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        headerView = inflater.inflate(R.layout.app_view_header_make_money, null);
        integralTipsView = (TextView) headerView.findViewById(R.id.tv_integral_tips);
        myIntegralView = (TextView) headerView.findViewById(R.id.tv_my_integral);
        questionIcon = (ImageView) headerView.findViewById(R.id.iv_question);
        integralMallLayout = (AutoFitLayout) headerView.findViewById(R.id.layout_integral_mall);
        rankingLayout = (AutoFitLayout) headerView.findViewById(R.id.layout_ranking);
        medalLayout = (AutoFitLayout) headerView.findViewById(R.id.layout_medal);
        integralTipsView.setOnClickListener(this);
        myIntegralView.setOnClickListener(this);
        questionIcon.setOnClickListener(this);
        integralMallLayout.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
        medalLayout.setOnClickListener(this);
        return headerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_integral_tips:
            case R.id.tv_my_integral:
                // The two points texts only open login for a logged-out user. For a logged-in
                // user, a tap does nothing.
                if(!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                }
                break;
            case R.id.iv_question:
                // The dialog appears only when GameConfig.scoreDesc has text, and it renders that
                // text as HTML, left-aligned. onResume and setUserVisibleHint hide the icon in the
                // empty case.
                if(!TextUtils.isEmpty(GameConfig.scoreDesc)) {
                    MessageDialog messageDialog = new MessageDialog(getActivity(), GameConfig.scoreDesc);
                    messageDialog.setTitle("积分介绍");
                    messageDialog.setRightButtonText("确定");
                    messageDialog.setGravity(Gravity.LEFT);
                    messageDialog.setRightButtonTextColor(getContext().getResources().getColor(R.color.common_c1));
                    messageDialog.setUseHtml(true);
                    messageDialog.show();
                }
                break;
            case R.id.layout_integral_mall:
                ActivityNavigator.openIntegralMall();
                EventReporter.reportDataEvent("ACTION_CLICK_INTEGRAL_MALL");
                break;
            case R.id.layout_ranking:
                ActivityNavigator.openUserRanking(0, null);
                EventReporter.reportDataEvent("ACTION_CLICK_USER_RANKING");
                break;
            case R.id.layout_medal:
                // The medal tile navigates only if a rule URL is configured. Otherwise the tap is
                // ignored.
                if(!TextUtils.isEmpty(GameConfig.medalRuleUrl)) {
                    ActivityNavigator.openGameWeb(GameConfig.medalRuleUrl);
                }
                break;
        }
    }

    @Override
    public void onCoinsChanged(String coinsDesc, long coins) {
        // The description is shown exactly as given. The points line is rebuilt from UserManager,
        // and the coins argument is not used.
        integralTipsView.setText(coinsDesc);
        updateIntegral();

        dataLoaded = true;

        if (recyclerView != null) {
            // Posted 500 ms later on the list view so the guide is measured against laid-out
            // views. It is skipped if the list view does not exist yet.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            }, 500);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // User info is requested only while GameConfig.scoreDesc is still empty. onResume repeats
        // the same check, so the request keeps being made on each resume until the description has
        // content.
        if(TextUtils.isEmpty(GameConfig.scoreDesc)) {
            ((UserInfoPresenter) presenter).refreshUser();
        }
        // Must be paired with removeListener in onDestroy. Otherwise RedDotManager would keep
        // calling a destroyed fragment.
        RedDotManager.getInstance().addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(TextUtils.isEmpty(GameConfig.scoreDesc)) {
            ((UserInfoPresenter) presenter).refreshUser();
        }
        // questionIcon is null before createView. The icon is shown only when there is a
        // description for its dialog to display.
        if (questionIcon != null) {
            questionIcon.setVisibility(TextUtils.isEmpty(GameConfig.scoreDesc) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy, so no red-dot callback can reach the
        // fragment during teardown.
        RedDotManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setBackgroundResource(R.color.common_bold_line);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the views exist, which is why every view access below is
        // null-checked. Work happens only on becoming visible.
        if(isVisibleToUser) {
            // 页面显示，上报事件
            EventReporter.reportPageEvent("OPEN_TAB_MAKE_MONEY");

            if (questionIcon != null) {
                questionIcon.setVisibility(TextUtils.isEmpty(GameConfig.scoreDesc) ? View.GONE : View.VISIBLE);
            }

            if (recyclerView != null) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuide();
                    }
                }, 500);
            }
        }
    }

    private void updateIntegral() {
        // A logged-out user counts as 0 points. For example, a logged-in score of 120 gives
        // "我的积分：120". When logged out, the line shows the "未登录" markup colored with common_c1
        // instead of a number, and Html.fromHtml renders it.
        long coins = UserManager.isLoggedIn() ? UserManager.getCurrentUser().getScore() : 0;
        String coinsDesc = "我的积分：" + (UserManager.isLoggedIn() ? String.valueOf(coins) :
                "<font color='" + getResources().getColor(R.color.common_c1) + "'>未登录</font>");
        myIntegralView.setText(Html.fromHtml(coinsDesc));
    }

    @Override
    public void onRedDotChanged() {
        pageHelper.notifyDataSetChanged();
    }

    @Override
    public void onLoginSuccess() {
        ((UserInfoPresenter) presenter).refresh();
        updateIntegral();
    }

    @Override
    public void onUserInfoChanged() {
        updateIntegral();
    }

    @Override
    public void onSignSuccess() {
        // The refresh is delayed by 2000 ms and posted on the points view. It will not run if that
        // view is no longer attached.
        myIntegralView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((UserInfoPresenter) presenter).refresh();
            }
        }, 2000);
    }

    public void onItemClicked(int position, TaskInfo item) {

        // The login check comes first. A logged-out tap opens login and shows a toast, and the
        // item is ignored.
        if (!UserManager.isLoggedIn()) {
            ActivityNavigator.openLoginDefault();
            showToast("请先登录");
        } else if (item != null) {
            ActionObject action = item.getActObj();
            if (action != null) {
                // Type 40 clears red dot 19 and type 17 clears red dot 18, and each then redraws
                // the list. For example, tapping a type-40 item clears dot 19 and also reports the
                // achievement event below.
                if (action.getType() == 40) {
                    RedDotManager.getInstance().clearRedDot(19);
                    pageHelper.notifyDataSetChanged();
                } else if (action.getType() == 17) {
                    RedDotManager.getInstance().clearRedDot(18);
                    pageHelper.notifyDataSetChanged();
                }
                // 事件上报
                switch (action.getType()) {
                    case 38:
                        EventReporter.reportDataEvent("ACTION_CLICK_TASK_EVERY_DAY");
                        break;
                    case 37:
                        EventReporter.reportDataEvent("ACTION_CLICK_SIGN_EVERY_DAY");
                        break;
                    case 39:
                        EventReporter.reportDataEvent("ACTION_CLICK_NEW_USER_TASK");
                        break;
                    case 40:
                        EventReporter.reportDataEvent("ACTION_CLICK_ACHIEVEMENT_TASK");
                        break;
                    case 36:
                        EventReporter.reportDataEvent("ACTION_CLICK_LIMIT_TIME_ACTIVITY");
                        break;
                }
                // Runs for every item that has a non-null action, whatever its type.
                ActivityNavigator.handleAppJump(item.getActObj());
            }
        }
    }

    @Override
    public void onItemClick(int position, TaskInfo item) {
        onItemClicked(position, (TaskInfo) item);
    }

    private void showGuide() {

        // Every condition must hold: the server flag equals 1, coins have arrived, both
        // novice-guide preferences are on, the fragment is alive inside a MainActivity, and either
        // the static flag is set or the home guide preference is on.
        if (GameConfig.guideOpenFlag == 1
                && dataLoaded
                && AppPreference.getPrefs().isNeedShowNoviceGuide()
                && AppPreference.getPrefs().isShowNoviceGuideMakeMoney()
                && AppUtils.isFragmentAlive(this)
                && getActivity() instanceof MainActivity
                && (isGuideShown || AppPreference.getPrefs().isShowNoviceGuideHome())) {
            MainActivity activity = (MainActivity) getActivity();
            final NoviceGuideView guideView = activity.getNoviceGuideView();
            // The guide is drawn only when MainActivity reports tab id 1 as current. Otherwise
            // nothing is shown and isGuideShown is left unchanged.
            if (activity.getCurrentTabId() == 1) {
                final int[] location = new int[2];
                recyclerView.getLocationOnScreen(location);
                // Gives the top of the first list row, measured below the status bar. For example,
                // a list at screen y 300 with a 60 px status bar and a 400 px header gives startY
                // 640.
                int startY = location[1] - AppUtils.getStatusBarHeight((Context) getActivity()) + headerView.getHeight();
                int count = listHelper.getItemCount();
                // Allows 64.5 dp per item, capped at the list height minus the header. For
                // example, 5 items at 129 px each give 645. With a 1200 px list and a 400 px
                // header the cap is 800, so the height stays 645.
                int maxHeight = AppUtils.dipToPx(64.5f) * count;
                if (maxHeight > recyclerView.getHeight() - headerView.getHeight()) {
                    maxHeight = recyclerView.getHeight() - headerView.getHeight();
                }
                // The highlight is the list width minus 20 dp, maxHeight tall, starting at startY.
                // The drawable is placed 118 dp above startY. Clicking turns off this guide's
                // preference and broadcasts the local intent.
                guideView.setGuideConfig(0,
                        recyclerView.getWidth() - AppUtils.dipToPx(20.0f),
                        maxHeight,
                        startY,
                        AppUtils.dipToPx(10.0f), R.drawable.app_ic_guide5,
                        AppUtils.dipToPx(184.0f), AppUtils.dipToPx(108.0f), startY - AppUtils.dipToPx(118.0f), AppUtils.dipToPx(54.0f), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPreference.getPrefs().setShowNoviceGuideMakeMoney(false);
                                BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.android.SHOW_CLICK_MARKET_TAB_GUIDE"));
                            }
                        });
                guideView.setVisibility(View.VISIBLE);
                // Clearing the static flag means a later call needs the home-guide preference to
                // pass the check again.
                isGuideShown = false;
            }
        }
    }
}
