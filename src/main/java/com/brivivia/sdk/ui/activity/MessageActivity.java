/*
 * Shows a pushed message from the PushInfo in the pushinfo extra as an HTML dialog. Type 3 pushes
 * are forwarded to UpdateActivity; other pushes close at once when their id matches the last
 * acknowledged id for that type, unless target is 2. Pressing the button stores the push id per
 * type in AccountStore; with forceExit set to 1 the button also ends the process and the back key
 * is swallowed.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.account.AccountBindPresenter;
import com.brivivia.sdk.common.base.BaseDialogActivity;
import com.brivivia.sdk.common.model.PushInfo;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;

public class MessageActivity extends BaseDialogActivity {

    private TextView contentView;
    private PushInfo pushInfo;

    /**
     * Each type keeps its own acknowledged id; other types store nothing. Example: type 2 with id
     * 57 saves 57 as the app push id, and a later type 2 push with id 57 and a target other than 2
     * closes unshown.
     */
    private void recordPushAction(int type, int pushId) {
        if (type == 1) {
            AccountStore.getPrefs().setTextPushMsgId(pushId);
        } else if (type == 2) {
            AccountStore.getPrefs().setAppPushMsgId(pushId);
        } else if (type == 3) {
            AccountStore.getPrefs().setUpdatePushMsgId(pushId);
        }
    }

    private void bindPushInfo(PushInfo pushInfo) {
        final int type = pushInfo.getType();
        final int pushId = pushInfo.getPushId();
        String title = pushInfo.getTitle();
        String message = pushInfo.getMessage();
        if (pushInfo.getForceExit() == 1) {
            // Touches outside cannot dismiss a forced-exit message.
            setFinishOnTouchOutside(false);
            setPositiveButton("退出游戏", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is saved before the process ends, so onCreate's acknowledged-id check
                    // can match it on a later push with a target other than 2.
                    recordPushAction(type, pushId);
                    finish();
                    // Stopped activities are finished first, then the process is killed.
                    AppUtils.finishStoppedActivities();
                    Process.killProcess(Process.myPid());
                }
            });
        } else {
            setPositiveButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    recordPushAction(type, pushId);
                }
            });
        }
    }


    @Override
    public AccountBindPresenter createPresenter() {
        return null;
    }

    @Override
    protected View createContentView() {
        return View.inflate(this, ResourceIds.LayoutIds.ppx_dialog_message, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, because bindPushInfo needs it. Without it the
        // activity finishes right after the base setup.
        if (getIntent() != null) {
            pushInfo = getIntent().getParcelableExtra("pushinfo");
        }
        if (pushInfo == null) {
            // super.onCreate is still called before finishing, since Android requires it in every
            // onCreate.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        bindPushInfo(pushInfo);
        super.onCreate(savedInstanceState);
        int type = pushInfo.getType();
        int pushId = pushInfo.getPushId();
        int target = pushInfo.getTarget();
        if (type == 3) {
            Intent intent = new Intent(context, UpdateActivity.class);
            intent.putExtra("pushinfo", pushInfo);
            context.startActivity(intent);
            finish();
            return;
        } else {
            // Target 2 messages are shown even if already acknowledged.
            if (target != 2) {
                int ack;
                if (type == 1) {
                    ack = AccountStore.getPrefs().getTextPushMsgId();
                } else if (type == 2) {
                    ack = AccountStore.getPrefs().getAppPushMsgId();
                } else {
                    ack = AccountStore.getPrefs().getUpdatePushMsgId();
                }
                if (ack == pushId) {
                    finish();
                    return;
                }
            }
        }
        contentView = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_dialog_message);
        // Lets links in the HTML message be tapped.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 16 dp.
        contentView.setTextSize(1, 16);
        contentView.setText(Html.fromHtml(pushInfo.getMessage()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && pushInfo.getForceExit() == 1) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
