/*
 * Shows customer service contact channels, a notice, and links to the FAQ and feedback pages.
 * onCreate sets the title and calls setupViews, which binds the views. It then either fills them
 * from the ServiceContact cached in SdkContext or starts the ProgressPresenter to fetch that
 * contact. The presenter calls showProgress and dismissProgress; dismissProgress re-reads the
 * cache and either fills the page or shows a tap-to-retry error. fillServiceInfo shows or hides
 * each row and divider by whether its backing value is empty, and onClick re-reads the cached
 * contact on every tap.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.ProgressPresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.ServiceContact;
import com.brivivia.sdk.common.model.UpdateConfig;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 客服中心页面
 */
public class ServiceCenterActivity extends BaseTitleActivity implements View.OnClickListener, ProgressPresenter.ProgressView {
    /**
     * Area covered by loadingHelper's loading and error states.
     */
    private View contentView;
    private StatusView loadingHelper;
    private TextView qqText;
    private TextView qqNumberText;
    private TextView phoneText;
    private TextView phoneNumberText;
    private Button callPhoneButton;
    private Button copyQqButton;
    private TextView emailText;
    private TextView emailAddressText;
    private Button sendEmailButton;
    private TextView wechatText;
    private TextView workTimeText;
    private TextView wechatNumberText;
    private TextView noticeText;
    private View noticeLayout;
    private LinearLayout phoneLayout;
    private View qqLayout;
    private View wechatLayout;
    private View workTimeLayout;
    private View emailLayout;
    private View phoneDividerView;
    private View qqDividerView;
    private View emailDividerView;
    private View workTimeDividerView; // 工作日分割线
    private View groupDividerView;

    private TextView qqGroupCountText;
    private TextView groupCountText;
    private TextView qqGroupButton;
    private LinearLayout contactLayout; // 客服问题
    private LinearLayout feedbackLayout; // 意见反馈

    /**
     * Looks up views, so it must run after the base onCreate sets the layout. The fetch at the end
     * casts the inherited presenter field to ProgressPresenter, matching createPresenter.
     */
    private void setupViews() {
        contentView = findViewById(ResourceIds.IdIds.ppx_layout_container);
        // Created before the fetch below so that showProgress can use it.
        loadingHelper = new StatusView(contentView);
        qqText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_qq_title);
        qqNumberText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_qq);
        phoneText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_service_phone_tips);
        phoneNumberText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_service_phone);
        callPhoneButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_call_service_phone);
        copyQqButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_copy);
        emailText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_email_label);
        emailAddressText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_email_address);
        sendEmailButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_send_email);
        workTimeText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_work_time);
        wechatNumberText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_wechat_number);
        phoneLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_phone);
        qqLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_qq);
        wechatLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_wechat);
        workTimeLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_work_time);
        emailLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_email);
        phoneDividerView = findViewById(ResourceIds.IdIds.ppx_view_divider_service);
        qqDividerView = findViewById(ResourceIds.IdIds.ppx_view_divider_qq);
        emailDividerView = findViewById(ResourceIds.IdIds.ppx_view_divider_email);
        groupDividerView = findViewById(ResourceIds.IdIds.ppx_view_divider_group);
        workTimeDividerView = findViewById(ResourceIds.IdIds.ppx_view_divider_work_time);
        wechatText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_wechat);
        qqGroupCountText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_qq_group_count);
        groupCountText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_player_qqgroup);
        qqGroupButton = (TextView) findViewById(ResourceIds.IdIds.ppx_btn_join_qq_group);
        contactLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_faq);
        feedbackLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_feedback);
        noticeLayout = findViewById(ResourceIds.IdIds.ppx_layout_notice);
        noticeText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_notice);

        copyQqButton.setOnClickListener(this);
        callPhoneButton.setOnClickListener(this);
        sendEmailButton.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        wechatText.setOnClickListener(this);
        qqGroupButton.setOnClickListener(this);

        // 填充数据
        ServiceContact data = SdkContext.getInstance().getUserProfile();
        if (data != null) {
            fillServiceInfo(data);
        } else {
            // 请求服务端接口，获取数据
            ((ProgressPresenter) presenter).start();
        }
    }

    /**
     * 填充数据
     */
    private void fillServiceInfo(ServiceContact sc) {
        // The notice comes from the update config, apart from the contact data, so it can show
        // even when sc is null.
        UpdateConfig updateConfig = SdkContext.getInstance().getUpdateConfig();
        boolean notice = updateConfig != null && !TextUtils.isEmpty(updateConfig.getNotice());
        noticeLayout.setVisibility(notice ? View.VISIBLE : View.GONE);
        if (notice) {
            noticeText.setText(Html.fromHtml("" + updateConfig.getNotice()));
        }
        if (sc != null) {
            // Each text view takes the getter shown, and the visibility checks below use the same
            // getters.
            qqText.setText(sc.getQqLabel());
            qqNumberText.setText(sc.getWechat());
            phoneText.setText(sc.getPhoneLabel());
            phoneNumberText.setText(sc.getPhone());
            emailText.setText(sc.getEmailLabel());
            emailAddressText.setText(sc.getQq());
            workTimeText.setText(sc.getWorkTime());
            wechatNumberText.setText(sc.getMobile());
            // Appending an empty string turns each value into a String before setText.
            qqGroupCountText.setText(sc.getQqGroupCount() + "");
            groupCountText.setText(sc.getGroupNumber() + "");

            // Row visibility follows one value each: qqLayout getWechat, wechatLayout getPhone,
            // emailLayout getMobile, workTimeLayout getQq and phoneLayout getGroupNumber. An empty
            // value hides its row.
            qqLayout.setVisibility(TextUtils.isEmpty(sc.getWechat()) ? View.GONE : View.VISIBLE);
            wechatLayout.setVisibility(TextUtils.isEmpty(sc.getPhone()) ? View.GONE : View.VISIBLE);
            emailLayout.setVisibility(TextUtils.isEmpty(sc.getMobile()) ? View.GONE : View.VISIBLE);
            workTimeLayout.setVisibility(TextUtils.isEmpty(sc.getQq()) ? View.GONE : View.VISIBLE);
            phoneLayout.setVisibility(TextUtils.isEmpty(sc.getGroupNumber()) ? View.GONE : View.VISIBLE);

            // Dividers depend on the values of neighbouring rows. For example, with getPhone set
            // and getWechat empty, qqDividerView is hidden while emailDividerView stays visible.
            qqDividerView.setVisibility(TextUtils.isEmpty(sc.getPhone()) || TextUtils.isEmpty(sc.getWechat()) ? View.GONE : View.VISIBLE);
            // Hidden when getQq is empty; otherwise hidden only if getPhone and getWechat are both
            // empty. With getQq set, getPhone empty and getWechat set, it stays visible.
            phoneDividerView.setVisibility(TextUtils.isEmpty(sc.getQq()) ? View.GONE :
                    (TextUtils.isEmpty(sc.getPhone()) && TextUtils.isEmpty(sc.getWechat()) ?
                            View.GONE : View.VISIBLE));
            emailDividerView.setVisibility(TextUtils.isEmpty(sc.getPhone()) && TextUtils.isEmpty(sc.getQq()) ? View.GONE : View.VISIBLE);
            // groupDividerView needs both getMobile and getGroupNumber to be non-empty, while
            // workTimeDividerView needs only one of them.
            groupDividerView.setVisibility(TextUtils.isEmpty(sc.getMobile()) || TextUtils.isEmpty(sc.getGroupNumber()) ? View.GONE : View.VISIBLE);
            workTimeDividerView.setVisibility(TextUtils.isEmpty(sc.getMobile()) && TextUtils.isEmpty(sc.getGroupNumber()) ? View.GONE : View.VISIBLE);

            // With no group key the button copies the group number instead of joining; onClick
            // applies the same test.
            qqGroupButton.setText(TextUtils.isEmpty(sc.getQqGroupKey()) ? "复制QQ群号" : "加入QQ群");
        } else {
            // All five rows are hidden, along with the email, work time and group dividers; the QQ
            // and phone dividers keep their current visibility.
            phoneLayout.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
            workTimeLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            emailDividerView.setVisibility(View.GONE);
            workTimeDividerView.setVisibility(View.GONE);
            groupDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Public factory used by createPresenter; the two casts of presenter in this class assume this
     * type.
     */
    public ProgressPresenter createProgressPresenter() {
        return new ProgressPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return createProgressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_service_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("客服中心");
        setupViews();
    }

    @Override
    public void onClick(View v) {
        // Read fresh on each tap. Every contact action does nothing while the cache is empty, but
        // the FAQ and feedback links still work.
        ServiceContact sc = SdkContext.getInstance().getUserProfile();
        if (v == copyQqButton) {
            if (sc != null) {
                // Copies getWechat, the same value shown in qqNumberText.
                AppUtils.copyToClipboard(sc.getWechat());
                ToastUtils.show("已复制微信号，请进入微信联系客服");
            }
        } else if (v == callPhoneButton) {
            if (sc != null) {
                // This button and sendEmailButton both open a QQ chat with the shared getQqKey,
                // targeting getPhone and getQq respectively.
                AppUtils.openQqChat(sc.getPhone(), sc.getQqKey());
            }
        } else if (v == sendEmailButton) {
            if (sc != null) {
                AppUtils.openQqChat(sc.getQq(), sc.getQqKey());
            }
        } else if (v == wechatText) { // 拨打客服电话
            if (sc != null) {
                // Dials getMobile, the value shown in wechatNumberText.
                AppUtils.dialPhone(sc.getMobile());
            }
        } else if (v == qqGroupButton) {
            if (sc != null) {
                if (TextUtils.isEmpty(sc.getQqGroupKey())) { // 复制群号
                    AppUtils.copyToClipboard(sc.getGroupNumber());
                    ToastUtils.show("已复制");
                } else {
                    // Joining uses the key and passes the group number along with it.
                    AppUtils.joinQqGroup(sc.getQqGroupKey(), sc.getGroupNumber());
                }
            }
        } else if (v == contactLayout) {
            // The navigation links need no contact data, so they sit outside the sc checks.
            Navigator.openServiceQa();
        } else if (v == feedbackLayout) {
            Navigator.openFeedback();
        }
    }

    @Override
    public void showProgress() {
        // Covers contentView while the presenter fetches the contact data.
        loadingHelper.showLoading("正在加载中...");
    }

    @Override
    public void dismissProgress() {
        // Success is judged by whether the cache is now filled, not by any result from the
        // presenter; a fetch that leaves the profile null shows the retry state.
        ServiceContact data = SdkContext.getInstance().getUserProfile();
        if (data == null) {
            // Tapping the error view calls start again on the same presenter, repeating the fetch.
            loadingHelper.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ProgressPresenter) presenter).start();
                }
            });
        } else {
            loadingHelper.hide();
            fillServiceInfo(data); // 填充数据
        }
    }
}
