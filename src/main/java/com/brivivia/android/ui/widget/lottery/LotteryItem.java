package com.brivivia.android.ui.widget.lottery;

/**
 * 抽奖子项
 */
public interface LotteryItem {

    /**
     * 设置获取焦点
     *
     * @param isFocus true:获取焦点
     */
    void setFocus(boolean isFocus);

    /**
     * 设置物品图片
     */
    void setImgUrl(String url);
}
