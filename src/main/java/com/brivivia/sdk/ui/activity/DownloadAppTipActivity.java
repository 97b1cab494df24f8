/*
 * Shows a transparent, title-less tip that invites the user to download an app described by a
 * DownloadInfo passed as the "INTENT_KEY_DATA_INFO" extra. The layout holds two variants, each
 * with its own title and confirm button. The rich one is shown when getMailiangChannel() returns 1
 * and the normal one otherwise. Every handled click ends by finishing the activity. The
 * never-remind and disclaimer links also store a preference that turns the tip off, confirm opens
 * the download URL, and the extra button opens a QQ chat with the service account.
 */
package com.brivivia.sdk.ui.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.sdk.common.model.DownloadInfo;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class DownloadAppTipActivity extends Activity implements View.OnClickListener {
    
    private View normalTipLayout;
    private View richTipLayout;
    private TextView normalTitle;
    private TextView richTitle;
    private TextView neverRemindView;
    private TextView disclaimerView;
    private AlphaButton normalConfirmButton;
    private AlphaButton richConfirmButton;
    private AlphaButton closeButton;
    private AlphaButton cancelButton;
    private ImageView closeImage;
    private DownloadInfo tipInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        tipInfo = getIntent().getParcelableExtra("INTENT_KEY_DATA_INFO");
        // Without data nothing can be shown, so the activity closes before any view is inflated or
        // listener set. This also keeps onClick from ever seeing a null tipInfo.
        if (tipInfo == null) {
            finish();
            return;
        }
        
        // A transparent background plus finish-on-touch-outside make the tip act like a
        // dismissible dialog.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setFinishOnTouchOutside(true);

        setContentView(ResourceIds.LayoutIds.ppx_activity_download_app_tip);

        normalTipLayout = findViewById(ResourceIds.IdIds.ppx_layout_normal);
        richTipLayout = findViewById(ResourceIds.IdIds.ppx_layout_special);
        
        normalTitle = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_normal_tip);
        richTitle = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_special_tip);
        
        neverRemindView = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_normal_no_more_tip);
        disclaimerView = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_special_no_more_tip);
        
        normalConfirmButton = (AlphaButton) findViewById(ResourceIds.IdIds.ppx_btn_normal_download);
        richConfirmButton = (AlphaButton) findViewById(ResourceIds.IdIds.ppx_btn_special_download);
        closeButton = (AlphaButton) findViewById(ResourceIds.IdIds.ppx_btn_close);
        cancelButton = (AlphaButton) findViewById(ResourceIds.IdIds.ppx_btn_open_qq);
        closeImage = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_close);
        // The views of both layouts share this one listener, and onClick tells them apart by
        // identity.
        neverRemindView.setOnClickListener(this);
        disclaimerView.setOnClickListener(this);
        normalConfirmButton.setOnClickListener(this);
        richConfirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        
        
        neverRemindView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        disclaimerView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        
        // Any value other than 1 selects the normal layout.
        boolean richContent = tipInfo.getMailiangChannel() == 1;
        
        normalTipLayout.setVisibility(richContent ? View.GONE : View.VISIBLE);
        richTipLayout.setVisibility(richContent ? View.VISIBLE : View.GONE);
        
        if (richContent) {
            // Tips and button label are parsed as HTML, and the string concatenation turns each
            // value into a String before parsing.
            richTitle.setText(Html.fromHtml(tipInfo.getTips() + ""));
            richConfirmButton.setText(Html.fromHtml(tipInfo.getButtonLabel() + ""));
            // The download button is hidden when the package is already installed. The QQ button
            // appears only when a service QQ is set.
            richConfirmButton.setVisibility(AppUtils.isPackageInstalled(tipInfo.getPkgName()) ? View.GONE : View.VISIBLE);
            cancelButton.setVisibility(!TextUtils.isEmpty(tipInfo.getServiceQq()) ? View.VISIBLE : View.GONE);
        } else {
            normalTitle.setText(Html.fromHtml(tipInfo.getTips() + ""));
            normalConfirmButton.setText(Html.fromHtml(tipInfo.getButtonLabel() + ""));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == neverRemindView || v == disclaimerView) {
            // Both links turn the tip off for later through the stored preference.
            AccountStore.getPrefs().setShowDownloadAppTip(false);
            finish();
            
        } else if (v == normalConfirmButton || v == richConfirmButton) {
            // The URL is opened only when a link exists and its URL is non-empty, and the tip
            // closes either way.
            if (tipInfo.getDownloadLink() != null && 
                    !TextUtils.isEmpty(tipInfo.getDownloadLink().getUrl())) {
                AppUtils.openUrl(tipInfo.getDownloadLink().getUrl());
            }
            finish();
            
        } else if (v == closeButton || v == closeImage) {
            finish();
            
        } else if (v == cancelButton) {
            // Opens a chat with the service QQ from the tip data, passing an empty second
            // argument.
            AppUtils.openQqChat(tipInfo.getServiceQq(), "");
            finish();
        }
    }

}
