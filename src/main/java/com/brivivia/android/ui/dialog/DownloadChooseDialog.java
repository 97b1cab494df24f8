/*
 * Two-button message dialog for choosing a download build: the left button reports 0 and the right
 * button reports 1 to the ChooseListener.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.brivivia.sdk.ui.dialog.MessageDialog;

/**
 * 选择下载普通版（0）或加速版（1）
 */
public class DownloadChooseDialog extends MessageDialog {

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public DownloadChooseDialog(Activity activity, final ChooseListener listener) {
        super(activity, "请选择要下载的版本");
        setLeftButton("普通版", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChoose(0);
            }
        });
        setRightButton("加速版", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChoose(1);
            }
        });
    }

    public interface ChooseListener {
        void onChoose(int position);
    }
}
