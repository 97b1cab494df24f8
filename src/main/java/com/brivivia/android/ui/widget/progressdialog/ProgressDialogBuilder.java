/*
 * Fluent wrapper around a platform ProgressDialog created in create. Each setter changes that
 * dialog and returns the builder, and show and dismiss pass straight through. The same builder
 * object must therefore be kept in order to close the dialog it showed.
 */
package com.brivivia.android.ui.widget.progressdialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A loading dialog built in one chain: create(..).setStyle(..).setLabel(..).setCancellable(..).
 */
public class ProgressDialogBuilder {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final ProgressDialog dialog;

    private ProgressDialogBuilder(Context context) {
        dialog = new ProgressDialog(context);
    }

    public static ProgressDialogBuilder create(Context context) {
        return new ProgressDialogBuilder(context);
    }

    public ProgressDialogBuilder setStyle(Style style) {
        // Style has a single value, so every call makes the dialog a spinning, indeterminate one.
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        return this;
    }

    public ProgressDialogBuilder setLabel(String label) {
        dialog.setMessage(label);
        return this;
    }

    public ProgressDialogBuilder setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
