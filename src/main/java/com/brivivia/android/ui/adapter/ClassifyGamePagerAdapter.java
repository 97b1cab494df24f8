/*
 * Builds pages of category game lists. The left list's categories come first, then the right
 * list's. Each page is a list fragment for one class id, with -1 or -2 marking which list it came
 * from.
 */
package com.brivivia.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brivivia.android.common.model.ClassifyInfo;
import com.brivivia.android.ui.fragment.ClassifyGameListFragment;

import java.util.List;

/**
 * 游戏分类 -- 列表页面适配器
 */
public class ClassifyGamePagerAdapter extends FragmentStatePagerAdapter {

  private List<ClassifyInfo> mLeftList;
  private List<ClassifyInfo> mRightList;

  public ClassifyGamePagerAdapter(FragmentManager fm, List<ClassifyInfo> leftList,
      List<ClassifyInfo> rightList) {
    super(fm);
    mLeftList = leftList;
    mRightList = rightList;
  }

  @Override
  public Fragment getItem(int position) {
    // Positions below the left size index the left list, and the rest are shifted back by that
    // size. With 3 left and 2 right, position 4 maps to right index 1.
    return (position < mLeftList.size())
        ? ClassifyGameListFragment.newInstance(-1, mLeftList.get(position).getClassId())
        : ClassifyGameListFragment.newInstance(-2,
            mRightList.get(position - mLeftList.size()).getClassId());
  }

  @Override
  public int getCount() {
    // A null list counts as zero pages.
    return (mLeftList == null ? 0 : mLeftList.size()) + (mRightList == null ? 0
        : mRightList.size());
  }
}
