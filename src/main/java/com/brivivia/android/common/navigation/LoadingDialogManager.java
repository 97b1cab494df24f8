package com.brivivia.android.common.navigation;

import com.brivivia.android.ui.widget.progressdialog.ProgressDialogBuilder;
import com.brivivia.framework.manager.ActivityStack;

/**
 * A single app-wide holder for one loading dialog that is tied to the current foreground activity.
 */
public class LoadingDialogManager {

    private static LoadingDialogManager instance;

    private ProgressDialogBuilder progressDialog;


    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null)
            instance = new LoadingDialogManager();
        return instance;
    }

    public void show(String msg) {
        // Every show() dismisses the dialog from an earlier call, then builds a new dialog and
        // overwrites the reference. The dialog cannot be cancelled by the user.
        dismiss();
        progressDialog = ProgressDialogBuilder.create(ActivityStack.getInstance().getCurrentActivity())
                .setStyle(ProgressDialogBuilder.Style.SPIN_INDETERMINATE)
                .setLabel(msg)
                .setCancellable(false);
        progressDialog.show();
    }

    public void dismiss() {
        // The reference is kept after dismissing, so calling dismiss() again is sent to the same
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
