package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager (Getui is not served by any registry). No push
 * server is reached: turning push on hands the registered service this device's client id, and a
 * message arrives only when a test or run calls {@link #deliverMessage(String)}.
 */
public class PushManager {

    public static final String clientId = UUID.randomUUID().toString().replace("-", "");

    private static final PushManager instance = new PushManager();
    private Context context;
    private Class<? extends GTIntentService> serviceClass;
    private int messageCount;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void turnOnPush(final Context context) {
        if (serviceClass == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                newService().onReceiveClientId(PushManager.this.context, clientId);
            }
        });
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return serviceClass != null;
    }

    /** Test/run hook: delivers one pass-through message; false when push was never turned on. */
    public static boolean deliverMessage(String payload) {
        PushManager pm = instance;
        if (pm.serviceClass == null) {
            return false;
        }
        int n = ++pm.messageCount;
        GTTransmitMessage msg = new GTTransmitMessage("standin", "task-" + n, "msg-" + n,
                payload.getBytes(), pm.context.getPackageName(), clientId);
        pm.newService().onReceiveMessageData(pm.context, msg);
        return true;
    }

    private GTIntentService newService() {
        try {
            return serviceClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
