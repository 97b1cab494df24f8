/*
 * Collects feedback text and a contact entry and sends them through a FeedbackPresenter, which
 * reports back through the FeedbackView callbacks. onCreate sets the title and the service-center
 * shortcut, then looks up the form views and creates a StatusView over the scroll view.
 * showLoading depends on that step having run. On success the loader is hidden, a toast is shown
 * and the screen closes; on failure only the loader is hidden, so the typed text stays for another
 * try.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.account.FeedbackPresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseTitleActivity implements 
        View.OnClickListener,
        FeedbackPresenter.FeedbackView {

    private ScrollView scrollView;
    private EditText contentEdit;
    private EditText contactEdit;
    private Button submitButton;
    private StatusView loadingHelper;

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_feedback;
    }

    public FeedbackPresenter createFeedbackPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // The base class keeps the returned object as presenter, which onClick casts back to
        // FeedbackPresenter.
        return createFeedbackPresenter();
    }

    private void onCountdownStarted() {
        scrollView = (ScrollView) findViewById(ResourceIds.IdIds.ppx_scrollview);
        contentEdit = (EditText) findViewById(ResourceIds.IdIds.ppx_et_content);
        contactEdit = (EditText) findViewById(ResourceIds.IdIds.ppx_et_contact);
        submitButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_submit);
        submitButton.setOnClickListener(this);
        // Loading states are drawn over the scroll view that holds the form.
        loadingHelper = new StatusView(scrollView);
    }

    @Override
    public void showLoading() {
        loadingHelper.showDefaultLoading();
    }

    @Override
    public void showSuccess() {
        loadingHelper.hide();
        showToast("提交成功");
        finish();
    }
    
    @Override
    public void showError() {
        // The inputs are left untouched, so the user can submit again.
        loadingHelper.hide();
    }

    @Override
    public void onClick(View v) {
        // Contact is the first argument and content the second.
        if (v == submitButton) {
            ((FeedbackPresenter) presenter).submitFeedback(contactEdit.getText().toString(), 
                    contentEdit.getText().toString());
        }
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(ResourceIds.StringIds.ppx_feedback));
        setViewClick(ResourceIds.IdIds.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openServiceCenterCurrent();
            }
        });
        // Runs last in onCreate, so loadingHelper is only set once the title bar has been
        // configured.
        onCountdownStarted();
    }

}
