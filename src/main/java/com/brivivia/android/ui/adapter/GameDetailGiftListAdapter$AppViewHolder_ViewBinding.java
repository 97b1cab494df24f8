/*
 * Connects the nine views of a gift row to GameDetailGiftListAdapter.AppViewHolder by resource id
 * and releases them in unbind. ButterKnife.bind in the holder's constructor reaches this
 * constructor, which assigns every field before the adapter's bindView can use them.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class GameDetailGiftListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private GameDetailGiftListAdapter.AppViewHolder target;

    public GameDetailGiftListAdapter$AppViewHolder_ViewBinding(GameDetailGiftListAdapter.AppViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, when the id is absent or the view
        // is not of the requested type. A layout change therefore shows up when the holder is
        // created.
        target.mBtnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'mBtnGet'", Button.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        target.mTvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'mTvRemain'", TextView.class);
        target.mLayoutRemain = Utils.findRequiredViewAsType(source, R.id.layout_remain, "field 'mLayoutRemain'", LinearLayout.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mTvCode'", TextView.class);
        target.mLayoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'mLayoutCode'", LinearLayout.class);
        target.mGiftContent = Utils.findRequiredViewAsType(source, R.id.gift_content, "field 'mGiftContent'", TextView.class);
        // mViewLine is looked up as a plain View, without a type check.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    @Override
    public void unbind() {
        GameDetailGiftListAdapter.AppViewHolder target = this.target;
        // target is nulled before the fields, so a repeated unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnGet = null;
        target.mIvIcon = null;
        target.mTvGameName = null;
        target.mTvRemain = null;
        target.mLayoutRemain = null;
        target.mTvCode = null;
        target.mLayoutCode = null;
        target.mGiftContent = null;
        target.mViewLine = null;
    }
}
