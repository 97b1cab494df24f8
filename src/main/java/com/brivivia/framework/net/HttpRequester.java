/*
 * Builds OkHttp calls from a RequestConfig (URL, headers, timeouts in seconds, an optional POST
 * body) and runs them synchronously. send reads the whole body and passes its bytes to the
 * callback.
 */
package com.brivivia.framework.net;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request on the calling thread and hands the body to the callback before returning.
 */
public class HttpRequester {
    /**
     * Per-call clients derived from it with newBuilder share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void send(RequestConfig config, ResponseCallback callback) {
        byte[] body = null;
        try {
            Response response = newCall(config).execute();
            try {
                // The body is handed over whatever the status: the handler reads error bodies too.
                body = response.body().bytes();
            } finally {
                response.close();
            }
        } catch (IOException e) {
            // The error is only printed, so the callback below still runs, with a null body.
            e.printStackTrace();
        }
        callback.onResponse(body);
    }

    static Call newCall(RequestConfig config) {
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .build();
        Request.Builder builder = new Request.Builder().url(config.getUrl());
        if (config.getHeaders() != null) {
            for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
                // header() replaces any earlier value of the same name, so the last entry for a
                // name wins.
                builder.header(header.getKey(), header.getValue());
            }
        }
        // Without a body the builder's default method, GET, is used.
        if (config.getBody() != null) {
            builder.post(config.getBody());
        }
        return callClient.newCall(builder.build());
    }
}
