package com.brivivia.framework.net;

/**
 * Called once per send, on the thread that sent the request.
 */
public interface ResponseCallback {
    /**
     * Gets the response body, or null when no response came.
     */
    void onResponse(byte[] body);
}
