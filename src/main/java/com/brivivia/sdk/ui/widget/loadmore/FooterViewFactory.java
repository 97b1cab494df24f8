/*
 * Two static helpers: inflateView inflates a layout for a parent without attaching it, and
 * initItemView sets a row's width to MATCH_PARENT.
 */
package com.brivivia.sdk.ui.widget.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates the extra rows of LoadMoreAdapter and makes them span the list's width.
 */
class FooterViewFactory {

    static View inflateView(ViewGroup parent, int layoutId) {
        // Passing the parent gives the root layout params of the parent's type; attachToRoot false
        // leaves attaching to the RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    static void initItemView(View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // A view with no params gets new ones; existing params keep their height and type, and
        // only the width changes.
        if (params == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
