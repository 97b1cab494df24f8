/*
 * Connects UserInfoActivity's view fields to the inflated layout and routes row taps to its
 * onClick. The constructor looks up each required id under source and assigns the matching field.
 * Each of the seven clickable rows is also kept in a private field here and given a listener that
 * forwards to target.onClick(view). unbind() reverses this: it clears the activity's fields and
 * the listeners and drops the target, and it can succeed only once.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Keeps the bound activity and the clickable row views so that unbind() can later detach the
 * listeners and clear the fields.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); a null value means the bindings have already
     * been cleared.
     */
    private UserInfoActivity target;


    /**
     * Kept only so unbind() can remove each row's click listener; the same views are also stored
     * in the activity's mLayout fields.
     */
    private View layoutUserHeadView;
    private View layoutUserNameView;
    private View layoutNickNameView;
    private View layoutAreaView;
    private View layoutSexView;
    private View layoutBirthDateView;
    private View layoutBankcardView;

    /**
     * Utils.findRequiredViewAsType and findRequiredView throw when an id is absent under source,
     * and the quoted field description goes into the message. A layout missing any of these ids
     * therefore fails here, not later with a null field.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;
        target.mIvBindBankArrow = Utils.findRequiredViewAsType(source, R.id.iv_bind_bank_arrow, "field 'mIvBindBankArrow'", ImageView.class);
        target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.app_iv_userhead, "field 'mIvUserHead'", RoundedImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.app_tv_username, "field 'mTvUserName'", TextView.class);
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.app_tv_nickname, "field 'mTvNickName'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.app_tv_area, "field 'mTvArea'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.app_tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvBirthDate = Utils.findRequiredViewAsType(source, R.id.app_tv_birthdate, "field 'mTvBirthDate'", TextView.class);

        // 头像
        View view;
        // For a clickable row, the view is found once, cast to LinearLayout for the field, and
        // reused for the listener; castView throws if the view has another type.
        view = Utils.findRequiredView(source, R.id.app_layout_userhead, "field 'mLayoutUserHead' and method 'onClick'");
        target.mLayoutUserHead = Utils.castView(view, R.id.app_layout_userhead, "field 'mLayoutUserHead'", LinearLayout.class);
        layoutUserHeadView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its re-enable
        // has been posted to the main thread, so a fast double tap opens one dialog instead of
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // 用户名
        view = Utils.findRequiredView(source, R.id.app_layout_username, "field 'mLayoutUserName' and method 'onClick'");
        target.mLayoutUserName = Utils.castView(view, R.id.app_layout_username, "field 'mLayoutUserName'", LinearLayout.class);
        layoutUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // 用户昵称
        view = Utils.findRequiredView(source, R.id.app_layout_nickname, "field 'mLayoutNickName' and method 'onClick'");
        target.mLayoutNickName = Utils.castView(view, R.id.app_layout_nickname, "field 'mLayoutNickName'", LinearLayout.class);
        layoutNickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // 用户地区
        view = Utils.findRequiredView(source, R.id.app_layout_area, "field 'mLayoutArea' and method 'onClick'");
        target.mLayoutArea = Utils.castView(view, R.id.app_layout_area, "field 'mLayoutArea'", LinearLayout.class);
        layoutAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // 用户性别
        view = Utils.findRequiredView(source, R.id.app_layout_sex, "field 'mLayoutSex' and method 'onClick'");
        target.mLayoutSex = Utils.castView(view, R.id.app_layout_sex, "field 'mLayoutSex'", LinearLayout.class);
        layoutSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // 用户生日
        view = Utils.findRequiredView(source, R.id.app_layout_birthdate, "field 'mLayoutBirthDate' and method 'onClick'");
        target.mLayoutBirthDate = Utils.castView(view, R.id.app_layout_birthdate, "field 'mLayoutBirthDate'", LinearLayout.class);
        layoutBirthDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // 银行卡
        target.mAppTvBankcardState = Utils.findRequiredViewAsType(source, R.id.app_tv_bankcard_state, "field 'mAppTvBankcardState'", TextView.class);

        // 跳转到银行卡页面
        view = Utils.findRequiredView(source, R.id.app_layout_bankcard, "field 'mAppLayoutBankcard' and method 'onClick'");
        // onCountdownStarted disables this row once a settle account exists, and after that the
        // row no longer delivers taps through this listener.
        target.mAppLayoutBankcard = Utils.castView(view, R.id.app_layout_bankcard, "field 'mAppLayoutBankcard'", LinearLayout.class);
        layoutBankcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }


    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind() finds target already null and throws IllegalStateException instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, so its view-updating code
        // must not run after unbinding.
        target.mIvBindBankArrow = null;
        target.mIvUserHead = null;
        target.mTvUserName = null;
        target.mTvNickName = null;
        target.mTvArea = null;
        target.mTvSex = null;
        target.mTvBirthDate = null;


        target.mLayoutUserHead = null;
        target.mLayoutUserName = null;
        target.mLayoutNickName = null;
        target.mLayoutArea = null;
        target.mLayoutSex = null;
        target.mLayoutBirthDate = null;

        target.mAppTvBankcardState = null;
        target.mAppLayoutBankcard = null;

        // Each listener is removed before its reference is dropped, so the rows stop calling into
        // the activity.
        layoutUserHeadView.setOnClickListener(null);
        layoutUserHeadView = null;

        layoutUserNameView.setOnClickListener(null);
        layoutUserNameView = null;

        layoutNickNameView.setOnClickListener(null);
        layoutNickNameView = null;

        layoutAreaView.setOnClickListener(null);
        layoutAreaView = null;

        layoutSexView.setOnClickListener(null);
        layoutSexView = null;

        layoutBirthDateView.setOnClickListener(null);
        layoutBirthDateView = null;

        layoutBankcardView.setOnClickListener(null);
        layoutBankcardView = null;
    }
}
