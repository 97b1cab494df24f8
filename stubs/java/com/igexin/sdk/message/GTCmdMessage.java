package com.igexin.sdk.message;

/**
 * Stand-in for Getui's command-result message (Getui is not served by any registry). The push
 * stand-in runs no commands, so none is ever sent.
 */
public class GTCmdMessage {

    private int action;

    public int getAction() {
        return action;
    }
}
