/*
 * Connects ApplySaleRoleActivity's @BindView fields and its @OnClick handler to the inflated
 * layout, following ButterKnife's binder pattern. The constructor looks up each view in source by
 * id, casts it and stores it in the activity. The five clickable layouts and the submit button get
 * a DebouncingOnClickListener that forwards to onViewClicked. Those six views are also kept here
 * so that unbind can detach their listeners after clearing every bound field. unbind works once
 * per binding.
 */
package com.brivivia.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class ApplySaleRoleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ApplySaleRoleActivity target;

    /**
     * Views that hold click listeners, kept only so unbind can detach them.
     */
    private View viewSelectGame;
    private View viewSelectRole;
    private View viewTitle;
    private View viewRoleInfo;
    private View viewPwd;
    private View viewSubmit;

    public ApplySaleRoleActivity_ViewBinding(ApplySaleRoleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this field and method when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.layout_select_game, "field 'mLayoutSelectGame' and method 'onViewClicked'");
        target.mLayoutSelectGame = Utils.castView(view, R.id.layout_select_game, "field 'mLayoutSelectGame'", LinearLayout.class);
        viewSelectGame = view;
        // Debouncing drops rapid repeat clicks; all six clickable views share onViewClicked, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_select_role, "field 'mLayoutSelectRole' and method 'onViewClicked'");
        target.mLayoutSelectRole = Utils.castView(view, R.id.layout_select_role, "field 'mLayoutSelectRole'", LinearLayout.class);
        viewSelectRole = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views without click handling are looked up and cast in a single call.
        target.mEtServerName = Utils.findRequiredViewAsType(source, R.id.et_server_name, "field 'mEtServerName'", EditText.class);
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle' and method 'onViewClicked'");
        target.mLayoutTitle = Utils.castView(view, R.id.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvRoleInfo = Utils.findRequiredViewAsType(source, R.id.tv_role_info, "field 'mTvRoleInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_role_info, "field 'mLayoutRoleInfo' and method 'onViewClicked'");
        target.mLayoutRoleInfo = Utils.castView(view, R.id.layout_role_info, "field 'mLayoutRoleInfo'", LinearLayout.class);
        viewRoleInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_pwd, "field 'mLayoutPwd' and method 'onViewClicked'");
        target.mLayoutPwd = Utils.castView(view, R.id.layout_pwd, "field 'mLayoutPwd'", LinearLayout.class);
        viewPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        target.mTvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'mTvRoleName'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplySaleRoleActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be freed even while the activity object lives on.
        target.mLayoutSelectGame = null;
        target.mLayoutSelectRole = null;
        target.mEtServerName = null;
        target.mEtPrice = null;
        target.mTvPoint = null;
        target.mLayoutTitle = null;
        target.mTvRoleInfo = null;
        target.mLayoutRoleInfo = null;
        target.mTvPwd = null;
        target.mLayoutPwd = null;
        target.mRecyclerView = null;
        target.mBtnSubmit = null;
        target.mLayoutContent = null;
        target.mTvGameName = null;
        target.mTvRoleName = null;
        target.mTvTitle = null;

        // Removing each listener drops its reference back to the activity.
        viewSelectGame.setOnClickListener(null);
        viewSelectGame = null;
        viewSelectRole.setOnClickListener(null);
        viewSelectRole = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewRoleInfo.setOnClickListener(null);
        viewRoleInfo = null;
        viewPwd.setOnClickListener(null);
        viewPwd = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }

}
