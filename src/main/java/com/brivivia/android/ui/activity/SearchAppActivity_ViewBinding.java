/*
 * Links SearchAppActivity's fields to views found under a source view, and in unbind clears those
 * fields and the click listeners again. The three clickable views are also kept in this object's
 * own fields. unbind can therefore still remove their listeners after the activity's fields are
 * nulled. unbind may run only once per binding.
 */
package com.brivivia.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

/**
 * Binds the search screen's views; back, search and the recommendation tip route their clicks to
 * onClick.
 */
public class SearchAppActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SearchAppActivity target;

  private View viewBack;

  private View viewSearch;

  private View viewNoRecommendTips;

  public SearchAppActivity_ViewBinding(final SearchAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    // castView checks the view's class and reports the field name if it does not match.
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes right after another handled click, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'mRecyclerViewRecommend'", RecyclerView.class);
    target.mTvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'mTvNoDataTips'", TextView.class);
    target.mTvRecommendTips = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tips, "field 'mTvRecommendTips'", TextView.class);
    target.mLlRecommendTitle = Utils.findRequiredViewAsType(source, R.id.ll_recommend_title, "field 'mLlRecommendTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_recommend_data_tips, "field 'mTvNoRecommendDataTips' and method 'onClick'");
    target.mTvNoRecommendDataTips = Utils.castView(view, R.id.tv_no_recommend_data_tips, "field 'mTvNoRecommendDataTips'", TextView.class);
    viewNoRecommendTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View, so no type check is made.
    target.mLayoutRecommend = Utils.findRequiredView(source, R.id.layout_recommend, "field 'mLayoutRecommend'");
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first. A second unbind then finds null and
    // throws.
    SearchAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer points at the views after unbind.
    target.mBtnBack = null;
    target.mEtKeyword = null;
    target.mIvSearch = null;
    target.mRecyclerView = null;
    target.mRecyclerViewRecommend = null;
    target.mTvNoDataTips = null;
    target.mTvRecommendTips = null;
    target.mLlRecommendTitle = null;
    target.mTvNoRecommendDataTips = null;
    target.mLayoutRecommend = null;

    // Listeners are removed through the saved views, because the target's matching fields were
    // just set to null.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNoRecommendTips.setOnClickListener(null);
    viewNoRecommendTips = null;
  }
}
