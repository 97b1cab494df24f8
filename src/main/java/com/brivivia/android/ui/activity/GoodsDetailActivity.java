/*
 * Shows one role listing for sale and routes its buttons according to the listing's status and the
 * viewer's relation to it. createPresenter reads the goods id from the launching intent and builds
 * a RoleBuyPresenter for it. onCreate wires the two lists and calls loadGoodsInfo, and the
 * presenter answers through the RoleBuyView callbacks. showGoodsInfo stores the model in goodsInfo
 * and calls onCountdownStarted to fill every view. The click handler and the revoke callback read
 * goodsInfo, so they depend on that first successful load.
 */
package com.brivivia.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.RoleBuyPresenter;
import com.brivivia.android.ui.adapter.GoodsImgsListAdapter;
import com.brivivia.android.ui.adapter.MarketListAdapter;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.DesUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;

/**
 * The class is its own View.OnClickListener, and the generated binding forwards the four clickable
 * views to onClick, so one method handles every button on the page.
 */
public class GoodsDetailActivity extends BaseTitleActivity<RoleBuyPresenter> implements View.OnClickListener, RoleBuyPresenter.RoleBuyView {

    @BindView(R.id.iv_game_icon)
    ImageView mIvGameIcon;                    //app图标
    @BindView(R.id.tv_game_name)
    TextView mTvGameName;                     //app名称
    @BindView(R.id.tv_game_class_name)
    TextView mTvGameClassName;                //app类型
    @BindView(R.id.tv_file_size)
    TextView mTvFileSize;                     //app大小
    @BindView(R.id.btn_magic)
    MagicButton mBtnMagic;                    //下载安装按钮
    @BindView(R.id.tv_time)
    TextView mTvTime;                         //时间
    @BindView(R.id.tv_alt_name)
    TextView mTvAltName;                      //小号名称
    @BindView(R.id.tv_server_name)
    TextView mTvServerName;                   //游戏区服
    @BindView(R.id.tv_price)
    TextView mTvPrice;                        //价格
    @BindView(R.id.layout_second_pwd)
    LinearLayout mLayoutSecondPwd;            //二级密码
    @BindView(R.id.tv_second_pwd_txt)
    TextView mTvSecondPwdTxt;
    @BindView(R.id.tv_second_pwd)
    TextView mTvSecondPwd;                    //二级密码字样
    @BindView(R.id.tv_second_pwd_tip)
    TextView mTvSecondPwdTip;                    //二级密码提示
    @BindView(R.id.tv_verify_desc)
    TextView mTvVerifyDesc;                   //审核描述
    @BindView(R.id.tv_verify_success)
    TextView mTvVerifySuccess;                //审核通过
    @BindView(R.id.tv_title)
    TextView mTvTitle;                        //商品标题
    @BindView(R.id.tv_content)
    TextView mTvContent;                      //商品描述
    @BindView(R.id.recycler_view_images)
    RecyclerView mRecyclerViewImages;         //图片列表
    @BindView(R.id.iv_more)
    ImageView mIvMore;                        //更多商品
    @BindView(R.id.recycler_view_relative)
    RecyclerView mRecyclerViewRelative;       //相关交易
    @BindView(R.id.layout_relative_trade)
    LinearLayout mLayoutRelativeTrade;        //相关交易
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollview;       //滚动容器
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;                       //提交按钮
    @BindView(R.id.layout_submit)
    LinearLayout mLayoutSubmit;               //提交按钮容器
    @BindView(R.id.tv_status)
    TextView mTvStatus;                       //商品状态
    @BindView(R.id.tv_status_tips)
    TextView mTvStatusTips;                   //状态提示
    @BindView(R.id.tv_operate)
    TextView mTvOperate;                      //操作
    @BindView(R.id.tv_modify)
    TextView mTvModify;                       //修改
    @BindView(R.id.layout_status)
    RelativeLayout mLayoutStatus;             //状态布局

    /**
     * Non-cancelable progress dialog. showSubmitLoading shows it, and either onRoleModified or
     * onRoleModifyFailed dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Wraps the scroll container so that the loading, error and content states replace the whole
     * detail body.
     */
    private StatusView stateView;
    private GoodsImgsListAdapter imagesAdapter;
    private MarketListAdapter relativeAdapter;
    /**
     * Stays null until showGoodsInfo delivers a model. onCountdownStarted and every onClick branch
     * dereference it without a check.
     */
    private GoodsInfo goodsInfo;
    /**
     * Goods id taken from the intent in createPresenter. The buy branch passes it to the pay
     * screen; the other branches use goodsInfo.getGoodsId() instead.
     */
    private String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_goods_detail;
    }

    /**
     * One entry point for the four bound ids; each case is chosen by the clicked view's id.
     */
    @OnClick({R.id.iv_more, R.id.tv_submit, R.id.tv_operate, R.id.tv_modify})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit://商品购买
                // Login is checked before the status is read, so a logged-out user goes to login
                // whatever the goods status is.
                if (!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                    return;
                }
                // Only status 1 can be bought. Status 2 shows a toast that the role is mid-trade,
                // and any other value shows a data-error toast.
                switch (goodsInfo.getGoodsStatus()) {
                    case 1://购买
                        if (!UserManager.isLoggedIn()) {
                            ActivityNavigator.openLoginDefault();
                            showToast("请先登录");
                        } else {
                            // The purchase report that follows sends "0" as the app id when the
                            // goods carries no AppInfo.
                            ActivityNavigator.openPayRole(String.valueOf(goodsId));
                            // 上报行为 点击商品详情购买
                            EventReporter.reportDataEvent("ACTION_CLICK_GOODS_DETAIL_BUY_NOW", goodsInfo.getAltId(), goodsInfo.getAppInfo() == null ? "0" : goodsInfo.getAppInfo().getAppId());
                        }
                        break;
                    case 2:
                        ToastUtils.show("该角色正在交易，暂无法购买");
                        break;
                    default:
                        ToastUtils.show("数据错误，请退出该界面重进");
                        break;
                }
                break;
            case R.id.iv_more://更多商品
                // Does nothing when the goods has no AppInfo. Otherwise it broadcasts the AppInfo
                // locally and then switches the main screen to tab index 3.
                AppInfo appInfo = goodsInfo.getAppInfo();
                if (appInfo != null) {
                    Intent intent1 = new Intent("com.brivivia.android.MARKET_SEARCH_THIS_APP");
                    intent1.putExtra("appInfo", appInfo);
                    BroadcastUtils.sendLocalBroadcast(intent1);
                    ActivityNavigator.openMainTab(3, null);
                }
                break;
            case R.id.tv_modify://修改
                ActivityNavigator.openApplySaleRole(goodsInfo.getGoodsId());
                break;
            case R.id.tv_operate://操作
                // Status decides the action. -1, -2 and 4 reopen the sale form for editing, 0 and
                // 1 ask to confirm a revoke, 2 opens customer service, and 3 depends on
                // isSelfState.
                switch (goodsInfo.getGoodsStatus()) {
                    case -1://商品审核失败 -2 商家主动下架
                    case -2:
                    case 4://撤回
                        ActivityNavigator.openApplySaleRole(goodsInfo.getGoodsId());
                        break;
                    case 0://售卖审核中
                    case 1://出售中
                        // Only the left "确定" button sends presenter.modifyRoleName for this goods
                        // id. The right button is labelled cancel and has no action attached here.
                        final MessageDialog dialog = new MessageDialog(this, "确定撤销该小号的出售？");
                        dialog.setTitle("提示");
                        dialog.setRightButtonText("取消");
                        dialog.setLeftButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.modifyRoleName(goodsInfo.getGoodsId());
                            }
                        });
                        dialog.show();
                        break;
                    case 2://角色交易中-联系客服
                        Navigator.openServiceCenterCurrent();
                        break;
                    case 3://已售出-用户:使用说明|商家：查看积分
                        // isSelfState 2 shows usage instructions from
                        // GameConfig.tradingUseAltDesc, rendered as left-aligned HTML. Any other
                        // value opens the integral detail page with argument 0.
                        if (goodsInfo.getIsSelfState() == 2) {
                            final MessageDialog dialog1 = new MessageDialog(this, "" + GameConfig.tradingUseAltDesc);
                            dialog1.setUseHtml(true);
                            dialog1.setRightButtonText("确定");
                            dialog1.setTitle("使用说明");
                            dialog1.setGravity(Gravity.LEFT);
                            dialog1.setRightButtonTextColor(getResources().getColor(R.color.common_c1));
                            dialog1.show();
                        } else {
                            ActivityNavigator.openIntegralDetail(0);
                        }
                        break;
                    default:
                        ToastUtils.show("数据错误，请退出该界面重进");
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created after super.onCreate, because mNestedScrollview is only bound once the
        // layout is inflated there.
        stateView = new StatusView(mNestedScrollview);
        setTitleText("角色详情");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在请求服务器...");
        // Non-cancelable so the user cannot dismiss the dialog while a revoke request is still
        // pending.
        progressDialog.setCancelable(false);
        mRecyclerViewImages.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewImages.setHasFixedSize(false);
        // Nested scrolling is off for both lists, so the outer NestedScrollView scrolls the whole
        // page as one piece.
        mRecyclerViewImages.setNestedScrollingEnabled(false);
        mRecyclerViewRelative.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewRelative.setHasFixedSize(false);
        mRecyclerViewRelative.setNestedScrollingEnabled(false);
        imagesAdapter = new GoodsImgsListAdapter();
        relativeAdapter = new MarketListAdapter();
        //相关交易点击监听
        relativeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<GoodsInfo>() {
            @Override
            public void onItemClick(int position, GoodsInfo model) {
                // Opening a related listing starts a new detail screen and finishes this one, so
                // repeated taps do not stack detail screens.
                ActivityNavigator.openGoodsDetail(model.getGoodsId());
                finish();
            }

        });
        mRecyclerViewImages.setAdapter(imagesAdapter);
        mRecyclerViewRelative.setAdapter(relativeAdapter);

        //审核通过标识不响应点击
        mTvVerifySuccess.setClickable(false);
        // Starts the first fetch. Results return through showLoading, showGoodsInfo or
        // showLoadError.
        presenter.loadGoodsInfo();
    }

    @Override
    public void onRoleModifyFailed() {
        progressDialog.dismiss();
    }

    /**
     * 数据加载
     */
    private void onCountdownStarted() {
        //游戏信息
        AppInfo appInfo = goodsInfo.getAppInfo();
        // The game header is filled only when AppInfo is present; otherwise those views keep their
        // layout defaults.
        if (appInfo != null) {
            ImageLoader.with(ThisApplication.getAppContext())
                    .load(appInfo.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(mIvGameIcon);
            mTvGameName.setText("" + appInfo.getAppName());
            mTvGameClassName.setText("" + appInfo.getClassName());
            mTvFileSize.setText(AppUtils.formatFileSize(appInfo.getPackageBytes()));
            mBtnMagic.setTag(appInfo);
            mBtnMagic.refreshState();
        }
        //小号名称
        mTvAltName.setText("小号名称：" + goodsInfo.getAltNickname());
        //游戏区服
        mTvServerName.setText("游戏区服：" + goodsInfo.getServerName());
        //售卖价格
        mTvPrice.setText("¥" + goodsInfo.getGoodsMoney());
        // isSeftState 0 is treated as the buyer-facing view: the purchase bar is shown and the
        // second password is hidden. Any other value shows the owner or status bar.
        int isSeftState = goodsInfo.getIsSelfState();
        int goodsStatus = goodsInfo.getGoodsStatus();
        String dec2 = "";
        // Decrypts only when secret info is present. dec2 stays "" otherwise, which hides the
        // password row below.
        if (!TextUtils.isEmpty(goodsInfo.getSecretInfo())) {
            dec2 = DesUtils.decrypt(goodsInfo.getSecretInfo(), DesUtils.keyText);
        }
        //二级密码
        mLayoutSecondPwd.setVisibility(TextUtils.isEmpty(goodsInfo.getSecretInfo()) || TextUtils.isEmpty(dec2) ? View.GONE : View.VISIBLE);
        // With isSeftState 0 the viewer sees only "有" plus a tip. Any other value shows the
        // decrypted text, e.g. "二级密码： " followed by dec2.
        mTvSecondPwdTip.setVisibility(isSeftState == 0 ? View.VISIBLE : View.GONE);
        mTvSecondPwdTxt.setText(isSeftState == 0 ? "二级密码： 有" : "二级密码： " + dec2);
        //审核描述
        mTvVerifyDesc.setText(Html.fromHtml("" + goodsInfo.getVerifyDesc()));
        //审核通过
        mTvVerifySuccess.setVisibility(goodsStatus == 3 || goodsStatus == 2 || goodsStatus == 1 ? View.VISIBLE : View.GONE);
        mTvTitle.setText("" + goodsInfo.getGoodsTitle());
        mTvContent.setText("" + goodsInfo.getGoodsDesc());

        // The purchase bar and the status bar are mutually exclusive; which one shows depends only
        // on isSeftState.
        if (isSeftState == 0) {
            //显示购买栏
            mLayoutSubmit.setVisibility(View.VISIBLE);
            mLayoutStatus.setVisibility(View.GONE);
        } else {
            mLayoutSubmit.setVisibility(View.GONE);
            mLayoutStatus.setVisibility(View.VISIBLE);
            // The rejection cause and its tip appear only for status -1. The modify link appears
            // only for status 0.
            mTvStatusTips.setVisibility(goodsStatus == -1 ? View.VISIBLE : View.GONE);
            mTvStatusTips.setText(goodsStatus == -1 ? "" + goodsInfo.getCause() : "");
            mTvModify.setVisibility(goodsStatus == 0 ? View.VISIBLE : View.GONE);
        }
        // Formats with the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeTips = "";
        // Each status sets the status label, the operate text, and the submit text, background and
        // clickability. Only status 1 leaves submit clickable. An unknown status leaves timeTips
        // empty and keeps the previous texts.
        switch (goodsStatus) {
            case 0://：审核中
                timeTips = "申请时间：";
                mTvStatus.setText("审核中");
                mTvOperate.setText("撤销");
                mTvSubmit.setText("角色审核中，暂无法购买");
                mTvSubmit.setBackgroundResource(R.drawable.app_bg_big_magic_btn_off_shelf);
                mTvSubmit.setClickable(false);
                break;
            case 1://售卖中
                timeTips = "出售时间：";
                mTvStatus.setText("出售中");
                mTvOperate.setText("撤销");
                mTvSubmit.setText("立即购买");
                mTvSubmit.setBackgroundResource(R.drawable.app_selector_bg_big_magic_btn_common);
                mTvSubmit.setClickable(true);
                break;
            case 2://交易中
                timeTips = "出售时间：";
                mTvStatus.setText("角色交易中...");
                mTvOperate.setText("联系客服");
                mTvSubmit.setText("角色交易中，暂无法购买");
                mTvSubmit.setBackgroundResource(R.drawable.app_bg_big_magic_btn_off_shelf);
                mTvSubmit.setClickable(false);
                break;
            case 3://已售出
                timeTips = "成交时间：";
                // A sold role reads as "已购买" with usage instructions for isSeftState 2, and as
                // "已出售" with points for any other value.
                mTvStatus.setText(isSeftState == 2 ? "已购买" : "已出售");
                mTvOperate.setText(isSeftState == 2 ? "使用说明" : "查看积分");
                mTvSubmit.setText("角色已售出");
                mTvSubmit.setBackgroundResource(R.drawable.app_bg_big_magic_btn_off_shelf);
                mTvSubmit.setClickable(false);
                break;
            case 4:// 商家主动撤销
                timeTips = "申请时间：";
                mTvStatus.setText("已撤销");
                mTvOperate.setText("修改");
                mTvSubmit.setText("该商品已下架");
                mTvSubmit.setBackgroundResource(R.drawable.app_bg_big_magic_btn_off_shelf);
                mTvSubmit.setClickable(false);
                break;
            case -1://审核失败
                timeTips = "申请时间：";
                mTvStatus.setText("审核不通过");
                mTvOperate.setText("修改");
                mTvSubmit.setText("审核不通过，无法购买");
                mTvSubmit.setBackgroundResource(R.drawable.app_bg_big_magic_btn_off_shelf);
                mTvSubmit.setClickable(false);
                break;
            case -2://商家主动下架
                mTvStatus.setText("已撤销");
                mTvOperate.setText("修改");
                timeTips = "申请时间：";
                mTvSubmit.setText("该商品已下架");
                mTvSubmit.setBackgroundResource(R.drawable.app_bg_big_magic_btn_off_shelf);
                mTvSubmit.setClickable(false);
                break;
            default:
                break;
        }
        // The goods time is treated as seconds and converted to milliseconds. The 1000L keeps the
        // product in long arithmetic: 1,600,000,000 s gives 1,600,000,000,000 ms, which would not
        // fit in an int.
        mTvTime.setText(timeTips + sdf.format(goodsInfo.getGoodsTime() * 1000L));

        //商品图片列表数据加载
        imagesAdapter.getItems().clear();
        // The list is cleared first, so re-rendering after a revoke replaces the photos instead of
        // appending duplicates.
        imagesAdapter.addAllItems(goodsInfo.getPhotoList());
        imagesAdapter.notifyDataSetChanged();

        //相关交易
        if (goodsInfo.getRelateList() != null && goodsInfo.getRelateList().size() != 0) {
            // The related-trade section appears only for a non-empty relate list, and its items
            // are replaced the same way as the photos.
            mLayoutRelativeTrade.setVisibility(View.VISIBLE);
            relativeAdapter.getItems().clear();
            relativeAdapter.addAllItems(goodsInfo.getRelateList());
            relativeAdapter.notifyDataSetChanged();
        } else {
            mLayoutRelativeTrade.setVisibility(View.GONE);
        }
    }

    @Override
    public RoleBuyPresenter createPresenter() {
        // An empty id finishes the screen, but the method still reports the page event and returns
        // a presenter built with that id.
        goodsId = getIntent().getStringExtra("INTENG_KEY_GOODS_ID");
        if (TextUtils.isEmpty(goodsId)) {
            finish();
        }
        // Appending "" turns a null id into the text "null" in the report.
        EventReporter.reportPageEvent("OPEN_GOODS_DETAIL", goodsId + "");
        return new RoleBuyPresenter(this, goodsId);
    }

    @Override
    public void showLoading() {
        stateView.showLoading("正在加载中...");
    }

    @Override
    public void showGoodsInfo(GoodsInfo dataModel) {
        // Ignores results that arrive after the screen has started finishing, so views are not
        // filled on a closing activity.
        if (!isFinishing()) {
            stateView.hide();
            this.goodsInfo = dataModel;
            onCountdownStarted();
        }
    }

    @Override
    public void showLoadError() {
        if (!isFinishing()) {
            // Tapping the error view retries the same loadGoodsInfo call as the first load.
            stateView.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadGoodsInfo();
                }
            });
        }
    }

    @Override
    public void showSubmitLoading() {
        // Shown while the revoke request runs; it is dismissed in onRoleModified or
        // onRoleModifyFailed.
        progressDialog.show();
    }

    @Override
    public void onRoleModified() {
        showToast("撤销成功");
        progressDialog.dismiss();
        // The status is changed locally to 4 (withdrawn) and the page is redrawn without a
        // refetch. The operate button now reads "修改", and submit becomes disabled.
        goodsInfo.setGoodsStatus(4);
        onCountdownStarted();
    }

    @Override
    protected void onDestroy() {
        // The null check skips cleanup when unbind has already nulled the bound views. Both
        // adapters are cleared and detached together.
        super.onDestroy();
        if (mRecyclerViewImages != null) {
            imagesAdapter.clear();
            mRecyclerViewImages.setAdapter(null);

            relativeAdapter.clear();
            mRecyclerViewRelative.setAdapter(null);
        }
    }
}
