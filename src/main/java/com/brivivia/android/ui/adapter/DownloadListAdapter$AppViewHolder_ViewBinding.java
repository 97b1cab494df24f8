/*
 * Connects the views of one download list row to the fields of DownloadListAdapter.AppViewHolder
 * and later releases them. ButterKnife.bind in the holder's constructor reaches this class. The
 * constructor looks up eight views in the row by resource id and assigns each one, cast to its
 * field's type. unbind nulls the same fields again.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;

public class DownloadListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private DownloadListAdapter.AppViewHolder target;

    public DownloadListAdapter$AppViewHolder_ViewBinding(DownloadListAdapter.AppViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. If the id is missing from the layout, or the view has another
        // type, ButterKnife throws an error naming the field given in the quoted text.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.app_iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.app_tv_name, "field 'mTvGameName'", TextView.class);
        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.app_downloading_progressbar, "field 'mPbProgress'", ProgressBar.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.app_tv_progress, "field 'mTvProgress'", TextView.class);
        target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.app_tv_file_size, "field 'mTvFileSize'", TextView.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.app_tv_speed, "field 'mTvSpeed'", TextView.class);
        target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.app_btn_magic, "field 'mBtnMagic'", MagicButton.class);
        target.mIbDelete = Utils.findRequiredViewAsType(source, R.id.app_ib_delete, "field 'mIbDelete'", ImageButton.class);
    }

    @Override
    public void unbind() {
        DownloadListAdapter.AppViewHolder target = this.target;
        // target doubles as the bound flag. It is cleared before the fields, so a second unbind
        // call fails here instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvGameName = null;
        target.mPbProgress = null;
        target.mTvProgress = null;
        target.mTvFileSize = null;
        target.mTvSpeed = null;
        target.mBtnMagic = null;
        target.mIbDelete = null;
    }
}
