/*
 * A dialog-sized list screen that lets the caller pick one coupon and hands it back as an activity
 * result. The presenter is an ItemDetailLoader built with the "money" intent extra, and the
 * adapter marks the coupon whose id came in as "couponid". Tapping a row and the adapter's own
 * selection callback both end in onCouponSelected. That method sets RESULT_OK with the chosen
 * CouponInfo under "couponinfo" and finishes, while the close icon finishes with no result set.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.account.ItemDetailLoader;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.CouponInfo;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.adapter.CouponAdapter;

public class CouponChooseActivity extends BaseListActivity<ItemDetailLoader, CouponInfo> implements 
        View.OnClickListener,
        ItemDetailLoader.ItemDetailView,
        CouponAdapter.OnCouponSelectedListener {

     private ImageView closeButton;

  
    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_coupon_choose;
    }

    @Override
    protected BaseAdapter createPageHelper() {
        CouponAdapter adapter = new CouponAdapter();
        adapter.setOnCouponSelectedListener(this);
        // If the extra is absent, null is passed and no coupon is preselected.
        adapter.setSelectedId(getIntent().getStringExtra("couponid"));
        return adapter;
    }

    public ItemDetailLoader createCouponListPresenter() {
        // Defaults to 0 when the caller supplies no amount.
        int money = getIntent().getIntExtra("money", 0);
        return new ItemDetailLoader(this, money);
    }

    @Override
    public ItemDetailLoader createPresenter() {
        return createCouponListPresenter();
    }

  
    private void initCloseButton() {
        closeButton = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_close);
        closeButton.setOnClickListener(this);
    }
    
    
    private void setupWindowSize() {        
        // Taps outside the window do not dismiss it, so the user must pick a coupon or press
        // close.
        setFinishOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        
        int size[] = DeviceUtils.getScreenSizePixels();
        
        int width = 0;
        int height = 0;
        
        // Sizes come from the screen size in pixels. For a 1080x1920 screen, session version 1
        // gives width 864 (80% of the short side) and height 1296. Any other version gives width
        // 960 (half the long side) and height 864 (80% of the short side).
        if (SdkState.getSessionVersion() == 1) {
            width = (int) (Math.min(size[0], size[1]) * 0.8);
            height = (int) (width * 1.5);
        } else {
            width = (int) (Math.max(size[0], size[1]) * 0.5);
            height = (int) (Math.min(size[0], size[1]) * 0.8);
        }
        
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
    }
    
    
    @Override
    public void onItemClick(int position, CouponInfo info) {
        super.onItemClick(position, info);
        // Sends row taps down the same result path as the adapter's selection callback.
        onCouponSelected(info);
    }

    @Override
    public void onCouponSelected(CouponInfo info) {
        Intent intent = new Intent();
        intent.putExtra("couponinfo", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean isPagingEnabled() {
        // Returns false, which turns paging off in the base list.
        return false;
    }

    @Override
    protected boolean useStatusBarTint() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, then the window is sized.
        initCloseButton();
        setupWindowSize();
    }
}
