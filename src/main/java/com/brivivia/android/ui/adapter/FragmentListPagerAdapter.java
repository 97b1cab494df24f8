/*
 * Pages come straight from a fragment list the caller supplies, so page order and count follow
 * that list. The adapter keeps the caller's list itself, so later changes to it show through.
 */
package com.brivivia.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * FragmentPager 适配器
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

  private ArrayList<Fragment> mFragments;

  public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
    super(fm);
    this.mFragments = fragments;
  }

  @Override
  public Fragment getItem(int position) {
    return mFragments.get(position);
  }

  @Override
  public int getCount() {
    return mFragments.size();
  }
}
