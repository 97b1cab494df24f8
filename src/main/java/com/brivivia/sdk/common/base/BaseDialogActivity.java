/*
 * Turns an activity into a centered dialog with no title bar, built on the shared dialog layout.
 * onCreate does all the work in one pass. It checks SDK state, optionally locks orientation, sizes
 * the window from the screen, then fills the title, content and buttons from fields that the
 * setters store. Those fields are read only there, so a setter changes the dialog only when it is
 * called before onCreate reaches that point; later calls change nothing on screen. The body comes
 * from createContentView first and from setCustomView otherwise.
 */
package com.brivivia.sdk.common.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BaseMvpActivity;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * Function:  Dialog 样式的Activity 基类
 */
public abstract class BaseDialogActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    protected Context context;
    private WindowManager.LayoutParams dialogParams;
    private String title;
    /**
     * Text size in dip for both buttons. The default 0, or any value of 1 or less, keeps the size
     * the layout gives them.
     */
    private float buttonTextSize;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private Button negativeButton;
    private Button positiveButton;
    private LinearLayout buttonLayout;
    private View divider;
    /**
     * Gravity applied to the title text, only when a title is shown.
     */
    private int gravity = Gravity.CENTER;
    /**
     * When true, a click on the matching button finishes the activity before its listener runs.
     * Both flags default to true.
     */
    private boolean finishOnNegative = true;
    private boolean finishOnPositive = true;
    private String positiveText;
    private String negativeText;
    private android.view.View.OnClickListener negativeListener;
    private android.view.View.OnClickListener positiveListener;
    private View customView;

    @Override
    protected boolean useStatusBarTint() {
        return false;
    }

    /**
     * Subclass hook for the dialog body. A non-null view here wins over any view passed to
     * setCustomView.
     */
    protected View createContentView() {
        return null;
    }

    /**
     * When true, onCreate locks orientation: portrait for session version 1, landscape for any
     * other version.
     */
    protected boolean isOrientationFixed() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without an initialized SDK the dialog closes at once. super.onCreate is still called
        // because the platform throws if an activity's onCreate skips it.
        if (!SdkState.isInitialized()) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        if (isOrientationFixed()) {
            if (SdkState.getSessionVersion() == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        // requestWindowFeature must run before any content is added, so it comes ahead of
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // don't show title bar
        super.onCreate(savedInstanceState);
        context = this;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); //去掉 默认的 边框
        // setFinishOnTouchOutside exists from API 11. With false, taps outside the dialog leave it
        // open.
        if (DeviceUtils.getSdkInt() >= 11) {
            setFinishOnTouchOutside(false);
        }
        setContentView(ResourceIds.LayoutIds.ppx_dialog_common);// 这个必需在  前面 否则 titleLayout 一直为 null

        final Window window = getWindow();
        dialogParams = window.getAttributes();
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        // Width follows the current screen shape. On a 1080x1920 portrait screen the dialog is 864
        // px wide, on 1920x1080 landscape it is 960 px, and the height wraps the content.
        if (screenWidth < screenHeight) {
            dialogParams.width = (int) (screenWidth * 0.8);// 竖屏
        } else {
            dialogParams.width = (int) (screenWidth * 0.5); // 横屏
        }
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogParams.gravity = Gravity.CENTER;
        window.setAttributes(dialogParams);
        titleLayout = (RelativeLayout) findViewById(ResourceIds.IdIds.ppx_layout_title);
        titleView = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_title);
        negativeButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_cancel);
        positiveButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_confirm);
        buttonLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_bottom_btn);
        divider = findViewById(ResourceIds.IdIds.ppx_middle_divider);
        final LinearLayout contentLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_container);
        // 先处理  title
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
            titleView.setGravity(gravity);
        } else {
            titleLayout.setVisibility(View.GONE);// 没有title, 就不用 显示 titleLayout 啦
        }
        // 设置 buttonText size
        if (buttonTextSize > 1.0f) {
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
        }

        // The subclass view takes priority. customView is added only when createContentView
        // returns null, and with neither the container stays empty.
        final View contentView = createContentView();
        if (contentView != null) {
            contentLayout.addView(contentView);
        } else if (customView != null) {
            contentLayout.addView(customView);
        }
        // The button bar is made visible only when there is button text. With neither positive nor
        // negative text it keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(positiveText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
            // A lone positive button hides the middle divider and switches to the single-button
            // background.
            if (TextUtils.isEmpty(negativeText)) {
                divider.setVisibility(View.GONE);
                positiveButton.setBackgroundResource(ResourceIds.DrawableIds.ppx_selector_dialog_bottom_one_btn);
            }
            positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // finish() only schedules the activity to close, so the listener below still
                    // runs in the same click.
                    if (finishOnPositive) {
                        finish();
                    }
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(negativeText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (finishOnNegative) {
                        finish();
                    }
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Stores the view for onCreate to add. It must be set before onCreate runs and is ignored when
     * createContentView returns a view.
     */
    public void setCustomView(android.view.View customView) {
        this.customView = customView;
    }

    /**
     * Stores the text and listener that onCreate reads. Null or empty text leaves the positive
     * button hidden and without a click handler.
     */
    public void setPositiveButton(String s,android.view.View.OnClickListener onClickListener) {
        this.positiveListener = onClickListener;
        this.positiveText = s;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }


    /**
     * Replaces only the positive text and keeps any listener set earlier.
     */
    public void setButtonText(String positiveText) {
        this.positiveText = positiveText;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    public void finish() {
        super.finish();
    }
}
