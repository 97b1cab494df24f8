/*
 * Looks up the special-class row's title text and its collection view by id under the inflated
 * row, stores them in the holder and nulls both on unbind. The topic row uses the same tv_title
 * id; each lookup only searches the view passed in, so each kind of row binds its own title.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.container.SpecialClassCollectionView;

public class HomeGameListAdapter$SpecialClassViewHolder_ViewBinding implements Unbinder {
    private HomeGameListAdapter.SpecialClassViewHolder target;

    public HomeGameListAdapter$SpecialClassViewHolder_ViewBinding(HomeGameListAdapter.SpecialClassViewHolder target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mCollectionSpecialClass = Utils.findRequiredViewAsType(source, R.id.collection_special_class, "field 'mCollectionSpecialClass'", SpecialClassCollectionView.class);
    }

    @Override
    public void unbind() {
        HomeGameListAdapter.SpecialClassViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mCollectionSpecialClass = null;
    }
}
