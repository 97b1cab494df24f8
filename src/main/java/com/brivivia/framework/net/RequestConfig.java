package com.brivivia.framework.net;

import java.util.Hashtable;

import okhttp3.RequestBody;

/**
 * What HttpRequester needs to send one request. Timeouts are in seconds.
 */
public interface RequestConfig {
    int getMethod();

    /**
     * null sends a GET, anything else is POSTed.
     */
    RequestBody getBody();

    String getBaseUrl();

    String getUrl();

    Hashtable<String, String> getHeaders();

    /**
     * Both are passed to OkHttp in seconds, and 0 there means no timeout.
     */
    int getConnectTimeout();

    int getReadTimeout();
}
