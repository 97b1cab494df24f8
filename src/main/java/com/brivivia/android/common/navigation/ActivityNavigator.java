/*
 * Launches the app's screens from static helpers and turns server-style jump codes into those
 * launches. Most helpers take the top activity from ActivityStack as the launching context, build
 * an explicit Intent with string-keyed extras, and do nothing when the stack has no current
 * activity. Three helpers (openWelfareTips, openGetScoreByBindPhone, openHasGainedScore) use the
 * application context from AppManager with FLAG_ACTIVITY_NEW_TASK instead, so they launch even
 * with no activity on top. handleAppJump reads an ActionObject's numeric jump type and sends it to
 * one of these helpers or to methods inherited from Navigator. The extra key strings form a
 * contract with the target activities, which must read the same names and types.
 */
package com.brivivia.android.common.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivivia.android.common.core.AppManager;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.ui.activity.ActivityAndStrategyActivity;
import com.brivivia.android.ui.activity.AppAllGiftListActivity;
import com.brivivia.android.ui.activity.AppGameWebActivity;
import com.brivivia.android.ui.activity.AppMyGiftListActivity;
import com.brivivia.android.ui.activity.AppServiceMsgActivity;
import com.brivivia.android.ui.activity.ApplySaleRoleActivity;
import com.brivivia.android.ui.activity.BindBankCardActivity;
import com.brivivia.android.ui.activity.ClassifyActivity;
import com.brivivia.android.ui.activity.CommentDetailActivity;
import com.brivivia.android.ui.activity.DownloadManagerActivity;
import com.brivivia.android.ui.activity.FavorStrategyActivity;
import com.brivivia.android.ui.activity.GMGameListActivity;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.activity.GameRankingActivity;
import com.brivivia.android.ui.activity.GetScoreByBindPhoneActivity;
import com.brivivia.android.ui.activity.GifPlayActivity;
import com.brivivia.android.ui.activity.GoodsDetailActivity;
import com.brivivia.android.ui.activity.HasGainedScoreActivity;
import com.brivivia.android.ui.activity.ImagePreviewActivity;
import com.brivivia.android.ui.activity.IntegralDetailActivity;
import com.brivivia.android.ui.activity.IntegralMallListActivity;
import com.brivivia.android.ui.activity.InviteRankingsActivity;
import com.brivivia.android.ui.activity.LoginByAccountActivity;
import com.brivivia.android.ui.activity.LoginByPhoneActivity;
import com.brivivia.android.ui.activity.LotteryActivity;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.activity.MakeMoneyTaskListActivity;
import com.brivivia.android.ui.activity.MsgActivity;
import com.brivivia.android.ui.activity.MyCommentsActivity;
import com.brivivia.android.ui.activity.MyGamesActivity;
import com.brivivia.android.ui.activity.NewGameListActivity;
import com.brivivia.android.ui.activity.OpenServerActivity;
import com.brivivia.android.ui.activity.PayRoleActivity;
import com.brivivia.android.ui.activity.PersonalCenterActivity;
import com.brivivia.android.ui.activity.PlayingGamesActivity;
import com.brivivia.android.ui.activity.QuickenGameListActivity;
import com.brivivia.android.ui.activity.RechargeRankingsActivity;
import com.brivivia.android.ui.activity.RecycleAltAccountActivity;
import com.brivivia.android.ui.activity.SearchAppActivity;
import com.brivivia.android.ui.activity.SelectGameListActivity;
import com.brivivia.android.ui.activity.SelectRoleListActivity;
import com.brivivia.android.ui.activity.SendCommentActivity;
import com.brivivia.android.ui.activity.SettingActivity;
import com.brivivia.android.ui.activity.SignActivity;
import com.brivivia.android.ui.activity.StrategyDetailActivity;
import com.brivivia.android.ui.activity.SubscribeGamesActivity;
import com.brivivia.android.ui.activity.TradeHistoryActivity;
import com.brivivia.android.ui.activity.TrendDealActivity;
import com.brivivia.android.ui.activity.UserInfoActivity;
import com.brivivia.android.ui.activity.UserRankingActivity;
import com.brivivia.android.ui.activity.WelfareTipsActivity;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.ui.activity.IdentityCollectNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 页面导航器
 *
 */
public class ActivityNavigator extends Navigator {

    /**
     * 打开充值排行
     */
    public static void openRechargeRankings() {
        // The current top activity is the launching context, so the new screen normally joins that
        // activity's task without extra flags; when ActivityStack reports no current activity the
        // call silently does nothing, and the other activity-based helpers below repeat this
        // guard.
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            curActivity.startActivity(new Intent(curActivity, RechargeRankingsActivity.class));
        }
    }

    /**
     * 打开福利攻略
     *
     * @param tabIndex 需要打开的Tab页的索引
     */
    public static void openActivityAndStrategy(int tabIndex) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, ActivityAndStrategyActivity.class);
            // The tab index is an int under "INTENT_KEY_TABINDEX", the same literal used by
            // openGameRanking and openRecycleAltAccount; handleAppJump passes 0 for jump type 14
            // and 1 for jump type 23.
            intent.putExtra("INTENT_KEY_TABINDEX", tabIndex);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开分类
     *
     * @param classId 标记分类id
     * @param traitId 特色分类id
     */
    public static void openClassify(int classId, int traitId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ClassifyActivity.class);
            // Both ids travel as ints under separate keys, so ClassifyActivity has to read
            // "TYPE_CLASS_ID" and "TYPE_TRAIT_ID" with int getters to see these values.
            intent.putExtra("TYPE_CLASS_ID", classId);
            intent.putExtra("TYPE_TRAIT_ID", traitId);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开主界面 tab
     *
     * @param tabId  标识
     */
    public static void openMainTab(int tabId, Bundle bundle) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes every activity stacked above an existing
            // MainActivity in the task, so the user returns to the main screen instead of getting
            // another MainActivity pushed over the current page; setFlags also replaces any flags
            // set earlier on this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // handleAppJump uses tab ids 0 through 4 (for example jump type 5 gives 0, 28 gives 1,
            // 7 gives 2, 8 and 41 give 3, 9 gives 4).
            intent.putExtra("tabId", tabId);
            if (bundle != null) {
                // putExtras merges the bundle after "tabId" was written, so a "tabId" entry inside
                // the bundle would replace the tabId argument; a null bundle just leaves the
                // single tab extra.
                intent.putExtras(bundle);
            }
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开福利攻略提示
     *
     * @param type  前往类型
     * @param title 标题
     */
    public static void openWelfareTips(int type, String title) {
        // The application context is used instead of the top activity, so this launch has no null
        // guard and works even when no activity is current.
        Context context = AppManager.getInstance().getContext();
        Intent intent = new Intent(context, WelfareTipsActivity.class);
        intent.putExtra("INTENT_KEY_TYPE", type);
        intent.putExtra("INTENT_KEY_TITLE", title);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; Android
        // rejects the start without it, which is why this flag accompanies the AppManager context
        // here and in the two score helpers.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开评论页面
     *
     * @param commentType   评论类型
     * @param contentId     对应资源id
     * @param toCommentId   回复的评论id
     */
    public static void openSendComment(int commentType, String contentId, String toCommentId, String replyUserName) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, SendCommentActivity.class);
            // The four keys are constants declared on SendCommentActivity itself, so sender and
            // receiver share one definition; replyUserName is stored under KEY_REPLY_HINT rather
            // than a name-specific key.
            intent.putExtra(SendCommentActivity.KEY_COMMENT_TYPE, commentType);
            intent.putExtra(SendCommentActivity.KEY_CONTENT_ID, contentId);
            intent.putExtra(SendCommentActivity.KEY_TO_COMMENT_ID, toCommentId);
            intent.putExtra(SendCommentActivity.KEY_REPLY_HINT, replyUserName);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开选择游戏区服角色列表
     */
    public static void openSelectRoleList(AppInfo mAppInfo) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, SelectRoleListActivity.class);
            // The whole AppInfo object goes into the intent under
            // SelectRoleListActivity.EXTRA_APP_INFO; putExtra accepts it only as a Parcelable or
            // Serializable value.
            intent.putExtra(SelectRoleListActivity.EXTRA_APP_INFO, mAppInfo);
            curActivity.startActivity(intent);
        }
    }

    /**
     * Passes a single ImageInfo under the literal "imageInfo" to GifPlayActivity, following the
     * same null guard on the current activity as the other helpers.
     */
    public static void openGifPlay(ImageInfo imageInfo){
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, GifPlayActivity.class);
            intent.putExtra("imageInfo", imageInfo);
            curActivity.startActivity(intent);
        }
    }


    /**
     * 根据行为对象，跳转到对应的页面
     *
     * @param actionObject 行为对象
     */
    public static void handleAppJump(ActionObject actionObject) {
        // A null action object is ignored. Every other jump type goes through the switch, and any
        // type not listed (for example anything above 57) falls through without doing
        // anything.
        if (actionObject == null) {
            return;
        }

        // Several codes share a destination or differ only in an argument: 11, 25 and 27 open the
        // game detail on tabs 0, 1 and 2; 8 and 41 both open main tab 3; 14 and 23 open the
        // activity-and-strategy screen on tabs 0 and 1.
        switch (actionObject.getJumpType()) {
            case 1:
                // Jump types 1 and 2 both require a URL; TextUtils.isEmpty is true for null as
                // well as "", so a missing URL makes either case do nothing, while type 2 also
                // carries the title into the in-app web page.
                if (!TextUtils.isEmpty(actionObject.getUrl())) {
                    AppUtils.openUrl(actionObject.getUrl());
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(actionObject.getUrl())) {
                    openGameWebWithTitle(actionObject.getUrl(), actionObject.getTitle());
                }
                break;
            case 3:
                openCharge();
                break;
            case 4:
                // The order matters when logged out: main tab 4 is requested first and the login
                // screen second, so login is started on top of it; a logged-in user goes to
                // openCoupon instead.
                if (!UserManager.isLoggedIn()) {
                    openMainTab(4, null);
                    openLoginDefault();
                } else {
                    openCoupon();
                }
                break;
            case 5:
                openMainTab(0, null);
                break;
            case 6:
                openServerList();
                break;
            case 7:
                openMainTab(2, null);
                break;
            case 8:
                openMainTab(3, null);
                break;
            case 9:
                openMainTab(4, null);
                break;
            case 10:
                openAppServiceMsg();
                break;
            case 11:
                if (!TextUtils.isEmpty(actionObject.getParam())) {
                    // getParam holds the app id and a null or empty title is replaced by "", so
                    // GameDetailActivity never receives a null name from this path; the last
                    // argument selects tab 0 here, 1 for type 25 and 2 for type 27.
                    openGameDetailWithTab(actionObject.getParam(), TextUtils.isEmpty(actionObject.getTitle())
                            ? "" : actionObject.getTitle(), 0);
                }
                break;
            case 12:
                openNewGameList();
                break;
            case 13:
                openRechargeRankings();
                break;
            case 14:
                openActivityAndStrategy(0);
                break;
            case 15:
                openRebateListCurrent();
                break;
            case 16:
                openRebateHistory();
                break;
            case 17:
                openLottery();
                break;
            case 18:
                // Unlike jump type 4, a logged-out user here is not moved to a main tab first; the
                // login screen opens and a toast is shown.
                if (!UserManager.isLoggedIn()) {
                    //未登录 前往登录
                    openLoginDefault();
                    ToastUtils.show("请先登录");
                } else {
                    openVip();
                }
                break;
            case 19:
                openAllGiftList();
                break;
            case 20:
                openAppMyGiftList();
                break;
            case 21:
                openInviteRankings();
                break;
            case 22:
                // Text is copied only when non-empty, and the "已复制" toast appears only after a
                // copy actually happens.
                if (!TextUtils.isEmpty(actionObject.getText())) {
                    AppUtils.copyToClipboard(actionObject.getText());
                    ToastUtils.show("已复制");
                }
                break;
            case 23:
                openActivityAndStrategy(1);
                break;
            case 24:
                // Types 24 and 26 use getParam as the strategy id and comment id respectively, and
                // both skip the launch when it is null or empty.
                if (!TextUtils.isEmpty(actionObject.getParam())) {
                    openStrategyDetail(actionObject.getParam());
                }
                break;
            case 25:
                if (!TextUtils.isEmpty(actionObject.getParam())) {
                    openGameDetailWithTab(actionObject.getParam(), TextUtils.isEmpty(actionObject.getTitle())
                            ? "" : actionObject.getTitle(), 1);
                }
                break;
            case 26:
                if (!TextUtils.isEmpty(actionObject.getParam())) {
                    openCommentDetail(actionObject.getParam());
                }
                break;
            case 27:
                if (!TextUtils.isEmpty(actionObject.getParam())) {
                    openGameDetailWithTab(actionObject.getParam(), TextUtils.isEmpty(actionObject.getTitle())
                            ? "" : actionObject.getTitle(), 2);
                }
                break;
            case 28:
                openMainTab(1, null);
                break;
            case 29:
                openIntegralMall();
                break;
            case 30:
                // Jump types 30 and 31 open the integral detail screen on tabs 0 and 2; no jump
                // type in this switch selects tab 1.
                openIntegralDetail(0);
                break;
            case 31:
                openIntegralDetail(2);
                break;
            case 32:
                // Jump types 32 to 35 map to ranking types 0 to 3, that is jumpType minus 32 (34
                // gives type 2), always with a null user id.
                openUserRanking(0, null);
                break;
            case 33:
                openUserRanking(1, null);
                break;
            case 34:
                openUserRanking(2, null);
                break;
            case 35:
                openUserRanking(3, null);
                break;
            case 36:
                // Task list types 1, 2, 3 and 4 come from jump types 36, 38, 39 and 40; 37 in the
                // middle opens the sign-in screen instead.
                openMakeMoneyTasks(1);
                break;
            case 37:
                openSign();
                break;
            case 38:
                openMakeMoneyTasks(2);
                break;
            case 39:
                openMakeMoneyTasks(3);
                break;
            case 40:
                openMakeMoneyTasks(4);
                break;
            case 41:
                openMainTab(3, null);
                break;
            case 42:
                // Unlike cases 11 and 24 to 27, the param is forwarded without an emptiness check,
                // so a null or empty goods id reaches ApplySaleRoleActivity as it is; case 45 does
                // the same for GoodsDetailActivity.
                openApplySaleRole(actionObject.getParam());
                break;
            case 43:
                openTrendDeal();
                break;
            case 44:
                openTradeHistory();
                break;
            case 45:
                openGoodsDetail(actionObject.getParam());
                break;
            case 46:
                openMyGames();
                break;
            case 47:
                // Jump types 47 to 50 all pass a null user id, so the receiving list screens get a
                // null "INTENT_KEY_USER_ID" extra from this path.
                openPlayingGames(null);
                break;
            case 48:
                openSubscribeGames(null);
                break;
            case 49:
                openMyComments(null);
                break;
            case 50:
                openFavorStrategy(null);
                break;
            case 51:
                openServiceCenterCurrent();
                break;
            case 52:
                openUserInfo();
                break;
            case 53:
                openBindPhone();
                break;
            case 54:
                openReBindPhone();
                break;
            case 55:
                // The text is shown directly, without the emptiness check that guards case 22.
                ToastUtils.show(actionObject.getText());
                break;
            case 56:
                openPhoneLogin();
                break;
            case 57:
                openIdentityCollectNew();
                break;
        }
    }

    /**
     * 打开游戏的WEB页面
     *
     * @param url 游戏的URL
     */
    public static void openGameWeb(String url) {
        // Delegates with an empty title, so the web page receives "" rather than null for the
        // title.
        openGameWebWithTitle(url, "");
    }

    /**
     * 打开游戏的WEB页面
     *
     * @param url 游戏的URL
     */
    public static void openGameWebWithTitle(String url, String title) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, AppGameWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            // The title is normalised from null to "", while the URL is stored exactly as passed,
            // including null.
            bundle.putString("title", title == null ? "" : title);
            intent.putExtras(bundle);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开游戏详情
     *
     * @param appId    游戏的ID
     * @param appName  游戏名称
     * @param tabIndex 需要打开的Tab页的索引
     */
    public static void openGameDetailWithTab(String appId, String appName, int tabIndex) {
        // Always passes false for the guide flag, so every launch through this overload, including
        // all of handleAppJump's game detail cases, opens without the guide.
        openGameDetail(appId, appName, tabIndex, false);
    }

    /**
     * 打开游戏详情
     *
     * @param appId        游戏的ID
     * @param appName      游戏名称
     * @param tabIndex     需要打开的Tab页的索引
     * @param isShowLottie 是否显示引导
     */
    public static void openGameDetail(String appId, String appName, int tabIndex, boolean isShowLottie) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, GameDetailActivity.class);
            intent.putExtra("key_app_id", appId);
            intent.putExtra("key_app_name", appName);
            intent.putExtra("key_tab_index", tabIndex);
            // The guide flag is stored under "KEY_IS_SHOW_GUIDE" even though the parameter is
            // called isShowLottie; the receiver reads it by this key.
            intent.putExtra("KEY_IS_SHOW_GUIDE", isShowLottie);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开图片浏览
     *
     * @param dataList     数据集合
     * @param currPosition 当前需要查看的图片位置(0为开始位置)
     */
    public static void openImagePreview(List<ImageInfo> dataList, int currPosition) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // putParcelableArrayList requires an ArrayList of Parcelable items, so the list is
            // rebuilt as an ArrayList; dataList must not be null because the ArrayList copy
            // constructor throws on null.
            bundle.putParcelableArrayList("IMAGE_INFOS", new ArrayList<>(dataList));
            // The position is 0-based and is not checked against the list size here; for three
            // images, 2 selects the last.
            bundle.putInt("CURRENT_ITEM", currPosition);
            intent.putExtras(bundle);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开邀请榜
     */
    public static void openInviteRankings() {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            curActivity.startActivity(new Intent(curActivity, InviteRankingsActivity.class));
        }
    }

    /**
     * 打开游戏排行
     */
    public static void openGameRanking(int tabIndex) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, GameRankingActivity.class);
            // Uses the same "INTENT_KEY_TABINDEX" literal as openActivityAndStrategy, but for
            // GameRankingActivity.
            intent.putExtra("INTENT_KEY_TABINDEX", tabIndex);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开用户排行榜
     */
    public static void openUserRanking(int type, String userId) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, UserRankingActivity.class);
            intent.putExtra("KEY_TYPE", type);
            // The ranking type is an int under "KEY_TYPE" and the user id may be null, as
            // handleAppJump always passes null here.
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            curActivity.startActivity(intent);
        }
    }


    /**
     * 重新登陆
     */
    public static void openLogin(String name) {
        final Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            // When a login screen is already on top it is finished first so repeated calls do not
            // stack login screens; it is still used as the launching context below, which works
            // because finish only takes effect after this method returns.
            if (curActivity instanceof LoginByAccountActivity
                    || curActivity instanceof LoginByPhoneActivity) {
                curActivity.finish();
            }
            // Screen choice: a non-empty name opens account login prefilled under "username"; with
            // no name, a cached user from UserCache.loadBestUser opens account login without a
            // name, and no cached user opens phone login.
            UserInfo userInfo = UserCache.loadBestUser();
            Intent intent;
            if (!TextUtils.isEmpty(name)) {
                intent = new Intent(curActivity, LoginByAccountActivity.class);
                intent.putExtra("username", name);
                curActivity.startActivity(intent);
            } else {
                if (userInfo != null) {
                    intent = new Intent(curActivity, LoginByAccountActivity.class);
                    curActivity.startActivity(intent);
                } else {
                    intent = new Intent(curActivity, LoginByPhoneActivity.class);
                    curActivity.startActivity(intent);
                }
            }
        }
    }

    /**
     * 打开游戏详情
     *
     * @param appId   游戏的id
     * @param appName 游戏名称
     */
    public static void openGameDetailByName(String appId, String appName) {
        // Opens the detail page on its first tab, with the guide flag false through
        // openGameDetailWithTab.
        openGameDetailWithTab(appId, appName, 0);
    }

    /**
     * 默认登录
     */
    public static void openLoginDefault() {
        // Passing null means the account-versus-phone choice in openLogin depends only on whether
        // UserCache has a stored user.
        ActivityNavigator.openLogin(null);
    }

    /**
     * 打开积分，兑换明细详情
     *
     * @param tabIndex 需要打开的Tab页的索引
     */
    public static void openIntegralDetail(int tabIndex) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, IntegralDetailActivity.class);
            // Uses "key_tab_index", the same literal GameDetailActivity receives, here for
            // IntegralDetailActivity; handleAppJump passes 0 or 2.
            intent.putExtra("key_tab_index", tabIndex);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开在玩游戏列表
     *
     * @param userId 用户id
     */
    public static void openPlayingGames(String userId) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, PlayingGamesActivity.class);
            // The user id may be null, as from handleAppJump type 47; the receiver reads it under
            // "INTENT_KEY_USER_ID", a key shared by several list screens here.
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 手机号登录
     */
    public static void openPhoneLogin() {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            // Unlike openLogin, this starts phone login directly and does not finish a login
            // screen that is already on top.
            curActivity.startActivity(new Intent(curActivity, LoginByPhoneActivity.class));
        }
    }

    /**
     * 打开赚钱的任务列表
     *
     * @param type 任务列表类型
     */
    public static void openMakeMoneyTasks(int type) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();

        if (curActivity != null) {
            Intent intent = new Intent(curActivity, MakeMoneyTaskListActivity.class);
            // The task list type goes under "INTENT_KEY_TYPE", the same literal used for the
            // welfare tips type; handleAppJump passes values 1 to 4.
            intent.putExtra("INTENT_KEY_TYPE", type);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开正在预约游戏列表
     *
     * @param userId 用户id
     */
    public static void openSubscribeGames(String userId) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, SubscribeGamesActivity.class);
            // Same user id key and null handling as openPlayingGames; handleAppJump type 48 passes
            // null.
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开设置
     */
    public static void openSettings() {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            curActivity.startActivity(new Intent(curActivity, SettingActivity.class));
        }
    }

    /**
     * 打开回收小号
     *
     * @param tabIndex 需要打开的Tab页的索引
     */
    public static void openRecycleAltAccount(int tabIndex) {
        // Same tab index extra as openActivityAndStrategy and openGameRanking, read by
        // RecycleAltAccountActivity.
        final Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, RecycleAltAccountActivity.class);
            intent.putExtra("INTENT_KEY_TABINDEX", tabIndex);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开我的评论页面
     *
     * @param userId 用户id
     */
    public static void openMyComments(String userId) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, MyCommentsActivity.class);
            // handleAppJump type 49 passes null here, so the comments screen receives a null user
            // id from that path.
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开最新游戏列表界面
     */
    public static void openNewGameList() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, NewGameListActivity.class));
        }
    }

    /**
     * 打开我收藏的攻略
     *
     * @param userId 用户id
     */
    public static void openFavorStrategy(String userId) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, FavorStrategyActivity.class);
            // handleAppJump type 50 passes null here, like the other user-id list screens.
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开抽奖界面
     */
    public static void openLottery() {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            curActivity.startActivity(new Intent(curActivity, LotteryActivity.class));
        }
    }

    /**
     * 打开提交代付角色界面
     */
    public static void openPayRole(String goodsId) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, PayRoleActivity.class);
            // The goods id key is a constant declared on PayRoleActivity, so sender and receiver
            // share the same name.
            intent.putExtra(PayRoleActivity.goodsIdExtraKey, goodsId);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开搜索游戏页面
     */
    public static void openSearchApp() {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, SearchAppActivity.class);
            curActivity.startActivity(intent);
        }
    }


    /**
     * 打开申请代售角色页面
     */
    public static void openApplySaleRole(String goodsId) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            Intent intent = new Intent(curActivity, ApplySaleRoleActivity.class);
            // Key constant comes from ApplySaleRoleActivity; the goods id may be null or empty
            // when reached through handleAppJump type 42.
            intent.putExtra(ApplySaleRoleActivity.EXTRA_GOODS_ID, goodsId);
            curActivity.startActivity(intent);
        }
    }

    /**
     * 打开我的客服消息列表页面2
     */
    public static void openAppServiceMsg() {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            curActivity.startActivity(new Intent(curActivity, AppServiceMsgActivity.class));
        }
    }

    /**
     * 打开绑定手机以获得积分页面
     */
    public static void openGetScoreByBindPhone(String filePath) {
        // Uses the application context with FLAG_ACTIVITY_NEW_TASK like openWelfareTips, so it
        // launches without a current activity; the file path is passed as a plain string.
        Context context = AppManager.getInstance().getContext();
        Intent intent = new Intent(context, GetScoreByBindPhoneActivity.class);
        intent.putExtra("INTENT_KEY_FILE_PATH", filePath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开礼包列表
     */
    public static void openAllGiftList() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AppAllGiftListActivity.class));
        }
    }

    /**
     * 打开已获得积分页面
     */
    public static void openHasGainedScore(String filePath) {
        Context context = AppManager.getInstance().getContext();
        Intent intent = new Intent(context, HasGainedScoreActivity.class);
        intent.putExtra("INTENT_KEY_FILE_PATH", filePath);
        // Same launch pattern and "INTENT_KEY_FILE_PATH" key as openGetScoreByBindPhone, but for
        // the already-gained score screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开我领取到的礼包页面2
     */
    public static void openAppMyGiftList() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AppMyGiftListActivity.class));
        }
    }

    /**
     * 打开攻略详情
     *
     * @param strategyId 攻略的ID
     */
    public static void openStrategyDetail(String strategyId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, StrategyDetailActivity.class);
            // The strategy id key is defined on StrategyDetailActivity; handleAppJump type 24
            // calls this only with a non-empty id.
            intent.putExtra(StrategyDetailActivity.KEY_STRATEGY_ID, strategyId);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开添加银行卡
     */
    public static void openBindBankCard() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, BindBankCardActivity.class));
        }
    }

    /**
     * 打开评论详情
     */
    public static void openCommentDetail(String commentId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            // The comment id key is a constant on CommentDetailActivity; handleAppJump type 26
            // calls this only with a non-empty id.
            intent.putExtra(CommentDetailActivity.commentIdKey, commentId);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开开服表
     */
    public static void openServerList() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, OpenServerActivity.class));
        }
    }

    /**
     * 打开商品详情
     */
    public static void openGoodsDetail(String goodsId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GoodsDetailActivity.class);
            // The key literal is "INTENG_KEY_GOODS_ID" exactly as spelled, so GoodsDetailActivity
            // must read that same string for the id to arrive.
            intent.putExtra("INTENG_KEY_GOODS_ID", goodsId);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开GM游戏列表
     */
    public static void openGmGameList() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, GMGameListActivity.class));
        }
    }

    /**
     * 打开个人中心
     */
    public static void openPersonalCenter(String userId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonalCenterActivity.class);
            // The user id is stored under the shared "INTENT_KEY_USER_ID" key.
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开快返游戏列表
     */
    public static void openQuickenGameList() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, QuickenGameListActivity.class));
        }
    }

    /**
     * 打开消息中心
     */
    public static void openMsg() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, MsgActivity.class));
        }
    }

    /**
     * 打开交易记录页面
     */
    public static void openTradeHistory() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, TradeHistoryActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing
            // TradeHistoryActivity in the task, so repeated jumps (handleAppJump type 44) return
            // to it instead of stacking copies.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开积分商城
     */
    public static void openIntegralMall() {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            curActivity.startActivity(new Intent(curActivity, IntegralMallListActivity.class));
        }
    }

    /**
     * 打开下载列表
     */
    public static void openDownloadManager() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, DownloadManagerActivity.class));
        }
    }

    /**
     * 打开我的游戏（已安装）
     */
    public static void openMyGames() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, MyGamesActivity.class));
        }
    }

    /**
     * 签到页面
     */
    public static void openSign() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // The login check runs before the activity null check, so a logged-out user always gets
        // the toast and the login attempt, which itself does nothing when no activity is current.
        if (!UserManager.isLoggedIn()) {
            ToastUtils.show("请先登录");
            //重新登陆
            ActivityNavigator.openLoginDefault();
        } else if (activity != null) {
            // Reached only when the user is logged in and a current activity exists; otherwise
            // nothing is launched.
            activity.startActivity(new Intent(activity, SignActivity.class));
        }
    }

    /**
     * 用户信息界面
     */
    public static void openUserInfo() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, UserInfoActivity.class));
        }
    }

    /**
     * 打开选择游戏列表
     */
    public static void openSelectGameList() {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity != null) {
            curActivity.startActivity(new Intent(curActivity, SelectGameListActivity.class));
        }
    }

    /**
     * 交易流动
     */
    public static void openTrendDeal() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, TrendDealActivity.class));
        }
    }

    /**
     * 打开实名认证
     */
    public static void openIdentityCollectNew() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            // Launches the identity screen from the sdk package with the same null guard;
            // handleAppJump reaches it through jump type 57, the highest code handled.
            activity.startActivity(new Intent(activity, IdentityCollectNewActivity.class));
        }
    }


}
