/*
 * Shows a full-screen, paged preview of images passed through the intent as a serialized list,
 * opening at a given index. PhotoPagerAdapter fills the pager. The page counter text is set once
 * at start and again on every page change, from a format string given the one-based position and
 * the list size. The current index is kept in a field that the listener and the initial label both
 * use.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.ui.adapter.PhotoPagerAdapter;
import com.brivivia.framework.base.BaseActivity;

import java.util.List;

/**
 * Description :图片预览Activity
 */
public class ImagePreviewActivity extends BaseActivity {

    private int currentIndex;
    private PhotoPagerAdapter adapter;
    private List<ImageInfo> imageInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_preview;
    }

    @Override
    protected boolean useStatusBarTint() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewPager);
        TextView tvPageIndex = (TextView) findViewById(R.id.tv_pageIndex);
        Intent intent = getIntent();
        // This extra is required, because the counter below calls size() on the list.
        imageInfos = (List<ImageInfo>) intent.getSerializableExtra("IMAGE_INFOS");
        //绑定数据
        currentIndex = intent.getIntExtra("CURRENT_ITEM", 0);
        adapter = new PhotoPagerAdapter(this, imageInfos);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Example: selecting the third of five pages gives position 2, so the label gets 3
                // and 5.
                tvPageIndex.setText(String.format(getString(R.string.img_preview_select), currentIndex + 1, imageInfos.size()));
            }
        });
        // Sets the label for the starting page, because setCurrentItem above ran before the
        // listener was added and did not trigger it.
        tvPageIndex.setText(String.format(getString(R.string.img_preview_select), currentIndex + 1, imageInfos.size()));
    }
}
