/*
 * Hosts the message list: a title-bar screen with no presenter that puts a MessageListFragment
 * into its container and sets the title to 消息.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.account.MessageListFragment;

/**
 * 个人消息页面
 */
public class PersonalMsgActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_msg_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one it already holds, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ResourceIds.IdIds.ppx_layout_container, MessageListFragment.newInstance()).commit();
        }
        setTitleText("消息");
    }
}
