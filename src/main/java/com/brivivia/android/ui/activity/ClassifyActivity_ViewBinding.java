/*
 * Binds ClassifyActivity's six layout views into its fields by id and clears them again in
 * unbind(); no click handlers are attached here.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a different view
   * type under it, makes the lookup throw instead of leaving the field null.
   */
  public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
    this.target = target;

    target.mHorizontalScrollViewTypeClass = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview_type_class, "field 'mHorizontalScrollViewTypeClass'", HorizontalScrollView.class);
    target.mRecyclerViewTypeClass = Utils.findRequiredViewAsType(source, R.id.recycler_view_type_class, "field 'mRecyclerViewTypeClass'", AvoidVerticalScrollRecycleView.class);
    target.mHorizontalScrollViewTraitClass = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview_trait_class, "field 'mHorizontalScrollViewTraitClass'", HorizontalScrollView.class);
    target.mRecyclerViewTraitClass = Utils.findRequiredViewAsType(source, R.id.recycler_view_trait_class, "field 'mRecyclerViewTraitClass'", AvoidVerticalScrollRecycleView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyActivity target = this.target;
    // A second unbind() throws because the first one set target to null; afterwards every bound
    // field on the activity is null, so code such as onPageSelected must not run after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHorizontalScrollViewTypeClass = null;
    target.mRecyclerViewTypeClass = null;
    target.mHorizontalScrollViewTraitClass = null;
    target.mRecyclerViewTraitClass = null;
    target.mViewPager = null;
    target.mLlContent = null;
  }
}
