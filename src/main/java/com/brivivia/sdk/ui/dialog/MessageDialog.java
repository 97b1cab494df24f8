/*
 * Shows a message in a dialog built on CommonDialog, with a fixed right-button label. The setters
 * only store the text, its gravity and whether it is parsed as HTML; onCreate applies them to the
 * view.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 消息弹框
 */
public class MessageDialog extends CommonDialog {

  private int gravity = Gravity.LEFT;
  private String message;
  private boolean useHtml;
  private TextView messageView;

  public MessageDialog(Context context, String message) {
    super(context);

    this.message = message;

    setRightButtonText("\u77e5\u9053\u4e86");
  }

  public void setGravity(int gravity) {
    this.gravity = gravity;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setUseHtml(boolean useHtml) {
    this.useHtml = useHtml;
  }

  @Override
  protected View createContentView() {
    return View.inflate(context, ResourceIds.LayoutIds.ppx_dialog_message, null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    messageView = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_dialog_message);

    // An empty or null message leaves whatever text the layout defines. HTML parsing applies only
    // when useHtml was set before the dialog was created.
    if (!TextUtils.isEmpty(message)) {
      if (useHtml) {
        messageView.setText(Html.fromHtml(message));
      } else {
        messageView.setText(message);
      }
    }

    messageView.setGravity(gravity);
  }

}
