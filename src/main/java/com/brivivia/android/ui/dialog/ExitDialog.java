/*
 * Exit confirmation dialog that maps MessageDialog's buttons: positive is the right button and
 * negative the left, and setAutoDismiss sets the dismiss-on-click flag of both buttons at once.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.brivivia.sdk.ui.dialog.MessageDialog;

/**
 * 退出挽留提示框：还有可申请的返利时，在退出前提醒
 */
public class ExitDialog extends MessageDialog {

    public ExitDialog(Activity activity) {
        super(activity, "您还有未申请的返利，确定要退出吗？");
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setRightButton(text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setLeftButton(text, listener);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        setDismissOnLeft(autoDismiss);
        setDismissOnRight(autoDismiss);
    }
}
