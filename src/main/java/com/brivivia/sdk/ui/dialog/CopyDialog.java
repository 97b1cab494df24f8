/*
 * Shows a code with a copy button and a content line inside the CommonDialog frame. The views are
 * looked up after super.onCreate has inflated the body from createContentView.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;

public class CopyDialog extends CommonDialog {

    private String copyText, content;

    private TextView titleText2, contentText;
    private Button copyButton;

    public CopyDialog(Context context, String copyText, String content) {
        super(context);
        this.copyText = copyText;
        this.content = content;
        setRightButtonText("");
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, ResourceIds.LayoutIds.ppx_dialog_gift, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText2 = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_gift_code);
        copyButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_copy);
        contentText = (TextView) findViewById(ResourceIds.IdIds.ppx_gift_content);

        // The copy button gets a listener only when there is text to copy; tapping it puts
        // copyText on the clipboard and shows a toast. Empty content leaves the layout's own text
        // in place.
        if (!TextUtils.isEmpty(copyText)) {
            titleText2.setText(copyText);
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.copyToClipboard(copyText);
                    ToastUtils.show("");
                }
            });
        }
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }
}
