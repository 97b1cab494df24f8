/*
 * Builds a five-slot bottom tab bar. init inflates a fixed layout, pairs each title with its
 * normal and selected icon in TabItem objects, and hands them to setTabList, which draws every
 * slot unselected. Slots are found by the ids in tabViewIds. Each slot view is tagged with its
 * index as a string, so onClick can parse it back, notify the listener and then call selectTab.
 * selectTab redraws all slots as unselected before highlighting one and storing its index, which
 * getCurrentTabId and getCurrentTabTitle read.
 */
package com.brivivia.android.ui.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @boundsType 应用首页底部的Tab
 */
public class HomeBottomBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Public and static, so every instance shares it. Its length drives every loop in this class,
     * so normalIcons, selectedIcons and tabViewIds must hold at least as many entries.
     */
    public static int[] tabTitles = new int[] {
            R.string.app_home,
            R.string.app_make_money,
            R.string.app_rebate_apply,
            R.string.app_trade,

            R.string.app_mine};
    private int[] normalIcons = new int[] {
            R.drawable.app_ic_tab_home,
            R.drawable.app_ic_tab_make_money,
            R.drawable.app_ic_tab_rebate,
            R.drawable.app_ic_tab_trade,

            R.drawable.app_ic_tab_mine};
    private int[] selectedIcons = new int[] {
            R.drawable.app_ic_tab_home_selected,
            R.drawable.app_ic_tab_make_money_selected,
            R.drawable.app_ic_tab_rebate_selected,
            R.drawable.app_ic_tab_trade_selected,

            R.drawable.app_ic_tab_mine_selected};
    private int[] tabViewIds = new int[] {
            R.id.view_tab0,
            R.id.view_tab1,
            R.id.view_tab2,
            R.id.view_tab3,

            R.id.view_tab4};

    /**
     * setTabList replaces this list as a whole. updateTab reads it by slot index, so it must hold
     * at least tabTitles.length items or the get call throws.
     */
    private List<TabItem> tabList = new ArrayList<TabItem>();
    /**
     * Stays 0 until selectTab runs, so getCurrentTabId first returns 0 and getCurrentTabTitle
     * first returns tabTitles[0].
     */
    private int currentTabIndex;
    private int normalTextColor;
    private int selectTextColor;
    private OnTabClickListener listener;

    public HomeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBottomBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(getContext(), R.layout.app_view_bottom_bar, this);

        List<TabItem> list = new ArrayList<TabItem>();
        for (int i = 0; i < tabTitles.length; i++) {
            TabItem item = new TabItem();
            item.setTitleRes(tabTitles[i]);
            item.setNormalIcon(normalIcons[i]);
            item.setSelectedIcon(selectedIcons[i]);
            list.add(item);
        }

        // The colors are set before setTabList because setTabList redraws the slots at once using
        // normalTextColor. In the reverse order the first draw would use the default value 0.
        setNormalTextColor(getResources().getColor(R.color.common_w2));
        setSelectTextColor(getResources().getColor(R.color.common_w4));
        setTabList(list);
    }
    

    private void updateAllTabs(){
        for (int i = 0; i < tabTitles.length; i++) {
            updateTab(i, false);
        }
    }
    
    private void updateTab(int index, boolean selected){
        View view = findViewById(tabViewIds[index]);
        // The index is stored as a String because onClick casts the tag to String before parsing
        // it, so any other tag type would fail that cast.
        view.setTag(String.valueOf(index));
        view.setOnClickListener(this);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        View redPoint = view.findViewById(R.id.red_point);

        TabItem item = tabList.get(index);
        tvTitle.setText(item.getTitleRes());
        if (selected) {
            ivIcon.setImageResource(item.getSelectedIcon());
        } else {
            ivIcon.setImageResource(item.getNormalIcon());
        }

        // The slot at index 2 keeps whatever text color the layout gives it. Only its icon
        // switches between normal and selected.
        if(index != 2) {
            if (selected) {
                tvTitle.setTextColor(selectTextColor);
            } else {
                tvTitle.setTextColor(normalTextColor);
            }
        }
    }
    
    /**
     * Example: selectTab(3) first draws all five slots with normal icons and normalTextColor, then
     * redraws slot 3 with its selected icon and selectTextColor. The index is not range-checked,
     * so a value outside 0..4 makes the tabViewIds lookup throw.
     */
    public void selectTab(int index){
        updateAllTabs();
        updateTab(index, true);
        currentTabIndex = index;
    }
    
    /**
     * Hiding uses View.GONE rather than INVISIBLE, so a hidden dot takes no layout space.
     */
    public void setRedPointVisible(int tabIndex, boolean isShow){
        View view = findViewById(tabViewIds[tabIndex]);
        View redPoint = view.findViewById(R.id.red_point);
        if(isShow){
            redPoint.setVisibility(View.VISIBLE);
        }else{
            redPoint.setVisibility(View.GONE);
        }
    }
    
    /**
     * 获取当前选中的Tab索引
     */
    public int getCurrentTabId() {
        return currentTabIndex;
    }

    /**
     * 获取当前Tab标题，通过资源ID
     */
    public int getCurrentTabTitle() {
        return tabTitles[currentTabIndex];
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click is ignored completely, including the selection change.
        if (listener == null) {
            return;
        }
        listener.onTabClick(Integer.parseInt((String)v.getTag()));
        // The listener is called before the bar redraws, so inside onTabClick getCurrentTabId
        // still returns the previously selected tab.
        selectTab(Integer.parseInt((String)v.getTag()));
    }

    /**
     * 未选中文字颜色
     */
    public void setNormalTextColor(int normalColor) {
        this.normalTextColor = normalColor;
    }

    /**
     * 点击回调接口
     */
    public void setOnItemClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * 选中文字颜色
     */
    public void setSelectTextColor(int selectColor) {
        this.selectTextColor = selectColor;
    }

    /**
     * 设置Tab列表
     */
    public void setTabList(List<TabItem> list) {
        // A null or empty list is ignored, and the previous list and drawing stay in use.
        if (list == null || list.size() == 0) {
            return;
        }
        this.tabList = list;
        updateAllTabs();
    }

    /**
     * @boundsType 标签点击回调接口
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
