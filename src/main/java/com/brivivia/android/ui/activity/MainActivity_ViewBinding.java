/*
 * Connects MainActivity's view fields to views found under a given layout root and wires six of
 * those views to the activity's onViewClicked handler. The constructor does every lookup and every
 * listener setup in one pass. unbind reverses it: it nulls the activity's fields, detaches the
 * listeners and drops its own references. The two must run in that order, and unbind only once,
 * because the cleared target is what marks the binding as finished.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.NoviceGuideView;
import com.brivivia.android.ui.widget.bottombar.HomeBottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings are already cleared,
   * so a second unbind throws.
   */
  private MainActivity target;

  /**
   * Each of these six fields holds a view that got a click listener, kept so unbind can detach
   * that listener; they are set only in the constructor.
   */
  private View titleDownloadManagerView;

  private View titleServiceView;

  private View titleApplyRecordView;

  private View splashView;

  private View countDownView;

  private View searchView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Every lookup uses a required variant, so a missing id under source fails here with an
    // exception naming the field, before any later field is bound.
    target.mLayoutTitleDownloadManager = Utils.findRequiredView(source, R.id.layout_title_download_manager, "field 'mLayoutTitleDownloadManager'");
    View view;
    // Clickable views are looked up as a plain View first and then cast to the field type, so the
    // same reference can be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_title_download_manager, "field 'mIvTitleDownloadManager' and method 'onViewClicked'");
    target.mIvTitleDownloadManager = Utils.castView(view, R.id.iv_title_download_manager, "field 'mIvTitleDownloadManager'", ImageView.class);
    titleDownloadManagerView = view;
    // The debouncing listener drops clicks that arrive before the main looper re-enables it, so a
    // quick double tap reaches onViewClicked once; all six clickable views share that one handler,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_title_download_num, "field 'mTvTitleDownloadNum'", TextView.class);
    target.mHomeBottombar = Utils.findRequiredViewAsType(source, R.id.view_bottombar, "field 'mHomeBottombar'", HomeBottomBar.class);
    target.mMainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mMainPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_title_service, "field 'mIvTitleService' and method 'onViewClicked'");
    target.mIvTitleService = Utils.castView(view, R.id.iv_title_service, "field 'mIvTitleService'", ImageButton.class);
    titleServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_apply_record, "field 'mIvTitleApplyRecord' and method 'onViewClicked'");
    target.mIvTitleApplyRecord = Utils.castView(view, R.id.iv_title_apply_record, "field 'mIvTitleApplyRecord'", ImageButton.class);
    titleApplyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBtgoIvGrade = Utils.findRequiredViewAsType(source, R.id.ppx_iv_grade, "field 'mBtgoIvGrade'", ImageView.class);
    target.mLayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.layout_titlebar, "field 'mLayoutTitlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_splash, "field 'mIvSplash' and method 'onViewClicked'");
    target.mIvSplash = Utils.castView(view, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
    splashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutSplash = Utils.findRequiredViewAsType(source, R.id.layout_splash, "field 'mLayoutSplash'", RelativeLayout.class);
    target.mNoviceGuideView = Utils.findRequiredViewAsType(source, R.id.novice_guide_view, "field 'mNoviceGuideView'", NoviceGuideView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onViewClicked'");
    target.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onViewClicked'");
    target.mLayoutSearch = Utils.castView(view, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvFloatView = Utils.findRequiredViewAsType(source, R.id.iv_float_view, "field 'mIvFloatView'", ImageView.class);
    target.mIvFloatViewOther = Utils.findRequiredViewAsType(source, R.id.iv_float_view_other, "field 'mIvFloatViewOther'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind throw instead of
    // clearing the fields again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views; from here on those
    // fields read as null.
    target.mLayoutTitleDownloadManager = null;
    target.mIvTitleDownloadManager = null;
    target.mTvTitleDownloadNum = null;
    target.mHomeBottombar = null;
    target.mMainPager = null;
    target.mIvTitleService = null;
    target.mTvTitleName = null;
    target.mIvTitleApplyRecord = null;
    target.mBtgoIvGrade = null;
    target.mLayoutTitlebar = null;
    target.mIvSplash = null;
    target.mLayoutSplash = null;
    target.mNoviceGuideView = null;
    target.mTvCountDown = null;
    target.mLayoutSearch = null;
    target.mIvFloatView = null;
    target.mIvFloatViewOther = null;

    // Each listener is removed and its reference dropped, so these views no longer call back into
    // the activity after unbind.
    titleDownloadManagerView.setOnClickListener(null);
    titleDownloadManagerView = null;
    titleServiceView.setOnClickListener(null);
    titleServiceView = null;
    titleApplyRecordView.setOnClickListener(null);
    titleApplyRecordView = null;
    splashView.setOnClickListener(null);
    splashView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
