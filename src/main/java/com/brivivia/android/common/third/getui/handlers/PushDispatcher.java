/*
 * Routes an incoming push message by its type. The type picks a handler class name, a fresh
 * instance of that class is built by reflection and given the message, and then each listener in
 * the set receives the same message. One shared instance is reached through getInstance.
 */
package com.brivivia.android.common.third.getui.handlers;

import android.content.Context;

import com.brivivia.android.common.third.getui.PushMessage;
import com.brivivia.android.common.third.getui.handlers.main.MainActivityPushHandler;
import com.brivivia.android.common.utils.AppUtils;

import java.util.HashMap;
import java.util.HashSet;

public final class PushDispatcher implements PushHandler {
    private static final String TAG = PushDispatcher.class.getSimpleName();

    private static PushDispatcher instance;

    public static synchronized PushDispatcher getInstance() {
        if (instance == null) {
            instance = new PushDispatcher();
        }
        return instance;
    }


    private HashSet<PushHandler> listeners = new HashSet<PushHandler>();

    /**
     * Types 0, 1 and 1000 all map to MainActivityPushHandler; a type without an entry gives null,
     * so no handler is built but listeners still run.
     */
    private HashMap<Integer, String> handlerClassNames = new HashMap<Integer, String>();

    private PushDispatcher() {
        handlerClassNames.put(0, MainActivityPushHandler.class.getName());
        handlerClassNames.put(1, MainActivityPushHandler.class.getName());
        handlerClassNames.put(1000, MainActivityPushHandler.class.getName());
    }

    @Override
    public void handle(Context context, PushMessage message) {
        try {
            int messageType = message.getType();
            switch (messageType) {
                default:
                    // A new handler is created for each message; createInstance returns null for a
                    // missing name or failed construction, and the instanceof check then skips it.
                    Object handler = AppUtils.createInstance(handlerClassNames.get(messageType), new Object[0]);
                    if (handler != null && handler instanceof PushHandler) {
                        ((PushHandler) handler).handle(context, message);
                    }
                    // Listeners run after the type handler, and only if that handler did not
                    // throw, since any exception jumps to the catch below.
                    for (PushHandler listener : listeners) {
                        listener.handle(context, message);
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
