/*
 * Game list rows that add a visible rank number to the base row content.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;

import com.brivivia.android.common.model.AppInfo;

/**
 * 带排序的游戏列表适配器
 */
public class AppDownloadSortAdapter extends CommonAppDownloadAdapter {

  @Override
  public void bindItem(AppViewHolder holder, int position) {
    super.bindItem(holder, position);
    AppInfo data = (AppInfo) getItem(position);
    if (data != null) {
      holder.mTvSort.setVisibility(View.VISIBLE);
      // The offset is fixed, so position 0 reads "4" and position 5 reads "9".
      holder.mTvSort.setText("" + (position + 4));
    }
  }
}
