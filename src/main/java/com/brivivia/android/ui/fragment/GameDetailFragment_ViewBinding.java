/*
 * Binds GameDetailFragment's view fields to the views found by id in a source view, and routes
 * taps on the QQ layout and the rebate button to the fragment's onClick. The constructor runs all
 * the lookups. unbind clears every field and detaches both listeners, after which the fragment's
 * mLayoutQq is null, so bindGameInfo skips until a new binding exists. A second unbind throws.
 */
package com.brivivia.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.ExpandTextView;
import com.brivivia.android.ui.widget.stickynavlayout.CanListenScrollNestedScrollView;

public class GameDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released, which the check in
   * unbind relies on.
   */
  private GameDetailFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners without looking them up
   * again.
   */
  private View viewLayoutQq;

  private View viewRequestRebate;

  /**
   * Every lookup here is required: ButterKnife's findRequiredView throws when the id is absent
   * from the source view, and the quoted text names the field and method in that error.
   * findRequiredViewAsType and castView also check that the found view is of the stated class
   * before it is assigned.
   */
  public GameDetailFragment_ViewBinding(final GameDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mViewDividerQq = Utils.findRequiredView(source, R.id.view_divider_qq, "field 'mViewDividerQq'");
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    // This view is fetched untyped first because it serves two purposes: it is cast for the field
    // and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.layout_qq, "field 'mLayoutQq' and method 'onClick'");
    target.mLayoutQq = Utils.castView(view, R.id.layout_qq, "field 'mLayoutQq'", LinearLayout.class);
    viewLayoutQq = view;
    // The debouncing listener filters repeated taps that arrive in quick succession. It then
    // forwards to onClick with the tapped view, so the switch there can tell the two ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtvGameWelfare = Utils.findRequiredViewAsType(source, R.id.etv_game_welfare, "field 'mEtvGameWelfare'", ExpandTextView.class);
    target.mIvShowAllGameWelfare = Utils.findRequiredViewAsType(source, R.id.iv_show_all_game_welfare, "field 'mIvShowAllGameWelfare'", ImageView.class);
    target.mIvRetractGameWelfare = Utils.findRequiredViewAsType(source, R.id.iv_retract_game_welfare, "field 'mIvRetractGameWelfare'", ImageView.class);
    target.mLlWelfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'mLlWelfare'", LinearLayout.class);
    target.mTvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'mTvRebate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_request_rebate, "field 'mTvRequestRebate' and method 'onClick'");
    target.mTvRequestRebate = Utils.castView(view, R.id.tv_request_rebate, "field 'mTvRequestRebate'", TextView.class);
    viewRequestRebate = view;
    // The rebate button is wired the same way. Both clickable views share the fragment's single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtvRebate = Utils.findRequiredViewAsType(source, R.id.etv_rebate, "field 'mEtvRebate'", ExpandTextView.class);
    target.mIvShowAllRebate = Utils.findRequiredViewAsType(source, R.id.iv_show_all_rebate, "field 'mIvShowAllRebate'", ImageView.class);
    target.mIvRetractRebate = Utils.findRequiredViewAsType(source, R.id.iv_retract_rebate, "field 'mIvRetractRebate'", ImageView.class);
    target.mLlRebate = Utils.findRequiredViewAsType(source, R.id.ll_rebate, "field 'mLlRebate'", LinearLayout.class);
    target.mRecyclerViewOpenServer = Utils.findRequiredViewAsType(source, R.id.recycler_view_open_server, "field 'mRecyclerViewOpenServer'", RecyclerView.class);
    target.mLayoutServers = Utils.findRequiredViewAsType(source, R.id.layout_servers, "field 'mLayoutServers'", LinearLayout.class);
    target.mRecyclerViewActivitys = Utils.findRequiredViewAsType(source, R.id.recycler_view_activitys, "field 'mRecyclerViewActivitys'", RecyclerView.class);
    target.mLayoutActivitys = Utils.findRequiredViewAsType(source, R.id.layout_activitys, "field 'mLayoutActivitys'", LinearLayout.class);
    target.mRecyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'mRecyclerViewPhoto'", AvoidVerticalScrollRecycleView.class);
    target.mEtvGameIntro = Utils.findRequiredViewAsType(source, R.id.etv_game_intro, "field 'mEtvGameIntro'", ExpandTextView.class);
    target.mIvShowAllGameIntro = Utils.findRequiredViewAsType(source, R.id.iv_show_all_game_intro, "field 'mIvShowAllGameIntro'", ImageView.class);
    target.mIvRetractGameIntro = Utils.findRequiredViewAsType(source, R.id.iv_retract_game_intro, "field 'mIvRetractGameIntro'", ImageView.class);
    target.mLlGameIntro = Utils.findRequiredViewAsType(source, R.id.ll_game_intro, "field 'mLlGameIntro'", LinearLayout.class);
    target.mRecyclerViewVip = Utils.findRequiredViewAsType(source, R.id.recycler_view_vip, "field 'mRecyclerViewVip'", RecyclerView.class);
    target.mLlVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
    target.mRecyclerViewGift = Utils.findRequiredViewAsType(source, R.id.recycler_view_gift, "field 'mRecyclerViewGift'", RecyclerView.class);
    target.mLlGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
    target.mRecyclerRelativeGames = Utils.findRequiredViewAsType(source, R.id.recycler_relative_games, "field 'mRecyclerRelativeGames'", RecyclerView.class);
    target.mLlRelativeGames = Utils.findRequiredViewAsType(source, R.id.ll_relative_games, "field 'mLlRelativeGames'", LinearLayout.class);
    target.mNestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollview'", CanListenScrollNestedScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first. A repeat call then fails with
    // the exception below instead of clearing the fields twice.
    GameDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every field releases the fragment's hold on the view tree. Fragment code that checks
    // mLayoutQq for null treats this state as views not bound.
    target.mViewDividerQq = null;
    target.mTvQq = null;
    target.mLayoutQq = null;
    target.mEtvGameWelfare = null;
    target.mIvShowAllGameWelfare = null;
    target.mIvRetractGameWelfare = null;
    target.mLlWelfare = null;
    target.mTvRebate = null;
    target.mTvRequestRebate = null;
    target.mEtvRebate = null;
    target.mIvShowAllRebate = null;
    target.mIvRetractRebate = null;
    target.mLlRebate = null;
    target.mRecyclerViewOpenServer = null;
    target.mLayoutServers = null;
    target.mRecyclerViewActivitys = null;
    target.mLayoutActivitys = null;
    target.mRecyclerViewPhoto = null;
    target.mEtvGameIntro = null;
    target.mIvShowAllGameIntro = null;
    target.mIvRetractGameIntro = null;
    target.mLlGameIntro = null;
    target.mRecyclerViewVip = null;
    target.mLlVip = null;
    target.mRecyclerViewGift = null;
    target.mLlGift = null;
    target.mRecyclerRelativeGames = null;
    target.mLlRelativeGames = null;
    target.mNestedScrollview = null;

    // Listeners are removed so the views stop referencing this binding and, through it, the
    // fragment.
    viewLayoutQq.setOnClickListener(null);
    viewLayoutQq = null;
    viewRequestRebate.setOnClickListener(null);
    viewRequestRebate = null;
  }
}
