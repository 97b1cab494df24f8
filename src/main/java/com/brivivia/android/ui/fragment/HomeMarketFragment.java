/*
 * Runs the trade market tab: four shortcut entries, a sticky filter bar (search keyword, category
 * filter, price sort) and a child TradeListFragment, all inside a StickyNavLayout wrapped in a
 * pull-to-refresh layout. onViewCreated builds the views first and then adds or recovers the
 * child, so tradeFragment is set before the click and refresh handlers use it. Filter, sort and
 * clear actions write into the child's SearchSalePresenter. Filter and sort choices also turn the
 * refresh spinner on. The child calls back with setFilterItems for category data, refreshSortState
 * after a failed load and stopRefresh after a failed load-more. The category PopupWindow is built
 * anew on each open and nulled on dismiss, so a non-null filterPopup means it is open.
 */
package com.brivivia.android.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.model.ClassifyInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.SearchResultReceiver;
import com.brivivia.android.presenter.SearchSalePresenter;
import com.brivivia.android.ui.activity.SearchSaleAppActivity;
import com.brivivia.android.ui.adapter.ClassifyAdapter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BaseFragmentPresenter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.android.ui.widget.stickynavlayout.CanControlScrollSwipeRefreshLayout;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;

import java.util.List;

public class HomeMarketFragment extends BaseFragmentPresenter
        implements View.OnClickListener, SearchResultReceiver.SearchCallback {
    /**
     * Tag for the child list in the child FragmentManager; setupChildFragment looks it up so a
     * restored child is reused instead of a second one being added.
     */
    private final String tagName = "FRAGMENT_TAG_TRADE";
    StickyNavLayout stickyNavLayout;
    /**
     * Its spinner is turned on by onMarketSearchRequested and off by refreshSortState or
     * stopRefresh.
     */
    private CanControlScrollSwipeRefreshLayout refreshLayout;

    private ImageView saleIcon;//申请卖号
    private ImageView trendIcon;//市场动态
    private ImageView recordIcon;//交易记录
    private ImageView ruleIcon;//交易规则

    private TextView saleText;
    private TextView trendText;
    private TextView recordText;
    private TextView ruleText;

    private TextView keywordText;//当前所选的关键字
    private ImageView searchIcon;//搜索关键字
    private TextView classTypeText;//搜索类型
    private LinearLayout priceLayout;
    private TextView priceText;
    private ImageView priceUpIcon;
    private ImageView priceDownIcon;
    private ImageView deleteIcon;//删除当前选择的关键字

    private LinearLayout barLayout;

    /**
     * Child list whose SearchSalePresenter holds the search key, sort type and keyword; null until
     * setupChildFragment runs.
     */
    private TradeListFragment tradeFragment;

    private View filterView;
    private RecyclerView recyclerView;
    private ClassifyAdapter classifyAdapter;
    /**
     * Non-null only while the category popup is open; both the item click handler and the dismiss
     * listener reset it to null.
     */
    private PopupWindow filterPopup;
    /**
     * Category items handed over by the child through setFilterItems; null until they arrive, and
     * passed to the adapter as they are on each popup open.
     */
    private List<ClassifyInfo> filterItems;

    public static HomeMarketFragment newInstance() {
        return new HomeMarketFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_market;
    }

    @Override
    public BasePresenter createPresenter() {
        return createTradePresenter();
    }

    /**
     * The receiver gets this fragment, which implements SearchResultReceiver.SearchCallback, as
     * its callback.
     */
    public SearchResultReceiver createTradePresenter() {
        return new SearchResultReceiver(this);
    }

    /**
     * Every header icon and its matching sticky bar text share this fragment's onClick, so each
     * pair leads to the same action.
     */
    protected void initViews(View rootView) {
        //顶部布局
        saleIcon = (ImageView) rootView.findViewById(R.id.iv_sale);
        trendIcon = (ImageView) rootView.findViewById(R.id.iv_trend);
        recordIcon = (ImageView) rootView.findViewById(R.id.iv_record);
        ruleIcon = (ImageView) rootView.findViewById(R.id.iv_rule);

        saleIcon.setOnClickListener(this);
        trendIcon.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        ruleIcon.setOnClickListener(this);

        //stickyNavLayout
        stickyNavLayout = (StickyNavLayout) rootView.findViewById(R.id.stickynavlayout);

        //refreshlayout
        refreshLayout = (CanControlScrollSwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);

        //吸顶布局
        saleText = (TextView) rootView.findViewById(R.id.ppx_tv_sale);
        trendText = (TextView) rootView.findViewById(R.id.ppx_tv_trend);
        recordText = (TextView) rootView.findViewById(R.id.ppx_tv_record);
        ruleText = (TextView) rootView.findViewById(R.id.ppx_tv_rule);

        keywordText = (TextView) rootView.findViewById(R.id.tv_keyword);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search);
        classTypeText = (TextView) rootView.findViewById(R.id.tv_class_type);
        priceLayout = (LinearLayout) rootView.findViewById(R.id.layout_price);
        priceText = (TextView) rootView.findViewById(R.id.tv_price);
        priceUpIcon = (ImageView) rootView.findViewById(R.id.iv_price_sort_up);
        priceDownIcon = (ImageView) rootView.findViewById(R.id.iv_price_sort_down);
        deleteIcon = (ImageView) rootView.findViewById(R.id.iv_delete);
        barLayout = (LinearLayout) rootView.findViewById(R.id.layout_bar);
        keywordText.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        classTypeText.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);

        saleText.setOnClickListener(this);
        trendText.setOnClickListener(this);
        recordText.setOnClickListener(this);
        ruleText.setOnClickListener(this);

        //筛选视图
        filterView = LayoutInflater.from(getContext()).inflate(R.layout.app_view_market_class_list, null, false);
        recyclerView = (RecyclerView) filterView.findViewById(R.id.recycler_view);
        // Categories are laid out five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        classifyAdapter = new ClassifyAdapter();
        classifyAdapter.setMarketMode(true);
        classifyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                ClassifyInfo classifyInfo = (ClassifyInfo) obj;
                // Hands the chosen category and its position to the child's presenter and shows
                // the spinner. The popup is closed and nulled here because the tap happens inside
                // it.
                tradeFragment.getPresenter().setSearch(classifyInfo.getClassId(), classifyInfo.getClassName(), position);
                onMarketSearchRequested();
                filterPopup.dismiss();
                filterPopup = null;
                EventReporter.reportDataEvent("ACTION_USE_GOODS_FILTER", "" + classifyInfo.getClassId());
            }
        });
        recyclerView.setAdapter(classifyAdapter);

        //刷新控件
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_purple);
        // The spinner is drawn from offset 0 down to 250 px, below the header area.
        refreshLayout.setProgressViewOffset(false, 0, 250);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull reloads through the child's presenter only while AppUtils.isAlive
                // reports this fragment alive.
                if (AppUtils.isAlive(HomeMarketFragment.this)) {
                    tradeFragment.getPresenter().refresh();
                }
            }
        });

        stickyNavLayout.setOnStickyNavLayoutListener(new StickyNavLayout.StickyNavLayoutListener() {
            @Override
            public void onStickyStateChanged(boolean isSticky) {

            }

            @Override
            public void onScrollChanged(int currentY) {
                // Pull-to-refresh works only when the sticky layout sits at its top (currentY 0).
                // Any offset above 0 tells the refresh layout that its child can still scroll up,
                // so a downward drag scrolls the content back instead of refreshing.
                refreshLayout.setCanChildScrollUp(currentY > 0);
            }
        });

        stickyNavLayout.setDisableScoll(false);
        // The nested scrolling child itself is set in setupChildFragment, to the child list's
        // RecyclerView.
        stickyNavLayout.setHasSpecifyNestedScrollingChildView(true);

    }

    @Override
    public void onMarketSearchRequested() {
        //设置刷新中
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onSearchKeyword(String keyword) {
        keywordText.setText(keyword);
        deleteIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the key and the clear button the same way onSearchKeyword does; size is not used.
     */
    @Override
    public void onSaleAppFound(int size, String key) {
        keywordText.setText(key);
        deleteIcon.setVisibility(View.VISIBLE);
    }

    public void setFilterItems(List<ClassifyInfo> items) {
        filterItems = items;
    }

    /**
     * Calling again while open closes the popup, so one tap on the filter label both opens and
     * closes it.
     */
    public void toggleFilterPopup() {
        if (filterPopup != null) {
            filterPopup.dismiss();
            filterPopup = null;
            return;
        }

        // The arrow points up while the popup is open; the dismiss listener puts back the down
        // arrow.
        classTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_ic_small_arrow_up, 0);

        // The adapter is reloaded from filterItems on every open, so items that arrived after the
        // last open are shown.
        classifyAdapter.clear();
        classifyAdapter.refresh(filterItems);

        filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        filterPopup.setOutsideTouchable(true);
        filterPopup.setTouchable(true);
        // Focusable, so an outside touch only closes it and a tap on the filter does not reopen it.
        filterPopup.setFocusable(true);
        // Drops down full width from the sticky bar.
        filterPopup.showAsDropDown(barLayout, 0, 0);
        // Outside touches and the item click both end here, so the arrow and the null state are
        // reset on every close path.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                classTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_ic_small_arrow_down, 0);
                filterPopup = null;
            }
        });
    }

    /**
     * False when the popup was never opened or has already been dismissed.
     */
    public boolean isFilterShowing() {
        return ((filterPopup != null) && filterPopup.isShowing());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view identity; each header icon and its bar text share a branch.
        if (v == keywordText || v == searchIcon) {
            Intent intent = new Intent(getContext(), SearchSaleAppActivity.class);
            startActivity(intent);
            // Zero animation resources, so the search screen opens without a transition.
            getActivity().overridePendingTransition(0, 0);
            EventReporter.reportDataEvent("ACTION_CLICK_GOODS_SEARCH");

        } else if (v == deleteIcon) {
            keywordText.setText("搜索游戏");
            deleteIcon.setVisibility(View.GONE);
            // "0" is the key the child's presenter starts with, and TradeListFragment.getEmptyText
            // treats it like an empty key, so this clears the game search. Unlike the sort and
            // filter actions, no spinner is shown.
            tradeFragment.getPresenter().setSearchKey("0");

        } else if (v == priceLayout) {
            // Sort cycles default → new → hot → default, and any other value falls back to
            // default. For example, a tap while on SORT_NEW sets SORT_HOT, which refreshSortState
            // draws as the pressed down arrow.
            int sortType = tradeFragment.getPresenter().getSortType();
            if (sortType == SearchSalePresenter.SORT_DEFAULT) {
                sortType = SearchSalePresenter.SORT_NEW;
            } else if (sortType == SearchSalePresenter.SORT_NEW) {
                sortType = SearchSalePresenter.SORT_HOT;
            } else {
                sortType = SearchSalePresenter.SORT_DEFAULT;
            }
            tradeFragment.getPresenter().setSortType(sortType);
            onMarketSearchRequested();

        } else if (v == classTypeText) {
            toggleFilterPopup();
            EventReporter.reportDataEvent("ACTION_CLICK_GOODS_FILTER");

        } else if (v == saleText || v == saleIcon) {
            // Selling needs a login and then a bound phone; each failed check shows a prompt and
            // returns before the apply screen opens.
            if (!UserManager.isLoggedIn()) {
                showToast("请先登录");
                ActivityNavigator.openLoginDefault();
                return;
            }
            //判断是否绑定了手机号
            if (TextUtils.isEmpty(UserManager.getPhone())) {
                // The dialog is built on the top activity from ActivityStack rather than on
                // getActivity().
                MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getCurrentActivity(),
                        "当前账号未绑定手机号，请绑定后再申请卖号。");
                dialog.setTitle("提示");
                dialog.setRightButtonText("取消");
                dialog.setLeftButton("绑定手机号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openBindPhone();
                    }
                });
                dialog.show();
                return;
            }
            ActivityNavigator.openApplySaleRole(null);
            EventReporter.reportDataEvent("ACTION_CLICK_REQUEST_SALE_ROLE");

        } else if (v == trendText || v == trendIcon) {
            //交易动态
            ActivityNavigator.openTrendDeal();
            EventReporter.reportDataEvent("ACTION_CLICK_TRADE_SUCCESS");

        } else if (v == recordText || v == recordIcon) {
            if (!UserManager.isLoggedIn()) {
                showToast("请先登录");
                ActivityNavigator.openLoginDefault();
                return;
            }
            ActivityNavigator.openTradeHistory();
            EventReporter.reportDataEvent("ACTION_CLICK_TRADE_RECORD");

        } else if (v == ruleText || v == ruleIcon) {
            // The rules page opens only when GameConfig.tradingRulesUrl is non-empty; otherwise
            // the tap does nothing.
            if (!TextUtils.isEmpty(GameConfig.tradingRulesUrl)) {
                ActivityNavigator.openGameWeb(GameConfig.tradingRulesUrl);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because setupChildFragment uses stickyNavLayout.
        initViews(view);
        setupChildFragment();
    }

    private void setupChildFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // On first creation the child is added under tagName. After a state restore the manager
        // already holds it, so it is looked up instead of being added twice.
        if (fm.findFragmentByTag(tagName) == null) {
            tradeFragment = TradeListFragment.newInstance();
            ft.add(R.id.id_stickynavlayout_viewgroup, tradeFragment, tagName);
            ft.commit();
        } else {
            if (tradeFragment == null && fm.findFragmentByTag(tagName) instanceof TradeListFragment) {
                tradeFragment = (TradeListFragment) fm.findFragmentByTag(tagName);
            }
        }
        // The child's RecyclerView becomes the nested scrolling child of the sticky layout;
        // TradeListFragment.getRecyclerView returns null when its list is not set yet.
        RecyclerView targetView = tradeFragment.getRecyclerView();
        stickyNavLayout.setSpecifyNestedScrollingChildView(targetView);
    }

    /**
     * Ends the spinner and redraws the sort arrows, the selected category and the filter label
     * from the child presenter's current state.
     */
    public void refreshSortState() {
        // 刷新结束
        refreshLayout.setRefreshing(false);

        int sortType = tradeFragment.getPresenter().getSortType();
        // SORT_NEW lights the up arrow and SORT_HOT lights the down arrow; any other sort leaves
        // both plain.
        if (sortType == SearchSalePresenter.SORT_NEW) {
            priceUpIcon.setImageResource(R.drawable.app_ic_big_arrow_up_pressed);
            priceDownIcon.setImageResource(R.drawable.app_ic_big_arrow_down);
        } else if (sortType == SearchSalePresenter.SORT_HOT) {
            priceUpIcon.setImageResource(R.drawable.app_ic_big_arrow_up);
            priceDownIcon.setImageResource(R.drawable.app_ic_big_arrow_down_pressed);
        } else {
            priceUpIcon.setImageResource(R.drawable.app_ic_big_arrow_up);
            priceDownIcon.setImageResource(R.drawable.app_ic_big_arrow_down);
        }

        int total = tradeFragment.getPresenter().getTotal();
        // The presenter's getTotal value is used as the adapter's selected position.
        classifyAdapter.setSelectedPosition(total);
        classifyAdapter.notifyDataSetChanged();

        String keyword = tradeFragment.getPresenter().getKeyword();
        // With no keyword the label goes back to its default text; otherwise it shows the keyword.
        if (TextUtils.isEmpty(keyword)) {
            classTypeText.setText("类型筛选");
        } else {
            classTypeText.setText(keyword);
        }
    }

    /**
     * Only ends the spinner; the sort arrows and labels are left as they are.
     */
    public void stopRefresh() {
        //停止刷新
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reported each time the tab becomes visible.
            EventReporter.reportPageEvent("OPEN_TAB_MARKET");
        }
    }
}
