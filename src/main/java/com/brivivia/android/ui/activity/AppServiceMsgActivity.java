/*
 * Reuses ServiceMsgActivity and only changes where a message's action leads: each jump is passed
 * to ActivityNavigator.handleAppJump.
 */
package com.brivivia.android.ui.activity;

import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.ui.activity.ServiceMsgActivity;

public class AppServiceMsgActivity extends ServiceMsgActivity {

    @Override
    protected void handleJump(ActionObject actionObject) {
        ActivityNavigator.handleAppJump(actionObject);
    }
}
