/*
 * Shows the membership purchase screen for a logged-in user. It requests member info and a goods
 * list through ItemListPresenter, then showItems fills the header, perk texts and a two-column
 * goods grid. The user picks one of two pay options, and submitting hands the selected goods'
 * amount and id to PayLauncher. onActivityResult reads the pay outcome; on success it starts a
 * TokenLoginPresenter query for the order and then reloads the data. The state shared across these
 * steps is selectedPayView and the adapter's selected item, which are read at submit time and
 * after a successful query.
 */
package com.brivivia.sdk.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.core.PayCallback;
import com.brivivia.sdk.account.ItemListPresenter;
import com.brivivia.sdk.account.TokenLoginPresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.DownloadInfo;
import com.brivivia.sdk.common.model.UserVipInfo;
import com.brivivia.sdk.common.model.VipGoods;
import com.brivivia.sdk.common.pay.manager.PayChannelStore;
import com.brivivia.sdk.common.pay.manager.PayLauncher;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ImageLoader;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.adapter.ServerSelectAdapter;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VipActivity extends BaseTitleActivity implements View.OnClickListener, ItemListPresenter.ItemListView {

    private ServerSelectAdapter adapter;

    private ImageLoader imageLoader;
    private ScrollView scrollView;
    private RecyclerView recyclerView;
    private AlphaButton submitButton;
    private StatusView loadingView;

    private LinearLayout payLayoutOne;
    private LinearLayout payLayoutTwo;
    private TextView countText;

    private TokenLoginPresenter tokenLoginPresenter;
    private ProgressDialog progressDialog;

    private RoundedImageView avatarImage;
    private ImageView vipLevelImage;
    private TextView levelText;
    private TextView nicknameText;
    private TextView expireText;
    private Button buyButton;
    private TextView benefitOneText;
    private TextView benefitTwoText;
    private TextView nameText;

    private TextView descText;
    private ImageView payImageOne;
    private TextView priceOne;
    private TextView discountOne;
    private ImageView payImageTwo;
    private TextView priceTwo;
    private TextView discountTwo;
    /**
     * Pay option that is currently selected. Only updatePayOption sets it, and only for an enabled
     * option; onClick reads it to choose the pay type. It stays null when neither channel was ever
     * enabled, and nothing here clears it once set.
     */
    private View selectedPayView;

    /**
     * Goods list from the last non-null showItems response, which refreshGoods copies into the
     * adapter.
     */
    private List<VipGoods> goods;

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_vip;
    }

    @Override
    public BasePresenter createPresenter() {
        // loadData casts the inherited presenter field to ItemListPresenter, the type returned
        // here, so the two must stay in step.
        return createItemListPresenter();
    }

    public ItemListPresenter createItemListPresenter() {
        return new ItemListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user the screen closes at once and onCountdownStarted is skipped, so
        // none of the views or fields are set up.
        if (!UserManager.isLoggedIn()) {
            finish();
        } else {
            setTitleText(getString(ResourceIds.StringIds.ppx_vip_title));
            onCountdownStarted();
        }
    }

    /**
     * Binds the views, wires the clicks, preselects a pay option, builds the grid and starts the
     * first load. The progress dialog cannot be cancelled by the user, so only the pay-query
     * callbacks close it.
     */
    private void onCountdownStarted() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        imageLoader = new ImageLoader();
        scrollView = findViewById(ResourceIds.IdIds.ppx_scrollview);
        avatarImage = findViewById(ResourceIds.IdIds.ppx_iv_head);
        vipLevelImage = findViewById(ResourceIds.IdIds.ppx_iv_grade_crown);
        levelText = findViewById(ResourceIds.IdIds.ppx_tv_vip_title);
        nicknameText = findViewById(ResourceIds.IdIds.ppx_tv_vip_service_title);
        expireText = findViewById(ResourceIds.IdIds.ppx_tv_service_tips);
        buyButton = findViewById(ResourceIds.IdIds.ppx_btn_contact);
        benefitOneText = findViewById(ResourceIds.IdIds.ppx_tv_intro_title);
        benefitTwoText = findViewById(ResourceIds.IdIds.ppx_tv_intro);
        nameText = findViewById(ResourceIds.IdIds.ppx_tv_vip_term_of_validity);
        recyclerView = findViewById(ResourceIds.IdIds.recycler_view);
        payLayoutOne = findViewById(ResourceIds.IdIds.ppx_layout_wechat);
        payLayoutTwo = findViewById(ResourceIds.IdIds.ppx_layout_alipay);
        countText = findViewById(ResourceIds.IdIds.ppx_tv_count);
        payLayoutTwo = findViewById(ResourceIds.IdIds.ppx_layout_alipay);
        descText = findViewById(ResourceIds.IdIds.ppx_tv_vip_welfare);
        priceOne = findViewById(ResourceIds.IdIds.ppx_tv_one_go_coin);
        priceTwo = findViewById(ResourceIds.IdIds.ppx_tv_coin_tips);
        discountOne = findViewById(ResourceIds.IdIds.ppx_tv_sign_tips);
        discountTwo = findViewById(ResourceIds.IdIds.ppx_tv_sign_integral_tips);
        submitButton = findViewById(ResourceIds.IdIds.ppx_btn_submit);

        payImageOne = findViewById(ResourceIds.IdIds.ppx_iv_coin_icon);
        payImageTwo = findViewById(ResourceIds.IdIds.ppx_iv_integral_icon);

        payLayoutOne.setOnClickListener(this);
        payLayoutTwo.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Preselects the first enabled channel, with option one preferred. If neither is enabled,
        // selectPayOption(null) still paints both as disabled and leaves selectedPayView null.
        if (PayChannelStore.isWechatEnabled()) {
            selectPayOption(payLayoutOne);
        } else if (PayChannelStore.isAlipayEnabled()) {
            selectPayOption(payLayoutTwo);
        } else {
            selectPayOption(null);
        }

        // Nested scrolling is off so the grid moves with the surrounding ScrollView rather than
        // scrolling on its own.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ServerSelectAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // Created before loadData because loadData shows its loading state right away.
        loadingView = new StatusView(scrollView);
        loadData();
    }

    /**
     * Always empties the adapter, then refills it and notifies only when the latest goods list has
     * at least one entry.
     */
    private void refreshGoods() {
        adapter.getItems().clear();
        if (goods != null && goods.size() > 0) {
            adapter.addAllItems(goods);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows loading and hides submit, then asks the presenter for items; the answer comes back
     * through showItems or showEmpty. A successful pay query also calls this to refresh the
     * membership state.
     */
    private void loadData() {
        loadingView.showDefaultLoading();
        submitButton.setVisibility(View.GONE);
        ((ItemListPresenter) presenter).requestItems();
    }

    @Override
    public void showEmpty() {
        // Presenter answers can arrive after the activity has gone, so views are touched only
        // while AppUtils reports it valid.
        if (AppUtils.isActivityValid(this)) {
            submitButton.setVisibility(View.GONE);
            // The retry action shows loading again and calls loadData, which repeats the whole
            // request.
            loadingView.showRetry(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingView.showDefaultLoading();
                    loadData();
                }
            });
        }
    }

    @Override
    public void showItems(final UserVipInfo info) {
        if (AppUtils.isActivityValid(this)) {
            // Submit is shown and the loader hidden even when info is null; in that case the
            // previous view contents stay.
            submitButton.setVisibility(View.VISIBLE);
            loadingView.hide();
            if (info != null) {
                // 头像
                String headUrl = UserManager.getHeadUrl();
                imageLoader.display(avatarImage, ResourceIds.DrawableIds.ppx_ic_head_portrait, ResourceIds.DrawableIds.ppx_ic_head_portrait, headUrl);
                vipLevelImage.setImageResource(AppUtils.getTextColorRes(UserManager.getVip()));
                nameText.setText(Html.fromHtml("" + info.getVipExpireWarn()));
                levelText.setText(Html.fromHtml("" + info.getVipListTitle()));
                nicknameText.setText(Html.fromHtml(info.getQqTitle()));
                expireText.setText(Html.fromHtml(info.getQqVipTip2()));
                benefitOneText.setText(Html.fromHtml(info.getIntroTitle()));
                benefitTwoText.setText(Html.fromHtml(info.getIntroContent2()));
                descText.setText(Html.fromHtml(info.getWelfareTitle()));
                // Each pair of texts is applied only when the array has at least two entries.
                // Extra entries are ignored, and shorter arrays leave the earlier texts in place.
                String[] coinTexts = info.getCoinContent();
                if (coinTexts != null && coinTexts.length > 1) {
                    priceOne.setText(Html.fromHtml("" + coinTexts[0]));
                    priceTwo.setText(Html.fromHtml("" + coinTexts[1]));
                }
                String[] signinTexts = info.getSigninContent();
                if (signinTexts != null && signinTexts.length > 1) {
                    discountOne.setText(Html.fromHtml("" + signinTexts[0]));
                    discountTwo.setText(Html.fromHtml("" + signinTexts[1]));
                }
                imageLoader.display(payImageOne, ResourceIds.DrawableIds.ppx_img_default_icon, ResourceIds.DrawableIds.ppx_img_default_icon, info.getCoinIcon());
                imageLoader.display(payImageTwo, ResourceIds.DrawableIds.ppx_img_default_icon, ResourceIds.DrawableIds.ppx_img_default_icon, info.getSigninIcon());

                // The listener captures this response, so it passes the QQ values from the latest
                // successful load to AppUtils.openQqChat.
                buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openQqChat(info.getQqVip(), info.getQqVipUrl());
                    }
                });

                goods = info.getVipList();
                refreshGoods();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode -1 (Activity.RESULT_OK) with request code 16 is handled. pay_result
        // chooses the branch: 1 queries the server for the returned order id, 2 shows the returned
        // message, and 3 shows a fixed toast.
        if (resultCode == -1 && requestCode == 16) {
            int payType = data.getIntExtra("pay_result", -1);
            String msg = data.getStringExtra("pay_msg");
            final String outOrderId = data.getStringExtra("pay_outorderid");
            if (payType == 1) {
                // 支付成功，查询支付结果
                startPayQuery(outOrderId);
            } else if (payType == 2) {
                ToastUtils.show(msg);
            } else if (payType == 3) {
                ToastUtils.show("");
            }
        }
    }

    /**
     * Repaints both options. Each option's enabled state comes from PayChannelStore, and an option
     * is marked selected only if it is the given layout. Passing null therefore selects nothing
     * and leaves selectedPayView unchanged.
     */
    private void selectPayOption(LinearLayout payLayout) {
        updatePayOption(payLayoutOne, PayChannelStore.isWechatEnabled(), payLayout == payLayoutOne);
        updatePayOption(payLayoutTwo, PayChannelStore.isAlipayEnabled(), payLayout == payLayoutTwo);
    }

    /**
     * Expects each pay layout to hold an ImageView at child 0 and a TextView at child 1. Enabled
     * options get the normal icon, text colour and a selected or normal background, and become
     * selectedPayView when selected. Disabled options get greyed resources and are never recorded.
     * The alipay drawables go to payLayoutTwo and the weixin ones to any other layout.
     */
    private void updatePayOption(LinearLayout payLayout, boolean enabled, boolean selected) {
        if (payLayout != null) {
            ImageView icon = (ImageView) payLayout.getChildAt(0);
            TextView label = (TextView) payLayout.getChildAt(1);
            if (enabled) {
                icon.setImageResource(payLayout == payLayoutTwo ? ResourceIds.DrawableIds.ppx_img_pay_alipay : ResourceIds.DrawableIds.ppx_img_pay_weixin);
                label.setTextColor(getResources().getColor(ResourceIds.ColorIds.ppx_text_normal));
                payLayout.setBackgroundResource(selected ? ResourceIds.DrawableIds.ppx_bg_pay_option_selected : ResourceIds.DrawableIds.ppx_bg_option_normal);
                if (selected) {
                    selectedPayView = payLayout;
                }
            } else {
                icon.setImageResource(payLayout == payLayoutTwo ? ResourceIds.DrawableIds.ppx_img_pay_alipay_unenable : ResourceIds.DrawableIds.ppx_img_pay_weixin_unenable);
                label.setTextColor(getResources().getColor(ResourceIds.ColorIds.ppx_text_disabled));
                payLayout.setBackgroundResource(ResourceIds.DrawableIds.ppx_bg_pay_option_disabled);
            }
        }
    }

    /**
     * Builds a fresh TokenLoginPresenter for each query, whose callbacks drive the progress
     * dialog. The timeout dialog's left button reuses this presenter with the same order id, and
     * its right button closes the activity.
     */
    private void startPayQuery(final String outOrderId) {
        tokenLoginPresenter = new TokenLoginPresenter(new TokenLoginPresenter.TokenLoginView() {
            // Reached when the query times out: the progress dialog closes and a dialog asks
            // whether to query again.
            @Override
            public void showLoading() {
                progressDialog.dismiss();
                MessageDialog messageDialog = new MessageDialog(VipActivity.this, "查询支付结果超时，是否重新查询？");
                messageDialog.setRightButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                messageDialog.setLeftButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tokenLoginPresenter.requestLogin(outOrderId);
                    }
                });
                messageDialog.show();
            }

            @Override
            public void onLoginSuccess(int loginState, int vipState, String vipName, String vipUrl, DownloadInfo downloadInfo) {
                progressDialog.dismiss();
                VipGoods vipGoods = adapter.getSelectedItem();
                if (vipGoods != null) {
                    showToast("" + vipGoods.getTitle() + "," + vipGoods.getAmount() + ",已赠送到您的账户中");
                }
                loadData();
            }

            @Override
            public void onFailure(String msg) {
                showToast("查询结果失败，请五分钟后在首页->我的界面下拉刷新");
                progressDialog.dismiss();
            }

            // Shows the blocking progress dialog with a querying message. Because it is not
            // cancelable, only the other callbacks here close it.
            @Override
            public void showWaiting() {
                progressDialog.setMessage("正在查询支付结果...");
                progressDialog.show();
            }
        });
        tokenLoginPresenter.requestLogin(outOrderId);
    }

    @Override
    public void onClick(View v) {
        // A tap on a disabled option only shows a toast; a tap on an enabled option moves the
        // selection there.
        if (v == payLayoutOne || v == payLayoutTwo) {
            if (v == payLayoutOne && !PayChannelStore.isWechatEnabled()) {
                ToastUtils.show("");
            } else if (v == payLayoutTwo && !PayChannelStore.isAlipayEnabled()) {
                ToastUtils.show("");
            } else {
                LinearLayout payLayout = (LinearLayout) v;
                selectPayOption(payLayout);
            }
        } else if (v == submitButton) {
            VipGoods vipGoods = adapter.getSelectedItem();
            // Submit needs a selected goods with a non-empty price. The checks run in order: the
            // converted amount must be positive, a pay option must be selected, and option one
            // refuses amounts above 3 * 1000 * 100 = 300000 as returned by yuanToFen.
            if (vipGoods != null && !TextUtils.isEmpty(vipGoods.getPriceYuan())) {
                int amount = DeviceUtils.yuanToFen(vipGoods.getPriceYuan());
                if (amount <= 0) {
                    showToast("数据异常，请退出该界面重进");
                } else if (selectedPayView == null) {
                    showToast("暂无可用的支付方式");
                } else if (selectedPayView == payLayoutOne && amount > 3 * 1000 * 100) {
                    showToast("");
                } else {
                    // Option one launches with pay type 33 and option two with 32, always with 6
                    // as the third argument. The amount and goods id travel in the PayCallback.
                    int payType = selectedPayView == payLayoutOne ? 33 : 32;
                    PayCallback callback = new PayCallback();
                    callback.setAmount(amount);
                    callback.setGoodsId("" + vipGoods.getGoodsId());
                    PayLauncher.startPay(this, payType, 6, callback);
                }
            } else {
                showToast("数据异常，请退出该界面重进");
            }
        }
    }
}
