/*
 * Pages a list of Fragments with tab titles supplied through setData. getCount and getItem read
 * the stored list, and titles fall back to an empty string past the end of the titles array.
 * destroyItem is overridden as a no-op, so the base class never removes its pages.
 */
package com.brivivia.sdk.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 标签页面
 */

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> pages;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list gives null; otherwise the fragment at that index is returned.
        return pages != null && pages.size() > 0 ? pages.get(position) : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不调用父类实现，页面不被销毁
    }

    /**
     * Keeps references to the caller's list and array; getCount reads the list size on every call.
     */
    public void setData(ArrayList<Fragment> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    public String titleAt(int i) {
        // An index past the titles array gives "": with 3 pages and 2 titles, the third tab is
        // blank.
        return (titles != null && i < titles.length) ? titles[i] : "";
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleAt(position);
    }

}
