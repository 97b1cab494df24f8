/*
 * Looks up the icon, app-name, class-name and description views of an on-sale app row and assigns
 * them to AppViewHolder, then drops those references in unbind. The holder's ButterKnife.bind call
 * runs the constructor, and unbind can succeed only once.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class SearchSaleAppAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private SearchSaleAppAdapter.AppViewHolder target;

    public SearchSaleAppAdapter$AppViewHolder_ViewBinding(SearchSaleAppAdapter.AppViewHolder target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException with the quoted field description if
        // the layout lacks the id or holds a view of another type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchSaleAppAdapter.AppViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivIcon = null;
            target.tvAppName = null;
            target.tvClassName = null;
            target.tvDesc = null;
        }
    }
}
