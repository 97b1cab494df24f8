/*
 * Holds the server's payment channel list and the current pay type in static fields, and answers
 * per-type and per-brand availability checks. A type counts as enabled only if the first channel
 * with that type has state 1. isAlipayEnabled accepts types 2 or 12, and isWechatEnabled accepts
 * types 3 or 13.
 */
package com.brivivia.sdk.common.pay.manager;

import com.brivivia.sdk.common.pay.model.PayChannel;

import java.util.Iterator;
import java.util.List;

public final class PayChannelStore {
    private static List<PayChannel> channels;
    private static int currentPayType;

    public static void setChannels(List<PayChannel> channels) {
        PayChannelStore.channels = channels;
    }

    /**
     * A null or empty list, or no matching type, gives false; a later duplicate of the same type
     * is never consulted.
     */
    public static boolean isChannelEnabled(int type) {
        if (channels != null) {
            if (channels.size() > 0) {
                Iterator<PayChannel> iterator = channels.iterator();
                while (iterator.hasNext()) {
                    PayChannel channel = iterator.next();
                    if (channel.getType() == type) {
                        return channel.getState() == 1;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isAlipayEnabled() {
        return isChannelEnabled(2) || isChannelEnabled(12);
    }

    public static boolean isWechatEnabled() {
        return isChannelEnabled(3) || isChannelEnabled(13);
    }

    public static void setCurrentPayType(int currentPayType) {
        PayChannelStore.currentPayType = currentPayType;
    }

    /**
     * currentPayType defaults to 0, so this stays false until setCurrentPayType(1) is called.
     */
    public static boolean isPayReady() {
        return currentPayType == 1;
    }

}
