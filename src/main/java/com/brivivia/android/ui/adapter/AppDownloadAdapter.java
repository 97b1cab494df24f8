package com.brivivia.android.ui.adapter;

/**
 * 通用游戏列表配套Adapter
 */
public class AppDownloadAdapter extends CommonAppDownloadAdapter {
}
