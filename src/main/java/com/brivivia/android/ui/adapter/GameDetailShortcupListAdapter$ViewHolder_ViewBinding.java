/*
 * Binds the screenshot image, trailing padding view and GIF marker of a game-detail screenshot
 * item to its ViewHolder. The constructor finds each view by id; the padding view is fetched as a
 * plain View without a type check. unbind() throws if called twice and otherwise nulls all three
 * fields.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameDetailShortcupListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GameDetailShortcupListAdapter.ViewHolder target;

    public GameDetailShortcupListAdapter$ViewHolder_ViewBinding(GameDetailShortcupListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mIvShortcup = Utils.findRequiredViewAsType(source, R.id.iv_shortcup, "field 'mIvShortcup'", RoundedImageView.class);
        target.mViewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'mViewPadding'");
        target.mIvGifMark = Utils.findRequiredViewAsType(source, R.id.iv_gif_mark, "field 'mIvGifMark'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        GameDetailShortcupListAdapter.ViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.mIvShortcup = null;
        holder.mViewPadding = null;
        holder.mIvGifMark = null;
    }
}
