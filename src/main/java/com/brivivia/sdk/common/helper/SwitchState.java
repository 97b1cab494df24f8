package com.brivivia.sdk.common.helper;

public class SwitchState {
    /**
     * The float icon switch of the user centre; off until it is turned on.
     */
    private static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
