/*
 * Binds the topic row holder's title text and TopicAppCollectionView to the views with those ids
 * in the inflated row, and clears both on unbind. A second unbind throws IllegalStateException,
 * because the first one already set target to null.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.container.TopicAppCollectionView;

public class HomeGameListAdapter$TopicViewHolder_ViewBinding implements Unbinder {
    private HomeGameListAdapter.TopicViewHolder target;

    public HomeGameListAdapter$TopicViewHolder_ViewBinding(HomeGameListAdapter.TopicViewHolder target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Holder creation fails if collection_topic is not a TopicAppCollectionView.
        target.mCollectionTopic = Utils.findRequiredViewAsType(source, R.id.collection_topic, "field 'mCollectionTopic'", TopicAppCollectionView.class);
    }

    @Override
    public void unbind() {
        HomeGameListAdapter.TopicViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mCollectionTopic = null;
    }
}
