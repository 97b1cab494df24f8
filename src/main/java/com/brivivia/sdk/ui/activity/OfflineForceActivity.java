/*
 * Shows a forced-logout notice as a dialog-style page that the user can only leave by shutting the
 * app down. The tip text arrives as HTML in the "key_offline_tip" extra, and without it the page
 * closes at once. The static isShowing flag is true from onCreate until finish, and the confirm
 * button finishes stopped activities and then kills the process.
 */
package com.brivivia.sdk.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseDialogActivity;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 
 * 强制下线提示页
 * 
 */
public class OfflineForceActivity extends BaseDialogActivity implements
      View.OnClickListener
{
   public static boolean isShowing                   = false;

   private String        offlineTip;

   private TextView      tipText;

   // 按钮
   private Button        confirmButton;

   private View.OnClickListener killClickListener = new View.OnClickListener()
                                             {
                                             	@Override
                                             	public void onClick(View v)
                                             	{
                                             		//彻底关闭APP
                                             		finish();
                                             		AppUtils.finishStoppedActivities();
                                             		android.os.Process.killProcess(android.os.Process.myPid());
                                             	}
                                             };

   /**
    * Clears isShowing whenever the page closes, including the early close in onCreate when the tip
    * extra is missing.
    */
   @Override
   public void finish()
   {
   	super.finish();
   	isShowing = false;
   }

   @Override
   public BasePresenter createPresenter()
   {
   	// 不需要
   	return null;
   }

   @Override
   protected View createContentView()
   {
   	// Inflated without a parent. tipText and confirmButton are captured here for later use in
   	// onCreate and onClick.
   	View view = getLayoutInflater().inflate(ResourceIds.LayoutIds.ppx_activity_offline_force, null);

   	tipText = (TextView)view.findViewById(ResourceIds.IdIds.ppx_tv_tip);

   	confirmButton = (Button)view.findViewById(ResourceIds.IdIds.ppx_btn_offline);

   	confirmButton.setOnClickListener(this);

   	return view;
   }

   @Override
   public void onClick(View v)
   {
   	if (v == confirmButton)
   	{
   		// 彻底关闭APP
   		AppUtils.finishStoppedActivities();
   		android.os.Process.killProcess(android.os.Process.myPid());
   	}
   }

   @SuppressLint("NewApi")
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
   	super.onCreate(savedInstanceState);
   	// When the base class is already finishing, nothing is set up and isShowing stays false.
   	if (isFinishing()) {
   		return;
   	}

   	isShowing = true;

   	if (getIntent() != null && getIntent().hasExtra("key_offline_tip"))
   	{
   		offlineTip = getIntent().getStringExtra("key_offline_tip");
   		// tipText must already be inflated by createContentView at this point. The tip is rendered
   		// as HTML, so any markup in the extra appears as formatting.
   		tipText.setText(Html.fromHtml(offlineTip));
   	}
   	else
   	{
   		finish();
   	}
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event)
   {
   	// Back is swallowed so the notice can't be dismissed; every other key goes to the default
   	// handling.
   	if (keyCode == KeyEvent.KEYCODE_BACK)
   	{
   		return true;
   	}
   	return super.onKeyDown(keyCode, event);
   }

}
