/*
 * A bottom sheet with two choice rows and a cancel row, sized like the photo dialog: full display
 * width, wrapped height, anchored at the bottom. Taps on all three rows go through one onClick
 * method to listeners set by the caller. In onCreate the current user's sex value sets the text
 * colors of the two choice rows. The dialog stores no choice itself and does not close itself.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;

/**
 * 描述 修改性别
 */

public class ModifyUserSexDialog extends Dialog {
    /**
     * Kept from the constructor and used in onCreate to resolve some of the colors; the others are
     * resolved through getContext().
     */
    private Activity activity;
    private View.OnClickListener womanListener;
    private View.OnClickListener manListener;
    private View.OnClickListener cancelListener;
    @BindView(R.id.app_tv_choose_man)
    TextView mTvMan;
    @BindView(R.id.app_tv_choose_woman)
    TextView mTvWoman;

    public ModifyUserSexDialog(Activity context) {
        this(context, R.style.PpxAppTheme_Dialog);
    }

    public ModifyUserSexDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_modify_user_sex);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        wl.width = dm.widthPixels;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wl);
    }

    public void setManListener(View.OnClickListener listener) {
        this.manListener = listener;
    }


    public void setWomanListener(View.OnClickListener listener) {
        this.womanListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Each branch skips a listener that is null, so a choice that was never given a listener does
     * nothing.
     */
    @OnClick({R.id.app_tv_choose_man, R.id.app_tv_choose_woman, R.id.app_tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                break;
            case R.id.app_tv_choose_man:
                if (manListener != null) {
                    manListener.onClick(v);
                }
                break;
            case R.id.app_tv_choose_woman:
                if (womanListener != null) {
                    womanListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before mTvMan and mTvWoman are used below, because they stay null until
        // bound.
        ButterKnife.bind(this);
        // With no current user, both rows keep the colors from the layout.
        UserInfo userInfo = UserManager.getCurrentUser();
        if (userInfo != null) {
            int sex = userInfo.getSex();
            // A value of 2 gives the man row common_w4 and the woman row common_w2; a value of 1
            // swaps them; any other value, such as 0, leaves the layout colors.
            if (sex == 2) {
                mTvMan.setTextColor(activity.getResources().getColor(R.color.common_w4));
                mTvWoman.setTextColor(getContext().getResources().getColor(R.color.common_w2));
            } else if (sex == 1) {
                mTvMan.setTextColor(getContext().getResources().getColor(R.color.common_w2));
                mTvWoman.setTextColor(activity.getResources().getColor(R.color.common_w4));
            }
        }
    }
}
