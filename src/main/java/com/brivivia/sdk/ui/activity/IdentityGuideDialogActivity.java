/*
 * Shows an image, decoded from the file path in the intent, inside an ImageDialog over a
 * transparent full-screen window, and closes itself when the dialog is dismissed, when the path is
 * empty or cannot be decoded, or on resume if the user is not logged in or getIsReg returns 1.
 */
package com.brivivia.sdk.ui.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.brivivia.framework.base.BaseActivity;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.util.BitmapUtils;
import com.brivivia.sdk.ui.dialog.ImageDialog;

/**
 * 描述:  以弹窗显示引导图
 * <br/>
 */
public class IdentityGuideDialogActivity extends BaseActivity {
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so these run ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setFinishOnTouchOutside(false);

        imagePath = getIntent().getStringExtra("INTENT_KEY_IMAGE_IMAGE_PATH");
        if (TextUtils.isEmpty(imagePath)) {
            finish();
        } else {

            Bitmap bitmap = BitmapUtils.decodeFile(imagePath);
            // A null or recycled bitmap leaves nothing to show, so the activity closes.
            if (bitmap != null && !bitmap.isRecycled()) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                ImageDialog imageDialog = new ImageDialog(this, bitmapDrawable);
                imageDialog.show();
                // Any dismissal of the dialog closes this host activity with it.
                imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not just once.
        if (!UserManager.isLoggedIn() || UserManager.getIsReg() == 1) {
            finish();
        }
    }
}
