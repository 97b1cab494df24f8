/*
 * Connects RechargeRankingsActivity to its layout. The constructor finds the show-name button,
 * stores it in mBtnShowName and sends its clicks to onClick through a debouncing listener. unbind
 * undoes both steps. It may run only once, and a second call throws IllegalStateException.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class RechargeRankingsActivity_ViewBinding implements Unbinder {
    private RechargeRankingsActivity target;
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View view2;

    public RechargeRankingsActivity_ViewBinding(final RechargeRankingsActivity rechargeRankingsActivity, View view) {
        this.target = rechargeRankingsActivity;
        // The description string names the field and method in the error raised if the id is
        // missing from the layout.
        View showNameView = Utils.findRequiredView(view, R.id.btn_show_name, "field 'mBtnShowName' and method 'onClick'");
        rechargeRankingsActivity.mBtnShowName = Utils.castView(showNameView, R.id.btn_show_name, "field 'mBtnShowName'", Button.class);
        this.view2 = showNameView;
        showNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                rechargeRankingsActivity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeRankingsActivity rechargeRankingsActivity = this.target;
        // target becomes null after the first unbind, and that null is what makes a repeated call
        // fall through to the exception.
        if (rechargeRankingsActivity != null) {
            this.target = null;
            rechargeRankingsActivity.mBtnShowName = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
