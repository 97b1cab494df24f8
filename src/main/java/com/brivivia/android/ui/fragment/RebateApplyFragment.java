package com.brivivia.android.ui.fragment;

import android.view.View;

import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.ui.account.RebateTabFragment;
import com.brivivia.sdk.ui.dialog.MessageDialog;

/**
 * Rebate tab: each time it becomes visible while logged out, it offers a login dialog.
 */
public class RebateApplyFragment extends RebateTabFragment {

    public static RebateApplyFragment newInstance() {
        return new RebateApplyFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The dialog shows on every visible change while logged out; the page event is
            // reported either way.
            if (!UserManager.isLoggedIn()) {

                // 游戏返利需要登录
                MessageDialog dlg = new MessageDialog(ActivityStack.getInstance().getCurrentActivity(), "登录后才可查看可申请的返利，是否登录？");
                dlg.setRightButtonText("关闭");
                dlg.setLeftButton("立即登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openLoginDefault();
                    }
                });
                dlg.show();
            }
            EventReporter.reportPageEvent("OPEN_TAB_REBATE_APPLY");
        }
    }
}
