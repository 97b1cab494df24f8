/*
 * Shows system messages: a notice tap is routed through ActivityNavigator.handleAppJump, a retry
 * opens the message screen, and a page event is reported whenever the tab becomes visible.
 */
package com.brivivia.android.ui.fragment;

import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.ui.account.MessageListFragment;

public class SystemMessageFragment extends MessageListFragment {

    public static SystemMessageFragment newInstance() {
        return new SystemMessageFragment();
    }

    @Override
    protected void openNotice(ActionObject actionObject){
        ActivityNavigator.handleAppJump(actionObject);
    }

    @Override
    protected void onRetry(){
        ActivityNavigator.openMsg();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.reportPageEvent("OPEN_MSG_SYSTEM");
        }
    }
}
