/*
 * Presents a bottom sheet with three actions (take photo, album, cancel) and forwards each tap to
 * the matching listener set by the caller. The constructor sets the content view and sizes the
 * window to the full display width with wrapped height, anchored at the bottom. onCreate then
 * binds the click handlers. The dialog takes no action of its own on a tap and does not dismiss
 * itself, so a row whose listener is unset does nothing.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivia.android.R;

/**
 * 描述 修改头像
 */

public class ModifyUserPhotoDialog extends Dialog {
    private View.OnClickListener takePhotoListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener albumListener;

    public ModifyUserPhotoDialog(Activity context) {
        this(context, R.style.PpxAppTheme_Dialog);
    }

    public ModifyUserPhotoDialog(Activity context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_modify_user_photo);
        // The window attributes are changed after setContentView. The width comes from the
        // activity's default display metrics, which is why the constructor needs an Activity
        // rather than a plain Context.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        wl.width = dm.widthPixels;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wl);
    }

    public void setTakePhotoListener(View.OnClickListener listener) {
        this.takePhotoListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setAlbumListener(View.OnClickListener listener) {
        this.albumListener = listener;
    }

    /**
     * A single handler serves all three rows; it dispatches on the view id and skips any listener
     * that is null.
     */
    @OnClick({R.id.app_tv_take_photo, R.id.app_tv_album, R.id.app_tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_tv_album:
                if (albumListener != null) {
                    albumListener.onClick(v);
                }
                break;
            case R.id.app_tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                break;
            case R.id.app_tv_take_photo:
                if (takePhotoListener != null) {
                    takePhotoListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding can happen here because the constructor has already set the content view, so the
        // three row ids can be found.
        ButterKnife.bind(this);
    }
}
