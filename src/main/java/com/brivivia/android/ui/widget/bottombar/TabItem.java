/*
 * Holds the three resource ids for one bottom-bar tab: a title string, the icon shown when
 * unselected and the icon shown when selected. HomeBottomBar fills one per slot and reads them
 * when redrawing.
 */
package com.brivivia.android.ui.widget.bottombar;

/**
 * @class TabItem
 * @boundsType  Tab标签实体对象
 */
public class TabItem {

	private int titleRes;
    private int normalIcon;
    private int selectedIcon;

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int title) {
        this.titleRes = title;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(int normalId) {
        this.normalIcon = normalId;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedId) {
        this.selectedIcon = selectedId;
    }
}
