/*
 * Game list rows that add an intro line under the base row content. The line shows the first
 * server's opening-time string and name, and is hidden when the game has no servers.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.ServerInfo;

/**
 * 带简介的游戏列表适配器
 */
public class AppDownloadIntroAdapter extends CommonAppDownloadAdapter {

  @Override
  public void bindItem(AppViewHolder holder, int position) {
    super.bindItem(holder, position);
    AppInfo data = (AppInfo) getItem(position);
    if (data != null) {
      // Hiding the line and returning early matters on recycled rows, which may still show an
      // earlier game's intro.
      if(data.getServerList()==null||data.getServerList().size()==0){
        holder.mTvAppIntro.setVisibility(View.GONE);
        return;
      }
      holder.mTvAppIntro.setVisibility(View.VISIBLE);
      ServerInfo serverInfo=(ServerInfo) data.getServerList().get(0);
      holder.mTvAppIntro.setText(serverInfo.getServerTimeString()+ " "+serverInfo.getServerName());
    }

  }
}
