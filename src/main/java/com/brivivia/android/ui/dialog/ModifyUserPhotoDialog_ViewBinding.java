/*
 * Connects the three rows of ModifyUserPhotoDialog to its onClick method and detaches them on
 * unbind. Each row is looked up as a required view, so a missing id throws while the dialog is
 * being bound. The views are kept in fields so that unbind can remove their listeners later.
 */
package com.brivivia.android.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class ModifyUserPhotoDialog_ViewBinding implements Unbinder {
    private ModifyUserPhotoDialog target;

    private View takePhotoView;
    private View albumView;
    private View cancelView;

    public ModifyUserPhotoDialog_ViewBinding(ModifyUserPhotoDialog target,
            View source) {
        this.target = target;

        View takePhoto;
        takePhoto = Utils.findRequiredView(source, R.id.app_tv_take_photo, "method 'onClick'");
        takePhotoView = takePhoto;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
        // double tap reaches onClick once.
        takePhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row calls the same target method; the dialog tells the rows apart by view
                // id.
                target.onClick(p0);
            }
        });
        View album;
        album = Utils.findRequiredView(source, R.id.app_tv_album, "method 'onClick'");
        albumView = album;
        album.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View cancel;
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
        // Setting target to null first makes a repeated unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops later taps from calling into the dialog after it is
        // unbound.
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        albumView.setOnClickListener(null);
        albumView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
