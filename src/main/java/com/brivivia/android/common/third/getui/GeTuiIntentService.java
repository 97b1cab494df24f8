/*
 * Receives push callbacks from the GeTui SDK, publishes the registered client id, turns each
 * pass-through payload into a PushMessage for PushDispatcher, and logs command results. The client
 * id is kept in a static field and is also announced by a local broadcast, so other components can
 * read it either way. For each payload message, feedback goes to PushManager first. The payload is
 * then parsed, checked against the logged-in user and dispatched. Exceptions from parsing or
 * dispatch are swallowed, so a bad payload does not escape the callback.
 */
package com.brivivia.android.common.third.getui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brivivia.android.common.third.getui.handlers.PushDispatcher;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

/**
 * 继承 {@link GTIntentService} 接收来自个推的消息
 */
public class GeTuiIntentService extends GTIntentService {

    private static final String TAG = GeTuiIntentService.class.getSimpleName();

    /**
     * 透传测试消息计数.
     */
    private static int payloadCounter = 0;

    /**
     * Holds the last client id the SDK reported. It stays null until the first report and is
     * overwritten on every onReceiveClientId call, even with an empty value.
     */
    public static String clientId = null;

    /**
     * Extra key for the client id on the registration broadcast; receivers must read the same key.
     */
    public static String CLIENT_ID_KEY = "client_id";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // The field is updated before the emptiness check, so an empty id replaces a stored one,
        // while the broadcast below fires only for a non-empty id.
        clientId = clientid;
        if (!TextUtils.isEmpty(clientid)) {
            Intent intent = new Intent("com.brivivia.android.GETUI_REGISTER_SUCCESS");
            intent.putExtra(CLIENT_ID_KEY, clientid);
            BroadcastUtils.sendLocalBroadcast(intent);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Feedback is sent before the payload is examined, so it goes out for messages with a null
        // payload and for ones the user filter later drops; only its success flag is logged.
        boolean ret = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(TAG, "call sendFeedbackMessage = " + (ret ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.d(TAG, "receiver payload = " + data);
            try {
                PushMessage pushMessage = PushMessage.parse(data);
                // Copies the SDK message id onto the parsed message so downstream handlers can
                // refer to it.
                pushMessage.setMessageId(messageid);
                UserInfo userInfo = UserManager.getCurrentUser();
                // 消息指定了用户时, 只处理发给当前登录用户的消息
                if (!UserManager.isLoggedIn() && !TextUtils.isEmpty(pushMessage.getUserId())) {
                    return;
                } else if (userInfo != null && !TextUtils.isEmpty(pushMessage.getUserId()) && !userInfo.getUserId().equals(pushMessage.getUserId())) {
                    return;
                }
                // Reached only after the user filter. Exceptions from parsing, user lookup or
                // handling are caught just below and dropped.
                PushDispatcher.getInstance().handle(context, pushMessage);
            } catch (Exception e) {// ignore
            }
            if (data.equals("收到一条透传测试消息")) {
                data += "-" + payloadCounter;
                payloadCounter++;
            }
        }

        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: 设置标签结果, 10006: 第三方回执
        if (action == 10009) {
            // The casts rely on each action code matching its message subclass; any other code is
            // only logged above.
            printSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            printFeedback((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

    /**
     * Only logs the receipt fields; nothing is stored or forwarded.
     */
    private void printFeedback(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = "
                + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    private void printSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // The code must be a numeric string for Integer.valueOf to parse it; codes not listed keep
        // the default text set just above.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

}
