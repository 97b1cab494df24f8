/*
 * Wires a fragment to the views of its inflated layout. The constructor looks up every view by id
 * under one root, stores each in a field of the fragment, and gives the eight clickable views
 * debounced listeners that all call the fragment's single onClick. unbind reverses this by nulling
 * the fragment's fields and removing those listeners. The constructor must run before unbind, and
 * unbind may run only once per binding.
 */
package com.brivivia.android.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.FitGridRelativeLayout;
import com.brivivia.android.ui.widget.bannerlayout.BannerLayout;
import com.brivivia.android.ui.widget.stickynavlayout.CanControlScrollSwipeRefreshLayout;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;

/**
 * One instance serves one fragment and one root view; it keeps its own references to the clickable
 * views because the fragment's copies are nulled before the listeners are removed.
 */
public class HomeGameFragment_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a non-null value means the bindings are still live.
   */
  private HomeGameFragment target;

  /**
   * Same object as mLayoutEntrance1, kept here so unbind can still clear its listener after the
   * fragment's field has been nulled; the other seven view fields below follow the same pattern.
   */
  private View entrance1View;

  private View entrance2View;

  private View entrance3View;

  private View entrance5View;

  private View entrance4View;

  private View hotRecView;

  private View newGroundingView;

  private View subscribeView;

  /**
   * source is the root of the fragment's layout, and every lookup searches beneath it. Each
   * required lookup throws if the id is absent, and the quoted text names the field (and method)
   * in that error, so a layout missing any of these ids fails here rather than later with a null
   * field.
   */
  public HomeGameFragment_ViewBinding(final HomeGameFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", CanControlScrollSwipeRefreshLayout.class);
    target.mBannerlayout = Utils.findRequiredViewAsType(source, R.id.bannerlayout, "field 'mBannerlayout'", BannerLayout.class);
    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mLayoutBanner'", FitGridRelativeLayout.class);
    target.mViewRedDotEntrance1 = Utils.findRequiredView(source, R.id.view_red_dot_entrance1, "field 'mViewRedDotEntrance1'");
    // Reused for each clickable view: found once, cast into the fragment's field, saved in a
    // private field, then given a listener.
    View view;
    // The description names both the field and onClick because a missing view would break both
    // bindings.
    view = Utils.findRequiredView(source, R.id.layout_entrance1, "field 'mLayoutEntrance1' and method 'onClick'");
    // Casting the view already found avoids a second lookup and checks that it really is a
    // LinearLayout before the field is assigned.
    target.mLayoutEntrance1 = Utils.castView(view, R.id.layout_entrance1, "field 'mLayoutEntrance1'", LinearLayout.class);
    entrance1View = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its re-enable post runs
    // on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners make this same call; the clicked view v is the only thing that
        // differs between them.
        target.onClick(v);
      }
    });
    target.mViewRedDotEntrance2 = Utils.findRequiredView(source, R.id.view_red_dot_entrance2, "field 'mViewRedDotEntrance2'");
    view = Utils.findRequiredView(source, R.id.layout_entrance2, "field 'mLayoutEntrance2' and method 'onClick'");
    target.mLayoutEntrance2 = Utils.castView(view, R.id.layout_entrance2, "field 'mLayoutEntrance2'", LinearLayout.class);
    entrance2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_entrance3, "field 'mLayoutEntrance3' and method 'onClick'");
    target.mLayoutEntrance3 = Utils.castView(view, R.id.layout_entrance3, "field 'mLayoutEntrance3'", LinearLayout.class);
    entrance3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Red-dot indicators are bound as plain View with no cast and no listener.
    target.mViewRedDotEntrance3 = Utils.findRequiredView(source, R.id.view_red_dot_entrance3, "field 'mViewRedDotEntrance3'");
    target.mViewRedDotEntrance5 = Utils.findRequiredView(source, R.id.view_red_dot_entrance5, "field 'mViewRedDotEntrance5'");
    view = Utils.findRequiredView(source, R.id.layout_entrance5, "field 'mLayoutEntrance5' and method 'onClick'");
    target.mLayoutEntrance5 = Utils.castView(view, R.id.layout_entrance5, "field 'mLayoutEntrance5'", LinearLayout.class);
    entrance5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewRedDotEntrance4 = Utils.findRequiredView(source, R.id.view_red_dot_entrance4, "field 'mViewRedDotEntrance4'");
    target.mViewRedDotNewGrounding = Utils.findRequiredView(source, R.id.view_red_dot_new_grounding, "field 'mViewRedDotNewGrounding'");
    view = Utils.findRequiredView(source, R.id.layout_entrance4, "field 'mLayoutEntrance4' and method 'onClick'");
    target.mLayoutEntrance4 = Utils.castView(view, R.id.layout_entrance4, "field 'mLayoutEntrance4'", LinearLayout.class);
    entrance4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to the buttons, views are only found and type-checked; none gets a click listener.
    target.mIvBugle = Utils.findRequiredViewAsType(source, R.id.iv_bugle, "field 'mIvBugle'", ImageView.class);
    target.mVfFlipper = Utils.findRequiredViewAsType(source, R.id.vf_flipper, "field 'mVfFlipper'", ViewFlipper.class);
    target.mLayoutMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'mLayoutMessage'", LinearLayout.class);
    target.mLayoutWelfareRec = Utils.findRequiredViewAsType(source, R.id.layout_welfare_rec, "field 'mLayoutWelfareRec'", LinearLayout.class);
    target.mTvWelfareGamesTitle = Utils.findRequiredViewAsType(source, R.id.tv_welfare_games_title, "field 'mTvWelfareGamesTitle'", TextView.class);
    target.mRecyclerViewWelfareRec = Utils.findRequiredViewAsType(source, R.id.recycler_view_welfare_rec, "field 'mRecyclerViewWelfareRec'", AvoidVerticalScrollRecycleView.class);
    target.mViewDividerWelfareRec = Utils.findRequiredView(source, R.id.view_divider_welfare_rec, "field 'mViewDividerWelfareRec'");
    target.mIdStickynavlayoutTopview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'mIdStickynavlayoutTopview'", LinearLayout.class);
    target.mIdStickynavlayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIdStickynavlayoutIndicator'", LinearLayout.class);
    target.mIdStickynavlayoutViewgroup = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewgroup, "field 'mIdStickynavlayoutViewgroup'", FrameLayout.class);
    target.mStickynavlayout = Utils.findRequiredViewAsType(source, R.id.stickynavlayout, "field 'mStickynavlayout'", StickyNavLayout.class);
    target.mRlRootContainer = Utils.findRequiredViewAsType(source, R.id.rl_root_container, "field 'mRlRootContainer'", RelativeLayout.class);
    // The three buttons use the same find, cast, save and listen steps as the entrance layouts,
    // but are cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_hot_rec, "field 'mBtnHotRec' and method 'onClick'");
    target.mBtnHotRec = Utils.castView(view, R.id.btn_hot_rec, "field 'mBtnHotRec'", Button.class);
    hotRecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_grounding, "field 'mBtnNewGrounding' and method 'onClick'");
    target.mBtnNewGrounding = Utils.castView(view, R.id.btn_new_grounding, "field 'mBtnNewGrounding'", Button.class);
    newGroundingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'mBtnSubscribe' and method 'onClick'");
    target.mBtnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'mBtnSubscribe'", Button.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewRedDotSubscribe = Utils.findRequiredView(source, R.id.view_red_dot_subscribe, "field 'mViewRedDotSubscribe'");
    // The field name differs from the id: layout_cover is stored in mViewCover as a plain View.
    target.mViewCover = Utils.findRequiredView(source, R.id.layout_cover, "field 'mViewCover'");
  }

  /**
   * Must run while the views still exist; after it, every bound field of the fragment is null and
   * no bound view calls back into the fragment.
   */
  @Override
  public void unbind() {
    HomeGameFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a partial unbind counts as done for the guard above.
    this.target = null;

    // Dropping the fragment's references lets the old view hierarchy be collected while the
    // fragment itself lives on.
    target.mSwipeRefreshLayout = null;
    target.mBannerlayout = null;
    target.mLayoutBanner = null;
    target.mViewRedDotEntrance1 = null;
    target.mLayoutEntrance1 = null;
    target.mViewRedDotEntrance2 = null;
    target.mLayoutEntrance2 = null;
    target.mLayoutEntrance3 = null;
    target.mViewRedDotEntrance3 = null;
    target.mViewRedDotEntrance5 = null;
    target.mLayoutEntrance5 = null;
    target.mViewRedDotEntrance4 = null;
    target.mViewRedDotNewGrounding = null;
    target.mLayoutEntrance4 = null;
    target.mIvBugle = null;
    target.mVfFlipper = null;
    target.mLayoutMessage = null;
    target.mLayoutWelfareRec = null;
    target.mTvWelfareGamesTitle = null;
    target.mRecyclerViewWelfareRec = null;
    target.mViewDividerWelfareRec = null;
    target.mIdStickynavlayoutTopview = null;
    target.mIdStickynavlayoutIndicator = null;
    target.mIdStickynavlayoutViewgroup = null;
    target.mStickynavlayout = null;
    target.mRlRootContainer = null;
    target.mBtnHotRec = null;
    target.mBtnNewGrounding = null;
    target.mBtnSubscribe = null;
    target.mViewRedDotSubscribe = null;
    target.mViewCover = null;

    // Each listener captures target, so while a listener stays attached the view holds the
    // fragment; removing it breaks that chain. These fields cannot be null here, because the
    // constructor's required lookups would have thrown before they were set.
    entrance1View.setOnClickListener(null);
    entrance1View = null;
    entrance2View.setOnClickListener(null);
    entrance2View = null;
    entrance3View.setOnClickListener(null);
    entrance3View = null;
    entrance5View.setOnClickListener(null);
    entrance5View = null;
    entrance4View.setOnClickListener(null);
    entrance4View = null;
    hotRecView.setOnClickListener(null);
    hotRecView = null;
    newGroundingView.setOnClickListener(null);
    newGroundingView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
  }
}
