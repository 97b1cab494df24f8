/*
 * Shows a titled screen with no presenter, which holds a single ClassifyGameListFragment, built
 * with the fixed arguments -100 and -1, inside the shared container layout.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.ClassifyGameListFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;

//gm游戏
public class GMGameListActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_common_container;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("GM游戏");
        // When the activity is recreated, the fragment manager restores the fragment itself, so it
        // is added only on a first launch to avoid a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container, ClassifyGameListFragment.newInstance(-100,-1)).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
