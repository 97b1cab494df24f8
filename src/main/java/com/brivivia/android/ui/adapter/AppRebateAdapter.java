package com.brivivia.android.ui.adapter;

/**
 * 通用折扣游戏列表适配器
 */
public class AppRebateAdapter extends CommonAppRebateAdapter {
}
