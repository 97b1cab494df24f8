/*
 * Shows a dialog-styled screen about a welfare coupon that offers either sharing it with friends
 * or contacting support, depending on the type extra. onCreate reads the extras and the profile
 * and gift info from SdkContext, closes early if required data is missing, and then draws the
 * screen through refreshView. Sharing opens ShareOptionDialog, and its item click asks the
 * presenter to verify the share tag. The presenter answers through onVerified or onVerifyFailed.
 * If an answer arrives while the activity is paused, the resumed flag turns it into a pending flag
 * that onResume replays.
 */
package com.brivivia.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.IndexedLabel;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.android.presenter.PhoneVerifyPresenter;
import com.brivivia.android.ui.dialog.ShareOptionDialog;
import com.brivivia.framework.base.BaseMvpActivity;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.model.CouponGiftInfo;
import com.brivivia.sdk.common.model.ServiceContact;
import com.brivivia.sdk.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取福利提示弹窗
 */
public class WelfareTipsActivity extends BaseMvpActivity<PhoneVerifyPresenter> implements
        View.OnClickListener, PhoneVerifyPresenter.PhoneVerifyView {

    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_operate)
    TextView mTvOperate;
    @BindView(R.id.iv_welfare_bg)
    ImageView mIvWelfareBg;

    private String userId;
    private String serverId;
    private int type;
    private String title;
    /**
     * shareInfo drives type 0 (share), and serviceInfo drives type 1 (contact support).
     */
    private CouponGiftInfo shareInfo;
    private CouponGiftInfo serviceInfo;
    private ProgressDialog loadingDialog;
    /**
     * True between onResume and onPause; the presenter callbacks check it to decide whether to act
     * now or defer to onResume.
     */
    private boolean resumed;
    private boolean pendingRefresh;
    private boolean pendingError;

    /**
     * 刷新页面事件
     */
    private void refreshView() {
        // Type 0 takes its title from shareInfo and type 1 from serviceInfo. Any other type,
        // including the default 2, keeps the intent's title and shows the support wording and
        // background.
        switch (type) {
            case 0:
                title = shareInfo.getCouponTitle();
                mTvOperate.setText("分享给好友");
                mIvWelfareBg.setImageResource(R.drawable.app_bg_dialog_welfare);
                break;
            case 1:
                title = serviceInfo.getCouponTitle();
                mTvOperate.setText("联系客服");
                mIvWelfareBg.setImageResource(R.drawable.app_bg_dialog_welfare1);
                break;
            default:
                mTvOperate.setText("联系客服");
                mIvWelfareBg.setImageResource(R.drawable.app_bg_dialog_welfare1);
                break;
        }
        mTvTitle.setText(title);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onVerified() {
        loadingDialog.dismiss();
        // Switching to type 1 after a successful verification turns the screen into the
        // contact-support state, so the operate button now opens the chat.
        type = 1;
        if (resumed) {
            refreshView();
            // Delays the broadcast by 3000 ms through the delete icon's handler; the deferred path
            // in onResume sends it at once instead.
            mIvDelete.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO"));
                }
            }, 3000);
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public void onVerifyFailed() {
        loadingDialog.dismiss();
        // On failure the user is sent to the coupon page and this screen closes; if paused,
        // onResume does the same later.
        if(resumed) {
            ToastUtils.show("请求服务器失败，请到福利券页重新分享获取奖励");
            Navigator.openCoupon();
            finish();
        } else {
            pendingError = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_welfare_tips;
    }

    @Override
    public PhoneVerifyPresenter createPresenter() {
        return new PhoneVerifyPresenter(this);
    }

    @Override
    protected boolean useStatusBarTint() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                finish();
                break;
            case R.id.tv_operate:
                // Any type other than 0 opens the chat with the user and server ids loaded in
                // onCreate, then closes this screen.
                if (type != 0) {
                    //联系客服
                    AppUtils.openQqChat(userId, serverId);
                    finish();
                } else {
                    //分享给好友
                    List<Integer> funcList = new ArrayList<>();
                    funcList.add(2);
                    funcList.add(5);
                    ShareOptionDialog shareOptionDialog = new ShareOptionDialog(this, shareInfo.getShareInfo(), funcList);
                    // The listener ignores which item was chosen, and its type parameter shadows
                    // the field. Any pick triggers verification of the share tag.
                    shareOptionDialog.setShareListener(new ShareOptionDialog.OnShareListener() {
                        @Override
                        public void onShareItemClick(int type, IndexedLabel item) {
                            presenter.verifyCode(shareInfo.getShareTag());
                        }
                    });
                    shareOptionDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is set, so the window feature and
        // background come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.common_transparent);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        // A missing type extra defaults to 2, which refreshView treats like the support layout.
        type = getIntent().getIntExtra("INTENT_KEY_TYPE", 2);
        title = getIntent().getStringExtra("INTENT_KEY_TITLE");
        ServiceContact serviceContact = SdkContext.getInstance().getUserProfile();
        shareInfo = SdkContext.getInstance().getGiftInfo();
        serviceInfo = SdkContext.getInstance().getGiftInfoAlt();
        if (serviceContact != null) {
            userId = serviceContact.getUserId();
            serverId = serviceContact.getServerId();
        }
        // Closes at once when there is no title, or when a non-share type has no user id to open
        // the chat with. For example, type 1 with a null profile finishes here.
        if (TextUtils.isEmpty(title) || (type != 0 && TextUtils.isEmpty(userId))) {
            finish();
            return;
        }
        mIvDelete.setOnClickListener(this);
        mTvOperate.setOnClickListener(this);
        refreshView();

        // The dialog is built after the early return, so it exists only for screens that passed
        // the check above.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在请求服务器...");
        loadingDialog.setCancelable(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Replays a deferred success. Unlike onVerified, the broadcast here is sent without the
        // 3000 ms delay.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshView();
            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO"));
        }
        if(pendingError) {
            pendingError = false;
            ToastUtils.show("请求服务器失败，请到福利券页重新分享获取奖励");
            Navigator.openCoupon();
            finish();
        }
    }
}
