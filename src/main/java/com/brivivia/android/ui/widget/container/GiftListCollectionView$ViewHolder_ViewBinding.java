/*
 * Connects one gift row's widgets to the matching ViewHolder fields. The constructor looks up each
 * of the eleven views by id inside the inflated row and assigns it directly into the holder, and
 * unbind() later sets the same fields to null. The fields are written from outside the holder, so
 * they must stay non-private, and each field name here must match one in the holder. unbind() may
 * be called only once per binding.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class GiftListCollectionView$ViewHolder_ViewBinding implements Unbinder {
    private GiftListCollectionView.ViewHolder target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing from source or the
     * view has another class. The row layout must therefore contain all eleven ids with these
     * widget types.
     */
    public GiftListCollectionView$ViewHolder_ViewBinding(GiftListCollectionView.ViewHolder target, View source) {
        this.target = target;

        target.mBtgoBtnGet = Utils.findRequiredViewAsType(source, R.id.ppx_btn_get, "field 'mBtgoBtnGet'", Button.class);
        target.mBtgoTvName = Utils.findRequiredViewAsType(source, R.id.ppx_tv_name, "field 'mBtgoTvName'", TextView.class);
        target.mPbGiftSurplus = Utils.findRequiredViewAsType(source, R.id.pb_gift_surplus, "field 'mPbGiftSurplus'", ProgressBar.class);
        target.mBtgoTvRemain = Utils.findRequiredViewAsType(source, R.id.ppx_tv_remain, "field 'mBtgoTvRemain'", TextView.class);
        target.mBtgoLayoutRemain = Utils.findRequiredViewAsType(source, R.id.ppx_layout_remain, "field 'mBtgoLayoutRemain'", LinearLayout.class);
        target.mBtgoCode = Utils.findRequiredViewAsType(source, R.id.ppx_code, "field 'mBtgoCode'", TextView.class);
        target.mBtgoLayoutCode = Utils.findRequiredViewAsType(source, R.id.ppx_layout_code, "field 'mBtgoLayoutCode'", LinearLayout.class);
        target.mBtgoLayoutCenter = Utils.findRequiredViewAsType(source, R.id.ppx_layout_center, "field 'mBtgoLayoutCenter'", LinearLayout.class);
        target.mBtgoChargeTips = Utils.findRequiredViewAsType(source, R.id.ppx_charge_tips, "field 'mBtgoChargeTips'", TextView.class);
        target.mBtgoGiftContent = Utils.findRequiredViewAsType(source, R.id.ppx_gift_content, "field 'mBtgoGiftContent'", TextView.class);
        // Looked up without a type, so the divider may be any kind of View in the layout.
        target.mBtgoViewLine = Utils.findRequiredView(source, R.id.ppx_view_line, "field 'mBtgoViewLine'");
    }

    @Override
    public void unbind() {
        GiftListCollectionView.ViewHolder target = this.target;
        // A second unbind throws instead of passing silently, because target was already cleared
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtgoBtnGet = null;
        target.mBtgoTvName = null;
        target.mPbGiftSurplus = null;
        target.mBtgoTvRemain = null;
        target.mBtgoLayoutRemain = null;
        target.mBtgoCode = null;
        target.mBtgoLayoutCode = null;
        target.mBtgoLayoutCenter = null;
        target.mBtgoChargeTips = null;
        target.mBtgoGiftContent = null;
        target.mBtgoViewLine = null;
    }
}
