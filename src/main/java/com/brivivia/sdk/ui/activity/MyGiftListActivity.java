/*
 * Shows the gift list and lets the user act on an entry by tapping it. The adapter from
 * createPageHelper routes each tap by the item's status: status 2 copies the item's code to the
 * clipboard, and status 1 asks the MessageDetailPresenter for the item's details when the user is
 * logged in. onDataLoaded then swaps the loaded item into the list and opens a dialog showing its
 * code and content.
 */
package com.brivivia.sdk.ui.activity;

import android.view.View;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.MessageDetailPresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.ui.adapter.GiftListAdapter;
import com.brivivia.sdk.ui.dialog.CopyDialog;

/**
 * 
 * 礼包列表页
 * 
 */
public class MyGiftListActivity extends BaseListActivity<MessageDetailPresenter, GameTagInfo> implements
      MessageDetailPresenter.MessageDetailView
{

   @Override
   protected BaseAdapter createPageHelper()
   {
   	return new GiftListAdapter(new View.OnClickListener() {
   		@Override
   		public void onClick(View v)
   		{
   			// Each row's view carries its GameTagInfo as its tag. A null tag, or any status other
   			// than 1 or 2, makes the tap do nothing.
   			GameTagInfo item = (GameTagInfo)v.getTag();
   			if (null != item)
   			{
   				if (item.getStatus() == 2)
   				{
   					AppUtils.copyToClipboard(item.getCode());
   					ToastUtils.show("已复制");
   				}
   				else if (item.getStatus() == 1)
   				{
   					// Logged-out users go to onLoginRequired instead of triggering a detail
   					// request.
   					if (UserManager.isLoggedIn())
   					{
   						if (presenter != null)
   						{
   							((MessageDetailPresenter)presenter)
   							      .requestDetail(item.getId());
   						}
   					}
   					else
   					{
   						onLoginRequired();
   					}
   				}
   			}
   		}
   	});
   }

   protected void onLoginRequired()
   {

   }

   @Override
   public MessageDetailPresenter createPresenter()
   {
   	return newPresenter();
   }

   public MessageDetailPresenter newPresenter()
   {
   	return new MessageDetailPresenter(this);
   }

   @Override
   public void onDataLoaded(GameTagInfo tagInfo)
   {
   	if (null != tagInfo)
   	{
   		// The entry is found by item id, replaced with the loaded version and redrawn, so the row
   		// shows the loaded data before the dialog opens.
   		int index = pageHelper.indexOfKey(tagInfo.getId());
   		pageHelper.set(index, tagInfo);
   		pageHelper.notifyDataSetChanged();

   		CopyDialog copyDialog = new CopyDialog(this, tagInfo.getCode(), tagInfo.getContent());
   		copyDialog.show();
   	}
   }

   @Override
   protected void initViews()
   {
   	super.initViews();

   	setTitleText("礼包");

   }

}
