/*
 * Adds a shared title bar to an MVP activity. After super.onCreate, onCountdownStarted looks up
 * the bar, back button and title views and shows the back button, so the layout must already be in
 * place by then. Clicks on either the back button or the title go to onBackClick, which finishes
 * the activity unless a subclass overrides it.
 */
package com.brivivia.sdk.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivia.framework.base.BaseMvpActivity;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.util.ResourceIds;

public abstract class BaseTitleActivity<P extends BasePresenter> extends BaseMvpActivity<P> {
    protected ViewGroup contentLayout;
    protected ImageButton backButton;
    protected TextView titleView;

    /**
     * A single listener instance shared by the back button and the title view.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onBackClick();
        }
    };

    /**
     * Runs once from onCreate. Views missing from the layout stay null, and the null checks below
     * then skip their work.
     */
    private void onCountdownStarted() {
        contentLayout = (ViewGroup) findViewById(ResourceIds.IdIds.layout_titlebar);
        backButton = (ImageButton) findViewById(ResourceIds.IdIds.btn_titlebar_back);
        titleView = (TextView) findViewById(ResourceIds.IdIds.tv_titlebar_name);
        // Passing true shows the back button with its layout image and wires the back click.
        setTranslucentStatusFlag(true);
    }

    protected void onBackClick() {
        finish();
    }

    protected void setViewClick(int id, View.OnClickListener listener) {
        // The empty string leaves any existing text on the view unchanged.
        setViewTextClick(id, "", listener);
    }

    protected void setViewTextClick(int id, String text, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(listener);
            // Text is set only on TextView and its subclasses such as Button. Other views just
            // become visible and clickable.
            if (!TextUtils.isEmpty(text)) {
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
            }
        }
    }

    protected void setBackButton(boolean isVisibility,
                                 int backImgId) {
        if (backButton != null) {
            if (isVisibility) {
                // 0 keeps the image the button already has.
                if (backImgId != 0) {
                    backButton.setImageResource(backImgId);
                }
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(backClickListener);
                titleView.setOnClickListener(backClickListener);
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
    }

    protected void setTranslucentStatusFlag(boolean isTranslucentStatus) {
        setBackButton(isTranslucentStatus, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCountdownStarted();
    }

    protected void setTitleText(String title) {
        if (titleView != null) {
            // A null or empty title hides the view instead of leaving a blank title.
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
