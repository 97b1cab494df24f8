/*
 * Connects the three widgets of a topic app card (the large image, the icon and the scrolling
 * name) to the ViewHolder fields by looking them up by id in the inflated card. It sets them to
 * null again on the one allowed unbind() call.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class TopicAppCollectionView$ViewHolder_ViewBinding implements Unbinder {
    private TopicAppCollectionView.ViewHolder target;

    public TopicAppCollectionView$ViewHolder_ViewBinding(TopicAppCollectionView.ViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another
        // class, so the card layout must use these exact widget types.
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", RoundedImageView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundedImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", MarqueeTextView.class);
    }

    @Override
    public void unbind() {
        TopicAppCollectionView.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mIvIcon = null;
        target.mTvAppName = null;
    }
}
