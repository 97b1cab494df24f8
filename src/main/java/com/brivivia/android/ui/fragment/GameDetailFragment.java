/*
 * Fills a game detail screen from an AppInfo and from separate related-game and gift lists, and
 * hides each section whose data is empty. Data arrives through setGameData and the views through
 * onViewCreated, in either order. Both reset detailBound and call bindGameInfo, which proceeds
 * only once the views, the data and the fragment are all ready, and then runs the per-section bind
 * helpers. A background fetch stores GIFs in a file cache: the first screenshot's GIF is fetched
 * automatically on Wi-Fi, and tapping a GIF on other networks asks before downloading. The
 * gifDownloading flag is shared between that fetch and the tap handler. Gift claims come back
 * through showGift, and two tappable views route through onClick.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.FanliInfo;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.common.model.ServerInfo;
import com.brivivia.android.common.model.TagInfo;
import com.brivivia.android.common.model.VipLevelInfo;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.presenter.LoginStatePresenter;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.adapter.GameActivityListAdapter;
import com.brivivia.android.ui.adapter.GameDetailGiftListAdapter;
import com.brivivia.android.ui.adapter.GameDetailOpenServerAdapter;
import com.brivivia.android.ui.adapter.GameDetailRelativeListAdapter;
import com.brivivia.android.ui.adapter.GameDetailShortcupListAdapter;
import com.brivivia.android.ui.adapter.VipAdapter;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.ExpandTextView;
import com.brivivia.android.ui.widget.stickynavlayout.CanListenScrollNestedScrollView;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BaseFragmentPresenter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.Md5Util;
import com.brivivia.framework.util.NetworkUtils;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.brivivia.sdk.ui.dialog.CopyDialog;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.widget.loadmore.decoration.DividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 游戏详情页
 */

public class GameDetailFragment extends BaseFragmentPresenter implements View.OnClickListener,
        LoginStatePresenter.LoginStateView {

    @BindView(R.id.view_divider_qq)
    View mViewDividerQq;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.layout_qq)
    LinearLayout mLayoutQq;
    @BindView(R.id.etv_game_welfare)
    ExpandTextView mEtvGameWelfare;
    @BindView(R.id.iv_show_all_game_welfare)
    ImageView mIvShowAllGameWelfare;
    @BindView(R.id.iv_retract_game_welfare)
    ImageView mIvRetractGameWelfare;
    @BindView(R.id.ll_welfare)
    LinearLayout mLlWelfare;
    @BindView(R.id.tv_rebate)
    TextView mTvRebate;
    @BindView(R.id.tv_request_rebate)
    TextView mTvRequestRebate;
    @BindView(R.id.etv_rebate)
    ExpandTextView mEtvRebate;
    @BindView(R.id.iv_show_all_rebate)
    ImageView mIvShowAllRebate;
    @BindView(R.id.iv_retract_rebate)
    ImageView mIvRetractRebate;
    @BindView(R.id.ll_rebate)
    LinearLayout mLlRebate;
    @BindView(R.id.recycler_view_open_server)
    RecyclerView mRecyclerViewOpenServer;
    @BindView(R.id.layout_servers)
    LinearLayout mLayoutServers;
    @BindView(R.id.recycler_view_activitys)
    RecyclerView mRecyclerViewActivitys;
    @BindView(R.id.layout_activitys)
    LinearLayout mLayoutActivitys;
    @BindView(R.id.recycler_view_photo)
    AvoidVerticalScrollRecycleView mRecyclerViewPhoto;
    @BindView(R.id.etv_game_intro)
    ExpandTextView mEtvGameIntro;
    @BindView(R.id.iv_show_all_game_intro)
    ImageView mIvShowAllGameIntro;
    @BindView(R.id.iv_retract_game_intro)
    ImageView mIvRetractGameIntro;
    @BindView(R.id.ll_game_intro)
    LinearLayout mLlGameIntro;
    @BindView(R.id.recycler_view_vip)
    RecyclerView mRecyclerViewVip;
    @BindView(R.id.ll_vip)
    LinearLayout mLlVip;
    @BindView(R.id.recycler_view_gift)
    RecyclerView mRecyclerViewGift;
    @BindView(R.id.ll_gift)
    LinearLayout mLlGift;
    @BindView(R.id.recycler_relative_games)
    RecyclerView mRecyclerRelativeGames;
    @BindView(R.id.ll_relative_games)
    LinearLayout mLlRelativeGames;
    @BindView(R.id.nested_scrollview)
    CanListenScrollNestedScrollView mNestedScrollview;
    /**
     * The game being shown. It stays null until setGameData runs, and bindGameInfo does nothing
     * while it is null.
     */
    private AppInfo game;
    private GameDetailShortcupListAdapter shortcutAdapter;
    private GameDetailRelativeListAdapter relativeAdapter;
    private GameDetailGiftListAdapter giftAdapter;
    private GameDetailOpenServerAdapter openServerAdapter;
    private GameActivityListAdapter activityAdapter;
    private VipAdapter vipAdapter;
    /**
     * True while a background GIF fetch is in flight. The screenshot tap handler reads it so it
     * does not offer another download prompt during a fetch.
     */
    private boolean gifDownloading;
    /**
     * The gift and related-game lists are kept here so their sections can be filled later, when
     * binding happens after the views exist rather than at setGameData time.
     */
    private List<GameTagInfo> giftList;
    private List<AppInfo> relatedGames;
    /**
     * Makes bindGameInfo bind only once. setGameData and onViewCreated clear it to force a fresh
     * bind.
     */
    private boolean detailBound = false;

    /**
     * Stores the id under the "appId" key, which setUserVisibleHint reads back for the page event.
     */
    public static GameDetailFragment newInstance(String appId) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 预加载gif图
     */
    private void preloadGif(final ImageInfo image) {
        // The cache file is named by the MD5 of the GIF URL, under the image directory. The tap
        // handler builds the same path, so once the file exists, taps open the player without
        // asking. An existing file skips the fetch entirely.
        String file = StorageUtils.IMAGE_DIR + Md5Util.md5(image.getGifUrl()) + ".gif";
        if (!(new File(file)).exists()) {
            // supply runs off the main thread. onValue receives its result afterwards and only
            // resets the flag, whether or not the fetch succeeded.
            RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
                @Override
                protected Object supply() {
                    return downloadGif();
                }

                // Sets gifDownloading before the fetch so the tap handler stops offering the
                // mobile-data prompt while a download runs. The flag is cleared here when an
                // exception is caught, and in onValue once the result is delivered.
                protected Boolean downloadGif() {
                    gifDownloading = true;
                    try {
                        // get() blocks the background thread until the fetch completes. If it
                        // throws instead, control lands in one of the catch blocks below.
                        File gif = ImageLoader.with(getActivity()).load(image.getGifUrl())
                                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        String file = StorageUtils.IMAGE_DIR + Md5Util.md5(image.getGifUrl()) + ".gif";
                        File gifFile = new File(file);
                        // Any older copy at the cache path is removed first, so the copy below
                        // writes the freshly downloaded file in its place.
                        if (gifFile.exists()) {
                            FileUtils.deleteRecursively(file);
                        }
                        if (gif != null && !gifFile.exists()) {
                            FileUtils.copyFile(gif.getPath(), file);
                            return true;
                        }
                        return true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    gifDownloading = false;
                    return false;
                }
            }).subscribe(new RxHelper.ValueConsumer<Boolean>() {
                @Override
                protected void onValue(Boolean loaded) {
                    gifDownloading = false;
                }
            });
        }
    }

    /**
     * WiFi下预加载第一个gif图
     */
    private void preloadFirstGif(List<ImageInfo> imageList) {
        // The conditions short-circuit in order. A null or empty list, a null first item, or a
        // first item without a GIF URL returns before the network type is read. Only a Wi-Fi
        // connection starts the fetch, and only the first image is considered.
        if (imageList != null && imageList.size() != 0 && imageList.get(0) != null &&
                !TextUtils.isEmpty(imageList.get(0).getGifUrl()) && "wifi".equalsIgnoreCase(NetworkUtils.getNetworkType())) {
            preloadGif(imageList.get(0));
        }
    }

    /**
     * Creates one adapter per list, wires item taps, and attaches each adapter to its
     * RecyclerView. It must run before bindGameInfo, whose helpers fill these adapters.
     */
    private void initAdapters() {
        // 图片
        shortcutAdapter = new GameDetailShortcupListAdapter();
        shortcutAdapter
                .setOnItemClickListener(new BaseAdapter.OnItemClickListener<ImageInfo>() {
                    @Override
                    public void onItemClick(int pos, final ImageInfo item) {
                        // When the first screenshot carries a GIF, it is left out of the image
                        // preview, so startPos becomes 1 and both the list and the tapped position
                        // shift by one. For example, with items [gif, a, b], a tap on b at pos 2
                        // opens the preview of [a, b] at index 1. A tap implies at least one item,
                        // so reading item 0 holds.
                        int startPos = 0;
                        if (!TextUtils.isEmpty(((ImageInfo) shortcutAdapter.getItems().get(0)).getGifUrl())) {
                            startPos = 1;
                        }
                        if (!TextUtils.isEmpty(item.getGifUrl())) {
                            String file = StorageUtils.IMAGE_DIR + Md5Util.md5(item.getGifUrl()) + ".gif";
                            File gifFile = new File(file);
                            // The download prompt appears only when all three hold: the network is
                            // not Wi-Fi, there is no cached file, and no fetch is running.
                            // Otherwise the player opens directly, including on Wi-Fi with no
                            // cached file yet.
                            if (!"wifi".equalsIgnoreCase(NetworkUtils.getNetworkType()) && !gifFile.exists() && !gifDownloading) {
                                // The prompt shows the GIF size formatted by AppUtils. Confirming
                                // starts preloadGif for that item but does not open the player, so
                                // the user taps again once the file is cached.
                                MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getCurrentActivity(),
                                        String.format("检测到您在移动网络环境下，是否加载GIF图（需%s）", AppUtils.formatFileSize(item.getGifSize())));
                                dialog.setRightButtonText("关闭");
                                dialog.setLeftButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        preloadGif(item);
                                    }
                                });
                                dialog.show();
                            } else {
                                ActivityNavigator.openGifPlay(item);
                            }
                        } else {
                            List<ImageInfo> list = shortcutAdapter.getItems();
                            ActivityNavigator.openImagePreview(startPos == 1 ? list.subList(1, list.size()) : list, startPos == 1 ? pos - 1 : pos);
                        }
                    }
                });
        mRecyclerViewPhoto.setAdapter(shortcutAdapter);

        relativeAdapter = new GameDetailRelativeListAdapter();
        // Related games are laid out as a grid of four columns.
        mRecyclerRelativeGames.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerRelativeGames.setAdapter(relativeAdapter);

        mRecyclerViewActivitys.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        activityAdapter = new GameActivityListAdapter();
        activityAdapter
                .setOnItemClickListener(new BaseAdapter.OnItemClickListener<TagInfo>() {
                    @Override
                    public void onItemClick(int i, TagInfo tagInfo) {
                        // Activities without an action object ignore taps.
                        if (tagInfo.getActObj() != null) {
                            ActivityNavigator.handleAppJump(tagInfo.getActObj());
                        }
                    }
                });
        mRecyclerViewActivitys.setAdapter(activityAdapter);

        mRecyclerViewOpenServer.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        openServerAdapter = new GameDetailOpenServerAdapter();
        mRecyclerViewOpenServer.setAdapter(openServerAdapter);

        // 礼包
        mRecyclerViewGift.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        // The cast holds because createPresenter always returns a LoginStatePresenter.
        giftAdapter = new GameDetailGiftListAdapter((LoginStatePresenter) presenter);
        mRecyclerViewGift.setAdapter(giftAdapter);

        // vip
        DividerDecoration mDividerDecoration = new DividerDecoration(1, 1, android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.common_w3));
        mRecyclerViewVip.addItemDecoration(mDividerDecoration);
        mRecyclerViewVip.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        vipAdapter = new VipAdapter();
        mRecyclerViewVip.setAdapter(vipAdapter);


        // 关闭内嵌的滚动
        mRecyclerViewVip.setHasFixedSize(false);
        mRecyclerViewVip.setNestedScrollingEnabled(false);

        mRecyclerViewActivitys.setHasFixedSize(false);
        mRecyclerViewActivitys.setNestedScrollingEnabled(false);

        mRecyclerViewGift.setHasFixedSize(false);
        mRecyclerViewGift.setNestedScrollingEnabled(false);

        mRecyclerViewOpenServer.setHasFixedSize(false);
        mRecyclerViewOpenServer.setNestedScrollingEnabled(false);

        mRecyclerRelativeGames.setHasFixedSize(false);
        mRecyclerRelativeGames.setNestedScrollingEnabled(false);
    }

    /**
     * Binds the game data to the views exactly once per setGameData call and per view creation.
     * Data can arrive before onViewCreated or after it, so both paths call this method. A null
     * mLayoutQq means the views are not bound yet, so it returns early and the later call does the
     * work.
     */
    private void bindGameInfo() {
        // Each condition defers binding: already bound, views not yet created, no data, or the
        // availability check failing. A later setGameData or onViewCreated retries.
        if (detailBound || mLayoutQq == null || game == null || !AppUtils.isAvailable(this)) {
            return;
        }

        // Set before the work so the section binds that follow run only once for this data.
        detailBound = true;

        // QQ群
        mLayoutQq.setVisibility(TextUtils.isEmpty(game.getQq()) ? View.GONE : View.VISIBLE);
        mViewDividerQq.setVisibility(mLayoutQq.getVisibility());
        mTvQq.setText(game.getQq() + "");
        // 游戏福利
        mLlWelfare.setVisibility(TextUtils.isEmpty(game.getIntroduceFuli()) ? View.GONE : View.VISIBLE);
        // Each expandable text gets its expand and collapse icons before its text is set.
        mEtvGameWelfare.setExpandableViews(4, mIvShowAllGameWelfare, mIvRetractGameWelfare);
        mEtvGameWelfare.setText(Html.fromHtml(game.getIntroduceFuli() + ""));

        // 充值返利
        FanliInfo fanliInfo = game.getFanliInfo();
        // The rebate section needs both a FanliInfo and non-empty content. Its title adds the
        // subtitle in parentheses only when a subtitle is present.
        mLlRebate.setVisibility(fanliInfo == null || TextUtils.isEmpty(fanliInfo.getContent()) ? View.GONE : View.VISIBLE);
        if (fanliInfo != null && !TextUtils.isEmpty(fanliInfo.getContent())) {
            mEtvRebate.setExpandableViews(4, mIvShowAllRebate, mIvRetractRebate);
            mEtvRebate.setText(Html.fromHtml(fanliInfo.getContent() + ""));
            mTvRebate.setText("充值返利" + (TextUtils.isEmpty(fanliInfo.getSubtitle()) ? "" : "(" + fanliInfo.getSubtitle() + ")"));
        }

        // 简介
        mLlGameIntro.setVisibility(TextUtils.isEmpty(game.getSummary()) ? View.GONE : View.VISIBLE);
        mEtvGameIntro.setExpandableViews(4, mIvShowAllGameIntro, mIvRetractGameIntro);
        mEtvGameIntro.setText(Html.fromHtml(game.getSummary() + ""));

        // 活动、开服
        bindActivities();

        bindOpenServers();

        // vip
        bindVipList();

        // 礼包
        bindGifts();

        // 相关游戏
        bindRelativeGames();

        // 截图
        bindScreenshots();

        // 预加载第一张gif图
        preloadFirstGif(game.getImgList());

        // 滚动回顶部
        mNestedScrollview.post(new Runnable() {
            @Override
            public void run() {
                mNestedScrollview.scrollTo(0, 0);
            }
        });

        // After 500 ms, the novice guide is anchored on the rebate button. The runnable re-checks
        // availability because the fragment may be gone by then, and it shows the guide only when
        // the host is a GameDetailActivity.
        mTvRequestRebate.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刚进入详情页提示
                if (AppUtils.isAvailable(GameDetailFragment.this) && getActivity() instanceof GameDetailActivity) {
                    ((GameDetailActivity) getActivity()).setFirstNoviceGuide(mTvRequestRebate);
                }
            }
        }, 500);
    }

    /**
     * Hides the activity section for a null or empty list. Otherwise it replaces the adapter
     * contents with the new list.
     */
    private void bindActivities() {
        List<TagInfo> activityList = game.getActivityList();
        if (activityList == null || activityList.size() == 0) {
            mLayoutActivitys.setVisibility(View.GONE);
            return;
        }

        mLayoutActivitys.setVisibility(View.VISIBLE);
        activityAdapter.getItems().clear();
        activityAdapter.addAllItems(activityList);
    }

    /**
     * Follows the same pattern as bindActivities, for the open-server list.
     */
    private void bindOpenServers() {
        List<ServerInfo> openServerList = game.getServerList();
        if (openServerList == null || openServerList.size() == 0) {
            mLayoutServers.setVisibility(View.GONE);
            return;
        }

        mLayoutServers.setVisibility(View.VISIBLE);
        openServerAdapter.getItems().clear();
        openServerAdapter.addAllItems(openServerList);
    }

    private void bindVipList() {
        // A null or empty VIP table hides the section. Otherwise one extra header row goes first,
        // with level text "VIP等级" and pay amount -1. So a table of 3 levels gives the adapter 4
        // items.
        if (game.getVipTableInfo() == null || game.getVipTableInfo().size() == 0) {
            mLlVip.setVisibility(View.GONE);
            return;
        }
        List<VipLevelInfo> list = new ArrayList<VipLevelInfo>();
        VipLevelInfo header = new VipLevelInfo();
        header.setLevel("VIP等级");
        header.setPayMoney(-1);
        list.add(header);
        list.addAll(game.getVipTableInfo());
        vipAdapter.getItems().clear();
        vipAdapter.addAllItems(list);
        mLlVip.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the list passed to setGameData rather than a field of game. A null or empty list hides
     * the section.
     */
    private void bindGifts() {
        if (giftList != null && giftList.size() > 0) {
            mLlGift.setVisibility(View.VISIBLE);
            giftAdapter.getItems().clear();
            giftAdapter.addAllItems(giftList);
        } else {
            mLlGift.setVisibility(View.GONE);
        }
    }

    /**
     * Like bindGifts, this reads the list passed to setGameData. It refreshes the grid explicitly
     * after replacing its items.
     */
    private void bindRelativeGames() {
        if (relatedGames != null && relatedGames.size() > 0) {
            relativeAdapter.getItems().clear();
            relativeAdapter.addAllItems(relatedGames);
            relativeAdapter.notifyDataSetChanged();
            mLlRelativeGames.setVisibility(View.VISIBLE);
        } else {
            mLlRelativeGames.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the screenshots with game's image list. The tap handler in initAdapters reads these
     * same items, including its check on item 0.
     */
    private void bindScreenshots() {
        shortcutAdapter.getItems().clear();
        shortcutAdapter.addAllItems(game.getImgList());
        shortcutAdapter.notifyDataSetChanged();
    }

    /**
     * Clears detailBound before storing the new data, so bindGameInfo rebinds even after an
     * earlier bind. If the views are not created yet, onViewCreated does the bind instead.
     */
    public void setGameData(AppInfo gameInfo, List<AppInfo> relatedGameList, List<GameTagInfo> giftData) {

        detailBound = false;

        game = gameInfo;
        relatedGames = relatedGameList;
        giftList = giftData;

        bindGameInfo();
    }

    @Override
    public void showGift(GameTagInfo giftInfo) {
        // The claimed gift replaces the adapter entry with the same id, and the list refreshes. A
        // copy dialog then shows the gift's title and code. A null result does nothing.
        if (giftInfo != null) {
            int index = giftAdapter.indexOfKey(giftInfo.getId());
            giftAdapter.set(index, giftInfo);
            giftAdapter.notifyDataSetChanged();
            new CopyDialog(getActivity(),
                    giftInfo.getTitle(),
                    giftInfo.getCode()).show();
        }
    }

    /**
     * createPresenter delegates here, passing this fragment as the view the presenter reports to,
     * including through showGift.
     */
    public LoginStatePresenter newPresenter() {
        return new LoginStatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_game_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    @OnClick({R.id.layout_qq, R.id.tv_request_rebate})
    public void onClick(View v) {
        // Both ids are wired to this method by the binding class. The QQ tap passes the group
        // number and its URL to AppUtils, and the rebate tap opens the rebate list.
        switch (v.getId()) {
            // 加QQ群
            case R.id.layout_qq:
                AppUtils.joinQqGroup(game.getQq(), game.getQqUrl());
                break;
            //申请返利
            case R.id.tv_request_rebate:
                Navigator.openRebateList(getActivity());
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adapters are created before binding because the section helpers fill them. detailBound
        // is cleared because a recreated view needs a fresh bind, even when the data was already
        // bound into an earlier view.
        initAdapters();

        detailBound = false;
        bindGameInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, a page event is reported with the
        // appId stored by newInstance.
        if (isVisibleToUser) {
            EventReporter.reportPageEvent("OPEN_GAME_DETAIL_WELFARE", getArguments().getString("appId"));
        }
    }
}
