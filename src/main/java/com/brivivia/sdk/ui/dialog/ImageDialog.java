/*
 * Shows a single image in a dialog, and tapping the image opens the web page given by SdkContext's
 * getConfigText5. When getConfigInt2 returns 2 the user cannot close it: the close button is
 * hidden, outside taps and back are ignored, and the image tap leaves it open. The static current
 * refers to the instance between onCreate and detachment from the window.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brivivia.sdk.common.base.BaseDialog;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 图片提示框
 */

public class ImageDialog extends BaseDialog implements View.OnClickListener {

    ImageView imageView, closeButton;
    private Drawable drawable;

    /**
     * Set in onCreate and cleared on detach. A newer instance replaces the reference, and an older
     * instance's detachment clears it even if the newer one is still shown.
     */
    public static ImageDialog current;// 单例

    public ImageDialog(Context context, Drawable drawable) {
        super(context, ResourceIds.StyleIds.PpxAppTheme_Dialog);
        this.drawable = drawable;
    }

    private void initViews() {
        // The window wraps the image in both directions.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getContext().getResources().getDisplayMetrics();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setContentView(ResourceIds.LayoutIds.ppx_dialog_image);
        imageView = (ImageView) findViewById(ResourceIds.IdIds.iv_image);
        closeButton = (ImageView) findViewById(ResourceIds.IdIds.iv_close);

        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(this);

        if (SdkContext.getInstance().getConfigInt2() == 2) {
            closeButton.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
        } else {
            setCanceledOnTouchOutside(true);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back dismisses the dialog only when the mode is not 2.
        if (SdkContext.getInstance().getConfigInt2() != 2) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The web page opens in every mode; the dialog closes afterwards only outside mode 2.
        if (v == imageView) {
            Navigator.openGameWebNoTitle(SdkContext.getInstance().getConfigText5());
            if (SdkContext.getInstance().getConfigInt2() != 2) {
                dismiss();
            }
        } else if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        current = null;
    }
}
