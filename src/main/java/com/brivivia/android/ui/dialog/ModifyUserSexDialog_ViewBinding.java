/*
 * Binds ModifyUserSexDialog's two choice rows both as fields and as click sources, and the cancel
 * row as a click source only. Each click goes through a debouncing listener to the dialog's
 * onClick. unbind clears the fields, removes the three listeners and can run only once.
 */
package com.brivivia.android.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class ModifyUserSexDialog_ViewBinding implements Unbinder {
    private ModifyUserSexDialog target;

    private View manView;
    private View womanView;
    private View cancelView;

    public ModifyUserSexDialog_ViewBinding(ModifyUserSexDialog target,
            View source) {
        this.target = target;

        View man;
        // The view is looked up once and used twice: castView assigns the field and the same view
        // gets the click listener. A missing id, or a view that is not a TextView, throws during
        // binding.
        man = Utils.findRequiredView(source, R.id.app_tv_choose_man, "field 'mTvMan' and method 'onClick'");
        target.mTvMan = Utils.castView(man, R.id.app_tv_choose_man, "field 'mTvMan'", TextView.class);
        manView = man;
        man.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View woman;
        woman = Utils.findRequiredView(source, R.id.app_tv_choose_woman, "field 'mTvWoman' and method 'onClick'");
        // The error text names both the field and the method, because this one view serves both.
        target.mTvWoman = Utils.castView(woman, R.id.app_tv_choose_woman, "field 'mTvWoman'", TextView.class);
        womanView = woman;
        woman.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View cancel;
        // Cancel has no field in the dialog, so it is only found as a view and given a listener.
        cancel = Utils.findRequiredView(source, R.id.app_tv_cancel, "method 'onClick'");
        cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is kept so the dialog's fields can still be cleared after this.target has
        // been set to null.
        ModifyUserSexDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMan = null;
        target.mTvWoman = null;

        // Removing the listeners stops later taps from calling onClick on a dialog whose view
        // fields are now null.
        manView.setOnClickListener(null);
        manView = null;
        womanView.setOnClickListener(null);
        womanView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
