/*
 * Binds ClassifyGameListFragment's views to its fields, routes clicks on its three tabs to the
 * fragment's onClick, and undoes all of this in unbind. The constructor takes the inflated root
 * view. Each view is looked up by id and cast to its field's type, and the lookup fails with the
 * given description if the view is missing or has the wrong type. The tab views are also kept here
 * so unbind can detach their listeners after the fragment's fields are cleared.
 */
package com.brivivia.android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class ClassifyGameListFragment_ViewBinding implements Unbinder {
    private ClassifyGameListFragment target;

    /**
     * Kept only so that unbind can remove the click listeners from these views.
     */
    private View recTabView;
    private View newestTabView;
    private View hottestTabView;

    public ClassifyGameListFragment_ViewBinding(final ClassifyGameListFragment fragment, View source) {
        this.target = fragment;

        fragment.mLayoutOptions = Utils.findRequiredView(source, R.id.layout_options, "field 'mLayoutOptions'");

        View tmp;
        tmp = Utils.findRequiredView(source, R.id.tv_rec, "field 'mTvRec' and method 'onClick'");
        fragment.mTvRec = Utils.castView(tmp, R.id.tv_rec, "field 'mTvRec'", TextView.class);
        recTabView = tmp;
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, which
        // passes the view to the fragment's onClick.
        tmp.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });

        tmp = Utils.findRequiredView(source, R.id.tv_newest, "field 'mTvNewest' and method 'onClick'");
        fragment.mTvNewest = Utils.castView(tmp, R.id.tv_newest, "field 'mTvNewest'", TextView.class);
        newestTabView = tmp;
        tmp.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });

        tmp = Utils.findRequiredView(source, R.id.tv_hottest, "field 'mTvHottest' and method 'onClick'");
        fragment.mTvHottest = Utils.castView(tmp, R.id.tv_hottest, "field 'mTvHottest'", TextView.class);
        hottestTabView = tmp;
        tmp.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first means a second unbind throws instead of running again on cleared
        // fields.
        ClassifyGameListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the fragment's bound fields so it keeps no references to the views of this
        // hierarchy.
        target.mLayoutOptions = null;
        target.mTvRec = null;
        target.mTvNewest = null;
        target.mTvHottest = null;

        recTabView.setOnClickListener(null);
        recTabView = null;
        newestTabView.setOnClickListener(null);
        newestTabView = null;
        hottestTabView.setOnClickListener(null);
        hottestTabView = null;
    }
}
