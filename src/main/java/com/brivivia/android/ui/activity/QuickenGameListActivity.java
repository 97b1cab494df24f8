/*
 * Shows ClassifyGameListFragment, created with arguments -101 and -1, inside a plain container
 * layout under a fixed title, with no presenter.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.ClassifyGameListFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;

public class QuickenGameListActivity extends BaseTitleActivity {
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
        setTitleText("加速游戏");
        // Added only on first creation. After a recreation the fragment manager restores the
        // existing fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container, ClassifyGameListFragment.newInstance(-101, -1)).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
