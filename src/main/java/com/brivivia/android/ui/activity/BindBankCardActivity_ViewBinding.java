/*
 * Connects BindBankCardActivity to its inflated layout. The constructor finds each annotated view
 * by id and stores it in the matching field. It also attaches click handlers to the four views
 * listed in the activity's @OnClick, and each handler forwards to onViewClicked. unbind() may run
 * once: it clears the activity's fields first and then removes the listeners through the views
 * kept here.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

/**
 * Fills BindBankCardActivity's bound fields from the layout and sends the four clickable views to
 * onViewClicked. unbind() undoes both.
 */
public class BindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second call is detected.
   */
  private BindBankCardActivity target;

  /**
   * Each clickable view is kept here so unbind() can detach its listener after the target fields are
   * cleared.
   */
  private View appLayoutBankcardView;

  private View btnBindView;

  private View tvRegionView;

  private View tvGetCodeView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type makes Butter Knife throw
   * with the quoted field description instead of leaving the field null.
   */
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // Reused for each clickable view: the view is found untyped, cast for the field, saved for
    // unbind(), and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.app_layout_bankcard, "field 'mAppLayoutBankcard' and method 'onViewClicked'");
    target.mAppLayoutBankcard = Utils.castView(view, R.id.app_layout_bankcard, "field 'mAppLayoutBankcard'", LinearLayout.class);
    appLayoutBankcardView = view;
    // DebouncingOnClickListener ignores further clicks on the bound views until a reset it posts
    // to the main thread has run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'mEtCardNum'", EditText.class);
    target.mEtCardNum2 = Utils.findRequiredViewAsType(source, R.id.et_card_num2, "field 'mEtCardNum2'", EditText.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
    target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'mTvRegion' and method 'onViewClicked'");
    target.mTvRegion = Utils.castView(view, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
  }

  @Override
  public void unbind() {
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binder counts as unbound even if a later step in this
    // method fails.
    this.target = null;

    // From here on, the activity's view fields are null, so any callback that touches them must
    // not run after unbind().
    target.mEtName = null;
    target.mAppLayoutBankcard = null;
    target.mEtCardNum = null;
    target.mEtCardNum2 = null;
    target.mTvPhoneNum = null;
    target.mEtVerifyCode = null;
    target.mBtnBind = null;
    target.mTvBankName = null;
    target.mTvRegion = null;
    target.mTvGetCode = null;
    target.mScrollview = null;
    target.mLayoutContent = null;
    target.mEtIdcard = null;

    // The listeners are removed so these views no longer call back into the activity once it is
    // unbound.
    appLayoutBankcardView.setOnClickListener(null);
    appLayoutBankcardView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
