/*
 * Frames subclass content between an optional title and up to two bottom buttons. The setters only
 * store text, listeners and flags; initLayout reads them once during onCreate, so they must be
 * called before the dialog is first shown. Subclasses supply the body by overriding
 * createContentView. Each button click first dismisses the dialog when that button's flag is set,
 * then calls the stored listener.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseDialog;
import com.brivivia.sdk.common.util.ResourceIds;

public class CommonDialog<P extends BasePresenter> extends BaseDialog<P> {

    protected Context context;
    private LinearLayout buttonLayout;
    private Button leftButton, rightButton;
    private TextView titleText;
    private RelativeLayout titleLayout;
    private View customView, divider;
    private WindowManager.LayoutParams layoutParams;
    /**
     * rightTextColor is used only after setRightButtonTextColor clears useDefaultRightColor.
     */
    private int rightTextColor = 0, titleGravity = Gravity.CENTER;
    private String leftText, rightText;
    protected String title;
    private float textSizeScale;
    private View.OnClickListener leftClickListener, rightClickListener;
    private boolean useDefaultRightColor = true;
    /**
     * Both buttons dismiss the dialog on click unless a caller or subclass turns this off.
     */
    protected boolean dismissOnLeftClick = true, dismissOnRightClick = true;

    public CommonDialog(Context context) {
        super(context, ResourceIds.StyleIds.PpxAppTheme_Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    /**
     * The window width is 80% of the screen in portrait and 50% in landscape. For example,
     * 1080x1920 gives 864 px and 1920x1080 gives 960 px; the height wraps the content.
     */
    private void initLayout() {
        setContentView(ResourceIds.LayoutIds.ppx_dialog_common);
        Window window = getWindow();
        layoutParams = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (width < height) {
            layoutParams.width = (int) (width * 0.8);
        } else {
            layoutParams.width = (int) (width * 0.5);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        titleLayout = (RelativeLayout) findViewById(ResourceIds.IdIds.ppx_layout_title);
        titleText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_title);
        leftButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_cancel);
        rightButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_confirm);
        buttonLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_bottom_btn);
        divider = findViewById(ResourceIds.IdIds.ppx_middle_divider);
        LinearLayout layout = findViewById(ResourceIds.IdIds.ppx_layout_container);
        // An empty title hides the whole title bar, not just the text.
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);
            titleText.setText(title);
            titleText.setGravity(titleGravity);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        if (textSizeScale > 1f) {
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeScale);
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeScale);
        }
        // Subclass content wins; customView is added only when createContentView returns null.
        View inflateView = createContentView();
        if (inflateView != null) {
            layout.addView(inflateView);
        } else if (customView != null) {
            layout.addView(customView);
        }

        // The bottom row appears only when a button has text, and each button is shown and wired
        // only for its own non-empty text.
        if (!TextUtils.isEmpty(rightText)) {

            buttonLayout.setVisibility(View.VISIBLE);

            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
            if (!useDefaultRightColor) {
                rightButton.setTextColor(rightTextColor);
            }

            // With only the right button, the divider is removed, and the single-button colour and
            // background replace any custom right colour set just above.
            if (TextUtils.isEmpty(leftText)) {
                // 左按钮不存在时，右边按钮单按钮，变换样式
                divider.setVisibility(View.GONE);
                rightButton.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.ppx_dialog_single_btn_text));
                rightButton.setBackgroundResource(ResourceIds.DrawableIds.ppx_selector_dialog_bottom_one_btn);
            }

            // Dismissal runs before the listener, so anything the listener opens appears after
            // this dialog is gone.
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissOnRightClick) {
                        CommonDialog.this.dismiss();
                    }
                    if (rightClickListener != null) {
                        rightClickListener.onClick(v);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(leftText)) {
            buttonLayout.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissOnLeftClick) {
                        CommonDialog.this.dismiss();
                    }
                    if (leftClickListener != null) {
                        leftClickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Override to supply the body view; the default null falls back to customView.
     */
    protected View createContentView() {
        return null;
    }

    public void setLeftButton(String text, View.OnClickListener clickListener) {
        this.leftText = text;
        this.leftClickListener = clickListener;
    }

    public void setDismissOnLeft(boolean dismissOnClick) {
        this.dismissOnLeftClick = dismissOnClick;
    }

    /**
     * Text and listener are read only in initLayout, so changing them after the dialog was created
     * does not affect the shown buttons.
     */
    public void setRightButton(String text, View.OnClickListener clickListener) {
        this.rightClickListener = clickListener;
        this.rightText = text;
    }

    public void setDismissOnRight(boolean dismissOnClick) {
        this.dismissOnRightClick = dismissOnClick;
    }

    public void setRightButtonTextColor(int color) {
        this.rightTextColor = color;
        useDefaultRightColor = false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLeftButtonText(String text) {
        this.leftText = text;
    }

    public void setRightButtonText(String text) {
        this.rightText = text;
    }
}
