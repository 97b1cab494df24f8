/*
 * Lists the user's bound accounts with their alt accounts and lets the user recycle (sell) or
 * redeem an alt, depending on the type passed to newInstance. Clicks in the adapter open a
 * confirmation dialog that calls RecycleRedeemPresenter, or a RedeemPayDialog when redeeming. The
 * presenter answers through the RecycleRedeemView callbacks, which drive the progress dialog and
 * prune the list. When an activity returns with request code 16 and a paid result,
 * onActivityResult passes the order id to a TokenLoginPresenter that checks the pay result and
 * sends a local broadcast on success.
 */
package com.brivivia.android.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.AccountBindInfo;
import com.brivivia.android.common.model.RecyclableAltAccount;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.LoadingDialogManager;
import com.brivivia.android.presenter.RecycleRedeemPresenter;
import com.brivivia.android.ui.adapter.RecycleAltAdapter;
import com.brivivia.android.ui.dialog.RedeemPayDialog;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.TokenLoginPresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.model.DownloadInfo;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.ui.dialog.MessageDialog;

import java.util.List;

/**
 * 描述：回收或者赎回小号中间页
 */
public class RecycleAltFragment extends BaseListFragment<BasePresenter, AccountBindInfo> implements
        RecycleRedeemPresenter.RecycleRedeemView {

    // （1）回收  （2）赎回中间页
    private int type;

    // 提示
    private TextView tipText;
    // 金额布局
    private View moneyLayout;
    // 充值
    private TextView rechargeText;
    // 余额
    private TextView coinText;

    /**
     * Created in onCreate, shown by onRecycleStart and dismissed by onRecycleFailed or
     * onRecycleSuccess; setCancelable(false) stops the user from closing it, so one of those two
     * callbacks has to follow each start.
     */
    private ProgressDialog progressDialog;

    /**
     * Kept in a field so the retry button in the timeout dialog can call requestLogin again on the
     * same presenter with the same order id.
     */
    private TokenLoginPresenter payQuery;

    /**
     * The type is stored in the arguments, which Android restores when the fragment is re-created,
     * and onCreate reads it back: 1 opens the recycle page, 2 the redeem page.
     */
    public static RecycleAltFragment newInstance(int type) {
        RecycleAltFragment fragment = new RecycleAltFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the query presenter's callbacks onto dialogs: a waiting dialog while it runs, a retry
     * prompt on timeout, a success notice with a refresh broadcast, or a failure notice that tells
     * the user to refresh the redeem list.
     */
    private void queryPayResult(final String outOrderId) {
        payQuery = new TokenLoginPresenter(new TokenLoginPresenter.TokenLoginView() {
            @Override
            public void showLoading() {
                // This callback serves as the timeout path: the waiting dialog is closed and the
                // user may re-run the query for the same order id.
                LoadingDialogManager.getInstance().dismiss();
                // 显示消息对话框
                MessageDialog dlg = new MessageDialog(ActivityStack.getInstance().getTopActivity(),
                        "查询支付结果超时，是否重新查询？");
                dlg.setRightButtonText("取消");
                dlg.setLeftButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 重新查询
                        payQuery.requestLogin(outOrderId);
                    }
                });
                dlg.show();
            }

            @Override
            public void showWaiting() {
                LoadingDialogManager.getInstance().show("正在查询支付结果...");
            }

            // 支付结果查询成功
            @Override
            public void onLoginSuccess(int flag, int loginType, String msg, String token, DownloadInfo sdkUserInfo) {
                LoadingDialogManager.getInstance().dismiss();
                MessageDialog dlg = new MessageDialog(getActivity(),
                        "已成功赎回该小号，您可使用该小号直接登录游戏。");
                dlg.setTitle("提示");
                dlg.setRightButtonText("确认");
                dlg.show();
                // 发送刷新数据广播
                BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.android.RECYCLE_OR_REDEMPTION_ALT_SUCCESS"));
            }

            @Override
            public void onFailure(String errorMsg) {
                LoadingDialogManager.getInstance().dismiss();
                MessageDialog dlg = new MessageDialog(getActivity(),
                        "网络异常，无法查询赎回结果，请在赎回小号页面刷新后查看是否赎回成功，若有疑问，请联系客服处理。");
                dlg.setTitle("提示");
                dlg.setRightButtonText("确认");
                dlg.show();
            }
        });
        payQuery.requestLogin(outOrderId);
    }

    /**
     * 回收或者赎回小号开始
     */
    @Override
    public void onRecycleStart() {
        progressDialog.show();
    }

    /**
     * 关闭进度对话框
     */
    @Override
    public void onRecycleFailed() {
        progressDialog.dismiss();
    }

    /**
     * 刷新用户信息
     */
    @Override
    public void onUserInfoChanged() {
        // coinText is null until createView has run, and the user may be logged out, so both are
        // checked before the balance is read.
        if (coinText != null && UserManager.isLoggedIn()) {
            coinText.setText(UserManager.getCurrentUser().getCoin() + "");
        }
    }

    /**
     * 回收或者赎回小号成功
     */
    @Override
    public void onRecycleSuccess(int groupIndex, int itemIndex, String msg) {
        // The message is shown only when non-empty, as left-aligned HTML; the list update below
        // runs either way.
        progressDialog.dismiss();
        if (!TextUtils.isEmpty(msg)) {
            // 提示消息
            MessageDialog dlg = new MessageDialog(getActivity(), msg);
            dlg.setTitle("提示");
            dlg.setRightButtonText("确定");
            dlg.setGravity(Gravity.LEFT);
            dlg.setRightButtonTextColor(getResources().getColor(R.color.common_c1));
            dlg.setUseHtml(true);
            dlg.show();
        }

        // 重新调整 Item
        AccountBindInfo bindInfo = (AccountBindInfo) pageHelper.getItem(groupIndex);
        if (bindInfo != null && bindInfo.getAltAccountList() != null) {
            List<RecyclableAltAccount> altAccountList = bindInfo.getAltAccountList();
            if (altAccountList.size() == 1) {
                // 删除一个 Item
                pageHelper.getItems().remove(groupIndex);
                pageHelper.notifyDataSetChanged();
            } else {
                // 删除一个子 Item
                altAccountList.remove(itemIndex);
                pageHelper.notifyDataSetChanged();
            }
        }
    }

    /**
     * 提示信息
     * @param tip
     */
    @Override
    public void onNameLoaded(String tip) {
        // The tip is visible only on the recycle page (type 1) and only when the text is
        // non-empty.
        tipText.setVisibility(type == 1 && !TextUtils.isEmpty(tip) ? View.VISIBLE : View.GONE);
        tipText.setText(Html.fromHtml(tip));
    }

    @Override
    public void onDataFailed(PageResult data, boolean isAppend) {
        super.onDataFailed(data, isAppend);
        // Header parts are rechecked only for the first page and once the list view exists: the
        // balance shows only for redeem and the tip only for recycle, each only when at least one
        // item is listed, so an empty list shows just the empty text.
        if (pageHelper.getPage() <= 1 && recyclerView != null) {
            moneyLayout.setVisibility(type == 2 && pageHelper.getItemCount() != 0 ? View.VISIBLE : View.GONE);
            tipText.setVisibility(type == 1 && pageHelper.getItemCount() != 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDataLoaded(PageResult data, boolean isAppend) {
        super.onDataLoaded(data, isAppend);
        // Same header rule as in onDataFailed, applied after a successful first-page load.
        if (pageHelper.getPage() <= 1 && recyclerView != null) {
            moneyLayout.setVisibility(type == 2 && pageHelper.getItemCount() != 0 ? View.VISIBLE : View.GONE);
            tipText.setVisibility(type == 1 && pageHelper.getItemCount() != 0 ? View.VISIBLE : View.GONE);
        }
    }

    protected RecycleAltAdapter createAdapter() {
        // The adapter gets type as well, and each click comes back as a group and child index that
        // is resolved through pageHelper.
        return new RecycleAltAdapter(type, new RecycleAltAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int groupIndex, final int itemIndex) {
                final AccountBindInfo bindInfo = (AccountBindInfo) pageHelper.getItem(groupIndex);
                final RecyclableAltAccount altAccount = bindInfo.getAltAccountList().get(itemIndex);
                // Recycling needs a bound phone; without one the user is offered the bind-phone
                // page instead of the sale confirmation.
                if (type == 1) {
                    // 没有绑定手机号
                    if (TextUtils.isEmpty(UserManager.getPhone())) {
                        MessageDialog dlg = new MessageDialog(ActivityStack.getInstance().getTopActivity(),
                                "当前账号未绑定手机号，为了您的账号安全，请先绑定手机号后再提交小号回收。");
                        dlg.setGravity(Gravity.LEFT);
                        dlg.setRightButtonText("取消");
                        dlg.setLeftButton("绑定手机号", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 打开绑定手机页面
                                ActivityNavigator.openBindPhone();
                            }
                        });
                        dlg.show();
                    } else {
                        // 显示消息对话框
                        MessageDialog dlg = new MessageDialog(getActivity(), altAccount.getTipText());
                        dlg.setTitle("卖出小号提示");
                        dlg.setRightButtonText("取消");
                        dlg.setGravity(Gravity.LEFT);
                        dlg.setUseHtml(true);
                        // The confirm button passes both indices to the presenter so
                        // onRecycleSuccess can later remove the same entry; the app id, alt id and
                        // alt number identify the account.
                        dlg.setLeftButton("确认卖出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 回收/赎回小号
                                ((RecycleRedeemPresenter) presenter).recycleOrRedeem(groupIndex, itemIndex,
                                        2, bindInfo.getAppInfo().getAppId(),
                                        altAccount.getAltId(), altAccount.getAltNum() + "");
                            }
                        });
                        dlg.show();
                    }
                } else {
                    // Redeeming goes through a payment dialog for this alt instead of a direct
                    // presenter call.
                    RedeemPayDialog dialog = new RedeemPayDialog(ActivityStack.getInstance().getTopActivity(),bindInfo,altAccount);
                    dialog.show();

                }
            }
        });
    }

    public RecycleRedeemPresenter createPresenter() {
        // The presenter mode is 1 for recycle and 4 for any other type, so type 2 passes 4.
        return new RecycleRedeemPresenter(this, type == 1 ?
                1 : 4);
    }

    @Override
    public String getEmptyText() {
        // Type 1 with a logged-in agent account (getAgents not 0) says agents cannot recycle; type
        // 1 otherwise says no alt can be recycled; any other type says none can be redeemed.
        return type == 1 ? UserManager.isLoggedIn() && UserManager.getCurrentUser().getAgents() != 0 ?
                "代理账号不可进行平台回收，如有疑问，请联系客服" : "无可进行平台回收的小号" : "无可赎回的小号";
    }

    @Override
    public View createView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.app_view_header_recycle_alt, null);
        moneyLayout = headerView.findViewById(R.id.layout_money);
        rechargeText = (TextView) headerView.findViewById(R.id.tv_recharge);
        rechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开充值页面
                ActivityNavigator.openCharge();
            }
        });
        coinText = (TextView) headerView.findViewById(R.id.tv_coin);
        tipText = (TextView) headerView.findViewById(R.id.tv_tip);
        // 第一种 小号回收；第二种，小号赎回
        moneyLayout.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tipText.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // 显示当前账号的余额
        if (UserManager.isLoggedIn()) {
            coinText.setText(UserManager.getCurrentUser().getCoin() + "");
        }
        return headerView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 16 is handled. pay_result falls back to -1 when
        // absent, which matches no branch, so nothing is shown. A reported success is confirmed by
        // querying the returned order id before the user is told.
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            // 支付结果：1 成功；2 失败；3 取消；
            int payResult = data.getIntExtra("pay_result", -1);
            String payMsg = data.getStringExtra("pay_msg");
            String outorderId = data.getStringExtra("pay_outorderid");
            if (payResult == 1) {
                // 查询支付结果
                queryPayResult(outorderId);
            } else if (payResult == 2) {
                ToastUtils.show(payMsg);
            } else if (payResult == 3) {
                ToastUtils.show("已取消支付");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // type is read before anything else because createPresenter, createAdapter and the
        // callbacks all branch on it.
        type = getArguments().getInt("type");
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在请求服务器...");
        progressDialog.setCancelable(false);
        // Only the redeem page shows the balance, so only it asks the presenter for fresh user
        // info.
        if (type == 2) {
            // 刷新用户信息
            ((RecycleRedeemPresenter) presenter).refreshUserInfo();
        }
    }

}
