/*
 * A points-mall list shown as a two-column grid, with a header that shows the user's points (or a
 * logged-out label) and an optional help icon. Tapping an item opens the goods dialog for
 * logged-in users. Confirming there calls onExchange, which either asks for a phone number first
 * (type 3 goods) or calls redeem on the presenter directly. The presenter replies through
 * onRedeemed, onScoreUpdated and onRedeemFailed, which update the stored balance, replace the item
 * in the list, and reopen or close the goods dialog. selectedPosition and selectedItem carry the
 * chosen goods from the dialog to these callbacks, and onCreate creates all the dialogs.
 */
package com.brivivia.android.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.model.PointsRecord;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.UserPointsPresenter;
import com.brivivia.android.ui.adapter.IntegralMallListAdapter;
import com.brivivia.android.ui.dialog.IntegralGoodsDialog;
import com.brivivia.android.ui.dialog.InputDialog;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.helper.RecyclerPresenter;
import com.brivivia.sdk.ui.dialog.MessageDialog;

/**
 * Description : 积分商城列表页
 */
public class IntegralMallListActivity extends BaseListActivity<BasePresenter, PointsRecord> implements View.OnClickListener,
        UserPointsPresenter.UserPointsView,IntegralGoodsDialog.ExchangeListener {

    private TextView titleTextBtn;
    private TextView integralsText;
    private ImageView questionIcon;

    // 兑换中
    private int selectedPosition;
    /**
     * The goods chosen last. Its id is sent with redeem, and on success it is reported when the
     * server returns no record.
     */
    private PointsRecord selectedItem;
    /**
     * A progress dialog the user cannot dismiss. onEmpty shows it; onRedeemed and onRedeemFailed
     * dismiss it.
     */
    private ProgressDialog loadingDialog;
    // 兑换弹窗
    private IntegralGoodsDialog exchangeDialog;
    /**
     * Collects the phone number that type 3 goods need before redeem is sent.
     */
    private InputDialog phoneDialog;
    // 我的积分
    private long myIntegrals;

    /**
     * Builds the text from the login state and myIntegrals. Logged in, it shows the number in
     * colour w1, e.g. 1200 as "1200". Logged out, it shows a fixed label in colour c1 whatever
     * value is stored. It needs integralsText, which getFooterView assigns.
     */
    private void updateIntegralText() {
        integralsText.setTextColor(getResources().getColor(
                UserManager.isLoggedIn() ? R.color.common_w1 : R.color.common_c1));
        integralsText.setText(UserManager.isLoggedIn() ? "" + myIntegrals : "未登录");
    }

    @Override
    public void onEmpty() {
        // Shows the blocking progress dialog; only the two redeem reply callbacks here dismiss it.
        loadingDialog.show();
    }

    // ---------------积分兑换回调------------------------------

    public void exchangeItem(int position, PointsRecord data) {
        // 判断是否登录
        if (!UserManager.isLoggedIn()) {
            // Logged-out users get a toast and the login screen, and no goods dialog opens.
            ToastUtils.show("请先登录");
            ActivityNavigator.openLoginDefault();
            return;
        }
        // Resets the position; the real index is set only when the dialog reports a confirmed
        // exchange through onExchange.
        selectedPosition = -1;
        selectedItem = data;
        // Passes the balance known at this moment; only onScoreUpdated or onRedeemed refresh it.
        exchangeDialog.setGoodsInfo(position, data, myIntegrals);
        exchangeDialog.show();

        EventReporter.reportDataEvent("ACTION_CLICK_INTEGRAL_MALL_ITEM", "" + data.getId());
    }

    @Override
    public void onItemClick(int position, PointsRecord data) {
        exchangeItem(position, (PointsRecord) data);
    }

    @Override
    public void onRedeemed(int code, String msg, long myScoreVal, PointsRecord redeemScoreVal) {
        // Every reply, success or not, ends the blocking state, and the server's balance becomes
        // the stored value.
        loadingDialog.dismiss();
        myIntegrals = myScoreVal;
        updateIntegralText();
        // If the server returned an updated record and the remembered position is below the item
        // count, that list entry is replaced in place and redrawn; otherwise the position is reset
        // to -1.
        if (redeemScoreVal != null && selectedPosition < pageHelper.getItemCount()) {
            pageHelper.getItems().set(selectedPosition, redeemScoreVal);
            pageHelper.notifyDataSetChanged();
        } else {
            selectedPosition = -1;
        }
        // With no record returned the goods dialog closes; with one, it is shown again with the
        // new record and balance.
        if (redeemScoreVal == null) {
            exchangeDialog.dismiss();
        } else {
            exchangeDialog.setGoodsInfo(selectedPosition, redeemScoreVal, myIntegrals);
            exchangeDialog.show();
        }

        // A success message may contain HTML and is shown left-aligned. The redeemed record's id is
        // reported here.
        if (code == 1) {
            MessageDialog messageDialog = new MessageDialog(this, msg);
            messageDialog.setTitle("兑换提示");
            messageDialog.setUseHtml(true);
            messageDialog.setGravity(Gravity.LEFT);
            messageDialog.setRightButtonText("确定");
            messageDialog.show();
            EventReporter.reportDataEvent("ACTION_CLICK_INTEGRAL_MALL_EXCHANGE_SUCCESS",
                    "" + (redeemScoreVal != null ? redeemScoreVal.getId() : selectedItem.getId()));
        } else {
            // Any other code shows the server's message, or a fixed retry hint when the message is
            // null or empty.
            showToast(TextUtils.isEmpty(msg) ? "兑换失败，请刷新重试" : msg);
        }
    }

    @Override
    public void onScoreUpdated(long myScoreVal) {
        // Balance updates from the presenter refresh only the header text; the list and dialogs
        // stay as they are.
        myIntegrals = myScoreVal;
        updateIntegralText();
    }

    @Override
    public void onRedeemFailed() {
        // Only hides the progress dialog; the goods dialog and the selection stay as they were.
        loadingDialog.dismiss();
    }

    @Override
    public void onExchange(int position, PointsRecord data) {
        // Stores the confirmed goods so that the phone dialog and onRedeemed can use them.
        selectedPosition = position;
        selectedItem = data;
        // 该类商品需先输入手机号
        if (data.getType() == 3) {
            // For these goods, redeem is called later from the phone dialog's confirm handler,
            // with the typed number.
            phoneDialog.show();
        } else {
            ((UserPointsPresenter) presenter).redeem(selectedItem.getId(), "");
        }
    }

    // ---------------积分列表回调------------------------------
    @Override
    protected BaseAdapter createPageHelper() {
        return new IntegralMallListAdapter();
    }

    @Override
    public View getFooterView() {
        // Inflates the points header and keeps its text and icon, wiring both to onClick.
        View headerView = LayoutInflater.from(this).inflate(R.layout.app_view_header_integral_mall_list, null);
        integralsText = (TextView) headerView.findViewById(R.id.tv_headerview_my_integrals);
        questionIcon = (ImageView) headerView.findViewById(R.id.iv_question);
        integralsText.setOnClickListener(this);
        questionIcon.setOnClickListener(this);
        // The help icon is shown only when GameConfig.scoreDesc is not empty, the same check
        // onClick makes before opening the description.
        questionIcon.setVisibility(TextUtils.isEmpty(GameConfig.scoreDesc) ? View.GONE : View.VISIBLE);
        return headerView;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is held as BasePresenter and cast back to UserPointsPresenter at each
        // redeem call.
        return createUserPointsPresenter();
    }

    public UserPointsPresenter createUserPointsPresenter() {
        return new UserPointsPresenter(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A grid with two items per row.
        return RecyclerPresenter.createGridLayoutManager(recyclerView, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_question:
                if (!TextUtils.isEmpty(GameConfig.scoreDesc)) {
                    // The description is shown as left-aligned HTML.
                    MessageDialog messageDialog = new MessageDialog(this, GameConfig.scoreDesc);
                    messageDialog.setTitle("积分介绍");
                    messageDialog.setRightButtonText("确定");
                    messageDialog.setGravity(Gravity.LEFT);
                    messageDialog.setRightButtonTextColor(getResources().getColor(R.color.common_c1));
                    messageDialog.setUseHtml(true);
                    messageDialog.show();
                }
                break;
            case R.id.tv_headerview_my_integrals:
                // Tapping the points text does something only when logged out: it opens login.
                if (!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventReporter.reportPageEvent("OPEN_INTEGRAL_MALL");
        setTitleText("积分商城");
        // The title button opens the points detail on its first tab, or opens login when the user
        // is logged out.
        setViewTextClick(R.id.tv_title_text_btn, "积分明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                    return;
                }
                ActivityNavigator.openIntegralDetail(0);
            }
        });
        // The same button is looked up again so its colour and background can be restyled.
        titleTextBtn = (TextView) findViewById(R.id.tv_title_text_btn);
        titleTextBtn.setTextColor(getResources().getColor(R.color.common_w5));
        titleTextBtn.setBackground(getResources().getDrawable(R.drawable.app_bg_btn_home_mine_top));
        // 5 dp of side padding on the grid, converted to pixels.
        int hPadding = AppUtils.dipToPx(5.0F);
        recyclerView.setPadding(hPadding, 0, hPadding, 0);

        // 创建弹窗
        exchangeDialog = new IntegralGoodsDialog(this, this);
        phoneDialog = new InputDialog(this);
        phoneDialog.setHint("请输入11位手机号");
        // Prefills the stored phone number when there is one.
        if (!TextUtils.isEmpty(UserManager.getPhone())) {
            phoneDialog.setDefaultText(UserManager.getPhone());
        }
        phoneDialog.setInputType(3);
        phoneDialog.setTip("请输入要充值的手机号");
        phoneDialog.setListener(new InputDialog.InputListener() {
            @Override
            public void onConfirm(String s) {
                // Empty input, or input of only spaces such as "   ", is rejected with the hint as
                // the toast, or a generic message if there is no hint. Any other text is passed on
                // exactly as typed, spaces included, with no length or digit check.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.replace(" ", ""))) {
                    ToastUtils.show(TextUtils.isEmpty(phoneDialog.getHint()) ? "内容不能为空" : phoneDialog.getHint());
                    return;
                }
                phoneDialog.dismiss();
                ((UserPointsPresenter) presenter).redeem(selectedItem.getId(), s);
            }
        });
        // The user cannot cancel this dialog, so it closes only through the redeem callbacks.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在请求兑换...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }
}
