/*
 * Runs a call built by HttpRequester.newCall and streams the body to the sink, with the status
 * code, on the calling thread. The sink then gets onFinish, or onError for a non-2xx status or an
 * I/O error.
 */
package com.brivivia.framework.net;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Streams a response body into a sink on the calling thread.
 */
public class HttpDownloader {

    public interface DownloadSink {
        void onFinish();

        void onError(Exception error);

        void onData(byte[] buffer, int offset, int length, int httpCode);
    }

    public static void download(RequestConfig config, DownloadSink sink) {
        try {
            Response response = HttpRequester.newCall(config).execute();
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                InputStream in = response.body().byteStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // The same buffer is reused by the next read, so a sink must copy any bytes it
                    // keeps.
                    sink.onData(buffer, 0, count, response.code());
                }
            } finally {
                // Closed before onFinish or onError runs, whether reading ended normally or threw.
                response.close();
            }
            sink.onFinish();
        } catch (IOException e) {
            sink.onError(e);
        }
    }
}
