package com.brivivia.android.ui.dialog;

import android.content.Context;

import com.brivivia.sdk.ui.dialog.MessageDialog;

/**
 * The buyer's or seller's trade notice: an HTML message under a title.
 */
public class TradeTipsViewDialog extends MessageDialog {

    public TradeTipsViewDialog(Context context, String html) {
        super(context, html);
        // The message is HTML, so it is rendered as markup rather than plain text.
        setUseHtml(true);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }
}
