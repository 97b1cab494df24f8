/*
 * Shows a dialog-style tip that either launches the configured app or opens a download link,
 * depending on whether that app's package is installed. onCreate builds the window and wires both
 * buttons. onResume reads the update config from the shared SdkContext each time the screen comes
 * forward, and closes at once if either tip text is missing. onClick repeats the installed check
 * so the action matches the current state, then closes the screen.
 */
package com.brivivia.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.model.AppInfo;
import com.brivivia.sdk.common.model.UpdateConfig;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class GetRebateTipActivity extends Activity implements View.OnClickListener {
    private AlphaButton cancelButton;
    private AlphaButton confirmButton;
    private TextView contentText;

    @Override
    // android.view.View.OnClickListener
    public void onClick(View view) {
        // Confirm checks installation again instead of relying on the label set in onResume. A
        // missing config or an empty package name counts as not installed. With no download link
        // nothing opens, but the dialog still closes.
        if (view == this.confirmButton) {
            UpdateConfig updateConfig = SdkContext.getInstance().getUpdateConfig();
            AppInfo appInfo = SdkContext.getInstance().getDownloadLink();
            if (updateConfig == null || TextUtils.isEmpty(updateConfig.getPackageName())
                    || !AppUtils.isPackageInstalled(updateConfig.getPackageName())) {
                if (appInfo != null) {
                    // Adding an empty string turns a null URL into the text "null" instead of
                    // passing null.
                    AppUtils.openUrl("" + appInfo.getUrl());
                }
            } else {
                AppUtils.launchApp(this, updateConfig.getPackageName());
            }
            finish();
        } else if (view == this.cancelButton) {
            finish();
        }
    }

    @Override
    // android.app.Activity
    protected void onCreate(Bundle bundle) {
        // Feature 1 is the no-title window feature, and it must be requested before any content is
        // set.
        requestWindowFeature(1);
        super.onCreate(bundle);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touching outside the window closes it, the same as pressing cancel.
        setFinishOnTouchOutside(true);
        setContentView(ResourceIds.LayoutIds.ppx_activity_get_rebate_tip);
        this.contentText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_tip);
        this.cancelButton = (AlphaButton) findViewById(ResourceIds.IdIds.ppx_btn_cancel);
        this.confirmButton = (AlphaButton) findViewById(ResourceIds.IdIds.ppx_btn_confirm);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    // android.app.Activity
    protected void onResume() {
        super.onResume();
        UpdateConfig updateConfig = SdkContext.getInstance().getUpdateConfig();
        // Both tips are required even though only one is shown, so a config that has just one of
        // the texts closes the screen.
        if (updateConfig == null || TextUtils.isEmpty(updateConfig.getInstalledTip()) || TextUtils.isEmpty(updateConfig.getUninstalledTip())) {
            finish();
            return;
        }
        // The chosen tip is parsed as HTML. The installed check runs again for the button label on
        // the next line.
        this.contentText.setText(Html.fromHtml(AppUtils.isPackageInstalled(updateConfig.getPackageName()) ? updateConfig.getInstalledTip() : updateConfig.getUninstalledTip()));
        this.confirmButton.setText(AppUtils.isPackageInstalled(updateConfig.getPackageName()) ? getString(ResourceIds.StringIds.ppx_launcher_app) : getString(ResourceIds.StringIds.ppx_download_now));
    }
}
