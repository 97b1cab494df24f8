package com.brivivia.sdk.common.helper;

public class SwitchState {
    /**
     * Nothing here ever assigns this flag, so it keeps Java's default of false.
     */
    private static boolean enabled;
    public static boolean isEnabled() {
        return enabled;
    }
}
