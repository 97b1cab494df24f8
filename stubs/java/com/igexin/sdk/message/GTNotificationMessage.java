package com.igexin.sdk.message;

/** Stand-in for Getui's notification message type (Getui is not served by any registry). */
public class GTNotificationMessage {
}
