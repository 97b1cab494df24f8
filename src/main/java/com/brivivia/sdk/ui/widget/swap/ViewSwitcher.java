package com.brivivia.sdk.ui.widget.swap;

import android.view.View;

/**
 * 视图切换器
 */
public interface ViewSwitcher {

    /**
     * 显示指定视图
     *
     * @param childView 需要显示的视图
     */
    void showView(View childView);

    /**
     * 还原视图
     */
    void restore();

}
