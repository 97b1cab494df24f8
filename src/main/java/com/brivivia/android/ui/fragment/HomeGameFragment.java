/*
 * Builds the home game tab: a pull-to-refresh sticky layout holding a banner, a flipping
 * roll-message strip, five entrance shortcuts with red-dot badges, a welfare game list and three
 * child list pages switched by tab buttons. onViewCreated runs setupViews to wire widgets and
 * child pages, then asks the HomeLoader presenter for home data, which reports back through the
 * HomeView callbacks onReset, onHomeLoaded and onLoadFailed. A pull to refresh repeats that load
 * and also makes each child page reload its own list. Badge visibility follows RedDotManager
 * through a listener registered in setupViews and removed in onDestroyView, and the selected tab
 * button decides which child list drives the sticky layout's scrolling.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.model.ActivityInfo;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.RollMessage;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.android.common.navigation.RedDotManager;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.HomeLoader;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.adapter.HomeWelFareRecGameListAdapter;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.FitGridRelativeLayout;
import com.brivivia.android.ui.widget.NoviceGuideView;
import com.brivivia.android.ui.widget.bannerlayout.BannerLayout;
import com.brivivia.android.ui.widget.stickynavlayout.CanControlScrollSwipeRefreshLayout;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;
import com.brivivia.framework.base.BaseFragmentPresenter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.ActionObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click handler both for the ButterKnife-bound buttons and for the roll-message item
 * views it inflates itself, as the HomeView that receives presenter results, and as the
 * RedDotListener that re-reads badge state.
 */
public class HomeGameFragment extends BaseFragmentPresenter
        implements View.OnClickListener, HomeLoader.HomeView, RedDotManager.RedDotListener {

    //加载遮罩
    @BindView(R.id.layout_cover)
    View mViewCover;

    @BindView(R.id.recycler_view_welfare_rec)
    AvoidVerticalScrollRecycleView mRecyclerViewWelfareRec;

    @BindView(R.id.tv_welfare_games_title)
    TextView mTvWelfareGamesTitle;

    @BindView(R.id.layout_welfare_rec)
    LinearLayout mLayoutWelfareRec;

    //滑动的父容器
    @BindView(R.id.id_stickynavlayout_viewgroup)
    FrameLayout mIdStickynavlayoutViewgroup;

    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout mIdStickynavlayoutTopview;

    /**
     * Child pages, either created in setupViews or picked up from the child fragment manager when
     * a page with the same tag already exists there; refreshData, the tab clicks and
     * setUserVisibleHint all null-check them.
     */
    private HotRecommendFragment hotFragment;
    private NewGameFragment newFragment;
    private NewGameListFragment subscribeFragment;

    /**
     * Each tag names a child page in the fragment manager and also identifies the tab to
     * switchTab, so the same three strings must be used for adding and for finding the pages.
     */
    private final String hotTag = "hot";
    private final String newTag = "new";
    private final String subscribeTag = "subscribe";
    /**
     * Updated by switchTab to the tag of the page it last showed.
     */
    private String currentTag = hotTag;

    @BindView(R.id.id_stickynavlayout_indicator)
    LinearLayout mIdStickynavlayoutIndicator;

    @BindView(R.id.swipe_refresh_layout)
    CanControlScrollSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.stickynavlayout)
    StickyNavLayout mStickynavlayout;

    @BindView(R.id.btn_hot_rec)
    Button mBtnHotRec;

    @BindView(R.id.btn_new_grounding)
    Button mBtnNewGrounding;

    @BindView(R.id.btn_subscribe)
    Button mBtnSubscribe;

    @BindView(R.id.view_divider_welfare_rec)
    View mViewDividerWelfareRec;

    @BindView(R.id.layout_message)
    LinearLayout mLayoutMessage;

    @BindView(R.id.iv_bugle)
    ImageView mIvBugle;

    @BindView(R.id.vf_flipper)
    ViewFlipper mVfFlipper;

    @BindView(R.id.rl_root_container)
    RelativeLayout mRlRootContainer;

    @BindView(R.id.layout_banner)
    FitGridRelativeLayout mLayoutBanner;

    @BindView(R.id.bannerlayout)
    BannerLayout mBannerlayout;

    @BindView(R.id.layout_entrance1)
    LinearLayout mLayoutEntrance1;
    @BindView(R.id.layout_entrance2)
    LinearLayout mLayoutEntrance2;
    @BindView(R.id.layout_entrance3)
    LinearLayout mLayoutEntrance3;
    @BindView(R.id.layout_entrance4)
    LinearLayout mLayoutEntrance4;
    @BindView(R.id.layout_entrance5)
    LinearLayout mLayoutEntrance5;

    @BindView(R.id.view_red_dot_entrance1)
    View mViewRedDotEntrance1;
    @BindView(R.id.view_red_dot_entrance2)
    View mViewRedDotEntrance2;
    @BindView(R.id.view_red_dot_entrance5)
    View mViewRedDotEntrance5;
    @BindView(R.id.view_red_dot_entrance4)
    View mViewRedDotEntrance4;
    @BindView(R.id.view_red_dot_entrance3)
    View mViewRedDotEntrance3;

    @BindView(R.id.view_red_dot_new_grounding)
    View mViewRedDotNewGrounding;
    @BindView(R.id.view_red_dot_subscribe)
    View mViewRedDotSubscribe;

    private StatusView statusView;

    //福利游戏推荐 adapter
    private HomeWelFareRecGameListAdapter welfareAdapter;

    /**
     * map用来存储每个选项卡序号对应的fragment tag,key值为 0-->2
      */
    private HashMap<Integer, String> tagMap = new HashMap<>();

    public static HomeGameFragment newInstance() {
        return new HomeGameFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_game;
    }

    @Override
    public BasePresenter createPresenter() {
        // Presenter creation goes through createHomeLoader; onViewCreated and refreshData cast
        // presenter back to HomeLoader, which holds because that method's return type is
        // HomeLoader.
        return createHomeLoader();
    }

    public HomeLoader createHomeLoader() {
        return new HomeLoader(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews has to come first: it creates statusView and welfareAdapter, which the
        // HomeView callbacks triggered by loadHomeData use directly.
        setupViews();
        ((HomeLoader) presenter).loadHomeData();
    }

    private void setupViews() {
        // Colors for the pull-to-refresh spinner, cycled while refreshing.
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_purple);

        //设置进度view的offset
       mSwipeRefreshLayout.setProgressViewOffset(false,0,250);

       mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
           @Override
           public void onRefresh() {
               // A refresh gesture can end after the host is finishing or the fragment is
               // detached; the check skips refreshData then, since it reaches into the presenter
               // and the child pages.
               if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                   refreshData();
               }
           }
       }
        );

        //设置滑动监听器，监听滑动，给SwipeRefreshLayout设置是否可以响应下拉事件
        mStickynavlayout.setOnStickyNavLayoutListener(new StickyNavLayout.StickyNavLayoutListener() {
            @Override
            public void onScrollChanged(int y) {
                // Pull to refresh may only start when the sticky layout is at its top: y = 0
                // leaves the swipe gesture enabled, while any offset such as y = 30 makes the
                // swipe layout treat the child as able to scroll up and ignore the pull.
                mSwipeRefreshLayout.setCanChildScrollUp(y > 0);
            }

            @Override
            public void onStickyStateChanged(boolean isSticky) {

            }
        });

        //CoverView，ProgressBar ，error提示语 view
        statusView = new StatusView(mViewCover);

        //stickyNavLayout 不禁止滑动
        mStickynavlayout.setDisableScoll(false);

        //stickyNavLayout 设置可以自定义指定滑动视图
        mStickynavlayout.setHasSpecifyNestedScrollingChildView(true);

        //消息中心播放动画
        Animation rollIn = AnimationUtils.loadAnimation(getContext(), R.anim.app_marquee_in);
        Animation rollOut = AnimationUtils.loadAnimation(getContext(), R.anim.app_marquee_out);
        mVfFlipper.setInAnimation(rollIn);
        mVfFlipper.setOutAnimation(rollOut);

        // Registered here and removed in onDestroyView, so onRedDotChanged only arrives while this
        // view exists.
        RedDotManager.getInstance().addListener(this);

        //初始化红点状态
        refreshRedDots();

        //福利推荐 adapter
        welfareAdapter = new HomeWelFareRecGameListAdapter();
        mRecyclerViewWelfareRec.setAdapter(welfareAdapter);

        //三个fragment的管理
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Maps tab index 0, 1 and 2 to the hot, new and subscribe page tags.
        tagMap.put(0, hotTag);
        tagMap.put(1, newTag);
        tagMap.put(2, subscribeTag);

        // 没有找到对应tag的分页时新建，否则复用已有的分页
        if (fm.findFragmentByTag(hotTag) == null) {
            hotFragment = HotRecommendFragment.newInstance();
            transaction.add(R.id.id_stickynavlayout_viewgroup, hotFragment, hotTag);
        } else if (hotFragment == null && fm.findFragmentByTag(hotTag) instanceof HotRecommendFragment) {
            hotFragment = (HotRecommendFragment) fm.findFragmentByTag(hotTag);
        }
        if (fm.findFragmentByTag(newTag) == null) {
            newFragment = NewGameFragment.newInstance();
            transaction.add(R.id.id_stickynavlayout_viewgroup, newFragment, newTag);
        } else if (newFragment == null && fm.findFragmentByTag(newTag) instanceof NewGameFragment) {
            newFragment = (NewGameFragment) fm.findFragmentByTag(newTag);
        }
        if (fm.findFragmentByTag(subscribeTag) == null) {
            subscribeFragment = NewGameListFragment.newInstance();
            transaction.add(R.id.id_stickynavlayout_viewgroup, subscribeFragment, subscribeTag);
        } else if (subscribeFragment == null && fm.findFragmentByTag(subscribeTag) instanceof NewGameListFragment) {
            subscribeFragment = (NewGameListFragment) fm.findFragmentByTag(subscribeTag);
        }
        // All three pages go into the same container in one transaction; they overlap until
        // switchTab hides the ones not selected.
        transaction.commit();

        // commit schedules the transaction instead of running it at once, and findFragmentByTag
        // inside switchTab only sees the pages after it has run; the click is posted 200 ms later
        // on the main thread, and the alive check skips it if the fragment has gone by then.
        mBtnHotRec.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isFragmentAlive(HomeGameFragment.this)) {
                    //发射 click 事件
                    mBtnHotRec.performClick();
                }
            }
        }, 200);
    }

    /**
     * 刷新红点
     */
    private void refreshRedDots() {
        // Each badge is visible exactly when RedDotManager reports a dot for its id and hidden
        // otherwise; the ids match the ones onClick clears for the same entrance or tab (12, 15,
        // 16, 17, 22 and 23), and the null checks let this run when bound views are absent.
        if (mViewRedDotEntrance1 != null) {
        }
        if (mViewRedDotEntrance2 != null) {
            mViewRedDotEntrance2.setVisibility(RedDotManager.getInstance().hasRedDot(12) ? View.VISIBLE : View.GONE);
        }
        if (mViewRedDotEntrance3 != null) {
            mViewRedDotEntrance3.setVisibility(RedDotManager.getInstance().hasRedDot(15) ? View.VISIBLE : View.GONE);
        }
        if (mViewRedDotEntrance4 != null) {
            mViewRedDotEntrance4.setVisibility(RedDotManager.getInstance().hasRedDot(16) ? View.VISIBLE : View.GONE);
        }
        if (mViewRedDotEntrance5 != null) {
            mViewRedDotEntrance5.setVisibility(RedDotManager.getInstance().hasRedDot(17) ? View.VISIBLE : View.GONE);
        }
        if (mViewRedDotNewGrounding != null) {
            mViewRedDotNewGrounding.setVisibility(RedDotManager.getInstance().hasRedDot(22) ? View.VISIBLE : View.GONE);
        }
        if (mViewRedDotSubscribe != null) {
            mViewRedDotSubscribe.setVisibility(RedDotManager.getInstance().hasRedDot(23) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reloads the header data through the presenter and each existing child page: the hot and new
     * pages through loadData, the subscribe page through refreshList.
     */
    private void refreshData() {
        ((HomeLoader) presenter).loadHomeData();
        if (hotFragment != null) {
            hotFragment.loadData();
        }
        if (newFragment != null) {
            newFragment.loadData();
        }

        if (subscribeFragment != null) {
            subscribeFragment.refreshList();
        }

    }

    /**
     * 切换到 对应tag 的分页
     *
     */
    private void switchTab(String tag) {
        //获取子fragment管理器
        FragmentManager fm = getChildFragmentManager();
        //管理器开启事物
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding all three and showing the target within one transaction leaves exactly the chosen
        // page visible; all three tags are looked up, so this relies on setupViews having added
        // every page.
        transaction.hide(fm.findFragmentByTag(hotTag));
        transaction.hide(fm.findFragmentByTag(newTag));
        transaction.hide(fm.findFragmentByTag(subscribeTag));
        //设置要show的fragment的tag
        transaction.show(fm.findFragmentByTag(tag));
        this.currentTag = tag;
        //commit
        transaction.commit();
    }

    @OnClick({R.id.btn_hot_rec, R.id.btn_new_grounding, R.id.btn_subscribe,
            R.id.layout_entrance1, R.id.layout_entrance2, R.id.layout_entrance3,
            R.id.layout_entrance4, R.id.layout_entrance5, R.id.view_flipper_item})
    @Override
    public void onClick(View view) {
        // The three tab cases follow one pattern: bail out when views are unbound or the fragment
        // is not alive, switch the page, mark only the matching button selected, then point the
        // sticky layout at that page's RecyclerView so scrolling that list moves the parent, or at
        // null when the page is missing.
        switch (view.getId()) {
            case R.id.btn_hot_rec:
                if (mBtnHotRec == null || mStickynavlayout == null || !AppUtils.isFragmentAlive(this)) {
                    break;
                }
                //切换fragment
                switchTab(hotTag);

                // The selected flags are also read by setUserVisibleHint to know which page's list
                // to reset.
                mBtnHotRec.setSelected(true);
                mBtnNewGrounding.setSelected(false);
                mBtnSubscribe.setSelected(false);
                if (hotFragment != null) {
                    //设置指定滑动的 recycleview，控制父容器滑动
                    mStickynavlayout.setSpecifyNestedScrollingChildView(hotFragment.getRecyclerView());
                }else{
                    mStickynavlayout.setSpecifyNestedScrollingChildView(null);
                }
                break;

            case R.id.btn_new_grounding:   //新品首发
                if (mBtnHotRec == null || mStickynavlayout == null || !AppUtils.isFragmentAlive(this)) {
                    break;
                }
                //切换fragment
                switchTab(newTag);

                mBtnHotRec.setSelected(false);
                mBtnNewGrounding.setSelected(true);
                mBtnSubscribe.setSelected(false);
                if (newFragment != null) {
                    //设置指定滑动的 recycleview，控制父容器滑动
                    mStickynavlayout.setSpecifyNestedScrollingChildView(newFragment.getRecyclerView());
                } else {
                    mStickynavlayout.setSpecifyNestedScrollingChildView(null);
                }
                //清除 ,22新品首发的红点
                RedDotManager.getInstance().clearRedDot(22);
                break;

            case R.id.btn_subscribe: //新游预约
                if (mBtnHotRec == null || mStickynavlayout == null || !AppUtils.isFragmentAlive(this)) {
                    break;
                }
                //切换fragment
                switchTab(subscribeTag);

                mBtnHotRec.setSelected(false);
                mBtnNewGrounding.setSelected(false);
                mBtnSubscribe.setSelected(true);
                if (subscribeFragment != null) {
                    //设置指定滑动的 recycleview，控制父容器滑动
                    mStickynavlayout.setSpecifyNestedScrollingChildView(subscribeFragment.getRecyclerView());
                } else {
                    mStickynavlayout.setSpecifyNestedScrollingChildView(null);
                }
                //清除 ,23新游预约的红点
                RedDotManager.getInstance().clearRedDot(23);
                break;

            // Each entrance case opens its screen, clears that entrance's red-dot id and reports a
            // click event.
            case R.id.layout_entrance1: //开服表
                ActivityNavigator.openServerList();
                RedDotManager.getInstance().clearRedDot(6);
                EventReporter.reportDataEvent("ACTION_CLICK_HOME_OPEN_SERVER");
                break;
            case R.id.layout_entrance2: //游戏分类
                ActivityNavigator.openClassify(-1, -1);
                RedDotManager.getInstance().clearRedDot(12);
                EventReporter.reportDataEvent("ACTION_CLICK_HOME_CLASSIFY");
                break;
            case R.id.layout_entrance3: //GM游戏
                ActivityNavigator.openGmGameList();
                RedDotManager.getInstance().clearRedDot(15);
                EventReporter.reportDataEvent("ACTION_CLICK_HOME_GM_GAME");
                break;
            case R.id.layout_entrance4:
                ActivityNavigator.openQuickenGameList();
                RedDotManager.getInstance().clearRedDot(16);
                EventReporter.reportDataEvent("ACTION_CLICK_HOME_QUICKEN_GAME");
                break;
            case R.id.layout_entrance5:// 活动/攻略
                ActivityNavigator.openActivityAndStrategy(0);
                RedDotManager.getInstance().clearRedDot(17);
                EventReporter.reportDataEvent("ACTION_CLICK_HOME_ACTIVITY_AND_STRATEGY");
                break;
            case R.id.view_flipper_item: //消息中心的内容
                // showRollMessages stores each message's ActionObject as a tag keyed by the item
                // view's own id, and sets this fragment as the item's click listener, which is how
                // roll-message clicks arrive here.
                ActionObject obj = (ActionObject) view.getTag(view.getId());
                ActivityNavigator.handleAppJump(obj);
                EventReporter.reportDataEvent("ACTION_CLICK_ROLL_MSG");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down keeps red-dot changes from reaching
        // refreshRedDots without a live view.
        RedDotManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    /**
     * Posts the welfare adapter notify through the welfare layout so it runs 200 ms after
     * resuming, behind the fragment-alive check in the runnable.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新福利 adapter
        mLayoutWelfareRec.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.isFragmentAlive(HomeGameFragment.this)) {
                    welfareAdapter.notifyDataSetChanged();
                }
            }
        }, 200);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A page event is reported every time this tab becomes visible to the user.
            EventReporter.reportPageEvent("OPEN_TAB_GAME");
            //未吸顶时将当前分页的列表滚回顶部
            if (mStickynavlayout != null && !mStickynavlayout.isAtStickyPosition()
                 && this.hotFragment != null && this.newFragment != null
                 && this.subscribeFragment != null) {
                // The reset runs only when the sticky header is not pinned and all three pages
                // exist; it is posted so it runs after the current layout pass.
                mStickynavlayout.post(new Runnable() {
                    @Override
                    public void run() {

                        RecyclerView recyclerView = null;
                        // The list to reset follows the selected tab button: hot, then new, and
                        // the subscribe page whenever neither of those is selected.
                        if (mBtnHotRec.isSelected()) {
                            recyclerView = hotFragment.getRecyclerView();
                        } else if (mBtnNewGrounding.isSelected()){
                            recyclerView = newFragment.getRecyclerView();
                        } else {
                            recyclerView = subscribeFragment.getRecyclerView();
                        }
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                            android.support.v7.widget.LinearLayoutManager mLayoutManager =
                                    (android.support.v7.widget.LinearLayoutManager) recyclerView.getLayoutManager();
                            // After scrollToPosition(0), scrollToPositionWithOffset(0, 0) also
                            // aligns the first item's top with the list's top edge.
                            mLayoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onLoadFailed() {
        // Shows a tap-to-retry error that calls refreshData, and stops the swipe spinner so a
        // pull-triggered load does not keep spinning after failing.
        if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
            statusView.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshData();
                }
            });
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onHomeLoaded(final List<ActivityInfo> activityList, List<RollMessage> rollMessageList, List<AppInfo> appInfoList, String recGameName) {
        // Results that arrive after the host is finishing or the fragment is detached are dropped.
        if (getActivity() == null || getActivity().isFinishing() || isDetached())
            return;
        // The banner is filled and shown only for a non-empty activity list; for a null or empty
        // list its visibility is left as it was.
        if (activityList != null && activityList.size() > 0) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (activityList != null && activityList.size() > 0) {
                    mLayoutBanner.setVisibility(View.VISIBLE);
                    //banner加载活动数据
                    mBannerlayout.setViewBannerInfos(activityList);
                    //banner监听
                    mBannerlayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The list captured here is the one this load delivered; the position
                            // is bounds-checked before indexing, so a click reported for a stale
                            // position is ignored.
                            if (activityList != null && position >= 0 && position < activityList.size()) {
                                ActivityInfo activityInfo = activityList.get(position);
                                ActivityNavigator.handleAppJump(activityInfo.getActObj());
                                //自定义上层数据事件
                                EventReporter.reportDataEvent("ACTION_CLICK_HOME_BANNER", activityInfo.getTitle());

                            }
                        }
                    });
                } else {
                    mLayoutBanner.setVisibility(View.GONE);
                }
            }
        }
        //刷新滚动消息
        showRollMessages(rollMessageList);

        //刷新福利数据
        if (appInfoList == null || appInfoList.size() == 0) {
            mRecyclerViewWelfareRec.setVisibility(View.GONE);
            mLayoutWelfareRec.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(recGameName)) {
                //设置推荐游戏的名称
                mTvWelfareGamesTitle.setText(recGameName);
            }
            mRecyclerViewWelfareRec.setVisibility(View.VISIBLE);
            mLayoutWelfareRec.setVisibility(View.VISIBLE);
            welfareAdapter.clear();
            welfareAdapter.addAllItems(appInfoList);
            welfareAdapter.notifyDataSetChanged();
            //延迟展示新手引导
            mRecyclerViewWelfareRec.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showWelfareGuide();
                }
            }, 700);
        }
        //分割线
        mViewDividerWelfareRec.setVisibility(mRecyclerViewWelfareRec.getVisibility());

        // Any successful load ends all loading states: the full-screen cover, the swipe spinner
        // and the status view.
        mViewCover.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        statusView.hide();
    }

    private void showWelfareGuide() {
        // The guide appears only when the config flag is 1, both preferences ask for the home
        // guide, the fragment is alive, the host is MainActivity and its current tab id is 0.
        if (GameConfig.guideOpenFlag ==1) {

            if (AppPreference.getPrefs().isNeedShowNoviceGuide() && AppPreference.getPrefs().isShowNoviceGuideHome()) {
                if (com.brivivia.sdk.common.util.AppUtils.isFragmentAlive(this)) {
                    if (getActivity() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        NoviceGuideView guide = mainActivity.getNoviceGuideView();
                        if (mainActivity.getCurrentTabId() == 0) {
                            int[] location = new int[2];
                            mRecyclerViewWelfareRec.getLocationOnScreen(location);
                            // 挖空区Y坐标
                            int editGuideY = location[1] - AppUtils.getStatusBarHeight(getActivity()) + AppUtils.dipToPx(10);
                            int diameter = AppUtils.dipToPx(70);    // 直径
                            int editGuideX = AppUtils.dipToPx(120);
                            int tipsGuideMargin = AppUtils.dipToPx(7.5F);
                            int imgGuide = R.drawable.app_ic_guide1;
                            int hintWidth = AppUtils.dipToPx(276);
                            int hintHeight = AppUtils.dipToPx(78);
                            // With the same numbers, 84 dp is 252 px, so the hint's bottom margin
                            // is 558 − 252 = 306 px.
                            int hintMarginBottom = editGuideY - AppUtils.dipToPx(84);
                            int hintMarginRight = AppUtils.dipToPx(40);
                            boolean isGuideRight = true;
                            guide.setGuideConfig(
                                    0,
                                    diameter,                        // 挖空直径
                                    editGuideX,                      // X坐标
                                    editGuideY,                      // Y坐标
                                    tipsGuideMargin,
                                    imgGuide,                        // 引导图片id
                                    hintWidth,                       // 引导图宽
                                    hintHeight,                      // 引导图高
                                    hintMarginBottom,
                                    hintMarginRight,
                                    isGuideRight,
                                    new View.OnClickListener() {     // 点击监听
                                        @Override
                                        public void onClick(View v) {
                                            // 标记已经点击
                                            AppPreference.getPrefs().setShowNoviceGuideHome(false);
                                            AppInfo firstWelfareGame = (AppInfo) welfareAdapter.getItem(0);
                                            ActivityNavigator.openGameDetail(firstWelfareGame.getAppId(), firstWelfareGame.getAppName(), 0, true);
                                        }
                                    });
                            //已经显示了引导
                            MakeMoneyFragment.isGuideShown=true;
                            guide.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    private void showRollMessages(List<RollMessage> messageList) {
        FragmentActivity activity = getActivity();
        // With a null or empty list, or no host activity, the whole message strip is hidden
        // instead.
        if (messageList != null && messageList.size() > 0 && activity != null) {

            mLayoutMessage.setVisibility(View.VISIBLE);

            //清除所有的view
            mVfFlipper.removeAllViews();
            for (RollMessage message : messageList) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.app_item_roll_msg, null);
                ImageView appIcon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
                TextView title1 = (TextView) itemView.findViewById(R.id.tv_title1);
                TextView title2 = (TextView) itemView.findViewById(R.id.tv_title2);

                //设置监听器为自身
                itemView.setOnClickListener(this);
                //给每一个view设置tag ,这个tag在onclick 的时候，通过view.getTag(view.getId())  获取
                itemView.setTag(itemView.getId(), message.getActionObject());

                // Titles are parsed as HTML and set only when non-empty, so a missing title leaves
                // the layout's default text.
                if (!TextUtils.isEmpty(message.getTitle1())) {
                    title1.setText(Html.fromHtml(message.getTitle1()));
                }

                if (!TextUtils.isEmpty(message.getTitle2())) {
                    title2.setText(Html.fromHtml(message.getTitle2()));
                }
                //图片加载
                ImageLoader.with(getActivity()).load(message.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_default_icon).into(appIcon);

                mVfFlipper.addView(itemView);
            }
            // Flipping starts only with more than one message; with exactly one the single item
            // stays still.
            if (messageList.size() > 1) {
                mVfFlipper.startFlipping();
            }
        } else {
            mLayoutMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRedDotChanged() {
        // RedDotManager calls this on any badge change, and all badges are re-read rather than
        // only the changed one.
        refreshRedDots();
    }

    /**
     * Shows the full-screen cover for a new load; the loading text is added only when no
     * pull-to-refresh is running, so the swipe spinner and the full-screen loader are not shown
     * together.
     */
    @Override
    public void onReset() {
        //全屏CoverView
        mViewCover.setVisibility(View.VISIBLE);

        //控制全屏加载view
        if (!mSwipeRefreshLayout.isRefreshing()) {
            statusView.showLoading("正在加载中...");
        }
    }
}
