/*
 * Sets ModifyRoleNameDialog's tips text view and name edit text from the inflated view and clears
 * both on unbind. Each lookup throws if its id is missing or the view has the wrong type. Calling
 * unbind twice throws IllegalStateException, because target is set to null before the fields are
 * cleared.
 */
package com.brivivia.android.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class ModifyRoleNameDialog_ViewBinding implements Unbinder {
    private ModifyRoleNameDialog target;

    public ModifyRoleNameDialog_ViewBinding(ModifyRoleNameDialog target,
            View source) {
        this.target = target;

        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mEtName'", EditText.class);
    }

    @Override
    public void unbind() {
        ModifyRoleNameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTips = null;
        target.mEtName = null;
    }
}
