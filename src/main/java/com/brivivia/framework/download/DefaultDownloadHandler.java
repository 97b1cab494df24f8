/*
 * Fetches one task's file over HTTP and writes it to the task's file path. It resumes from the
 * partial file's length with a Range header when the row shows bytes already read. While streaming
 * it keeps the DownloadFile's mimeType, fileSize and haveRead current, reports each chunk to the
 * Monitor, and stops between reads once the monitor is cancelled.
 */
package com.brivivia.framework.download;

import android.content.Context;

import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.DownloadHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads over HTTP with OkHttp; a task with bytes already read asks for the rest with a Range
 * header and appends to its partial file.
 */
public class DefaultDownloadHandler implements DownloadHandler {

    /**
     * One client serves every download this handler runs: 15 seconds to connect, 30 seconds
     * between reads.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public DefaultDownloadHandler(Context context) {
    }

    @Override
    public int download(DownloadFile file, Monitor monitor) throws IOException {
        File target = new File(file.getFilePath());
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        // The row's count is saved now and then; the partial file itself says where to go on.
        long start = file.getHaveRead() > 0 && target.isFile() ? target.length() : 0;
        Request.Builder request = new Request.Builder().url(file.getResUrl());
        if (start > 0) {
            // A 5000-byte partial file gives "bytes=5000-", asking for byte 5000 through the end.
            request.header("Range", "bytes=" + start + "-");
        }
        try (Response response = client.newCall(request.build()).execute()) {
            // A non-2xx status such as 404 is returned before the file is opened, so a partial
            // file stays as it was.
            if (!response.isSuccessful()) {
                return response.code();
            }
            // Setting start to 0 also makes the output stream truncate rather than append, so a
            // full answer replaces the old partial bytes.
            if (response.code() != 206) {
                start = 0; // the server sent the whole file
            }
            ResponseBody body = response.body();
            MediaType type = body.contentType();
            if (type != null) {
                file.setMimeType(type.toString());
            }
            // contentLength is -1 when unknown; for a 206 it counts only the rest, so the total is
            // start plus it, e.g. 5000 + 3000 = 8000.
            if (body.contentLength() > 0) {
                file.setFileSize(start + body.contentLength());
            }
            // The counter is reset to the file's real offset, since the stored count can lag
            // behind the bytes on disk.
            file.setHaveRead(start);
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target, start > 0)) {
                int n;
                // Cancellation is checked before each read; a cancelled run still returns the 2xx
                // code, leaving the partial file for a later resume.
                while (!monitor.isCancelled() && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    file.setHaveRead(file.getHaveRead() + n);
                    monitor.onRead(file, n);
                }
            }
            // With no length header, the size becomes the bytes read, but only when the stream ran
            // to its end.
            if (body.contentLength() <= 0 && !monitor.isCancelled()) {
                file.setFileSize(file.getHaveRead());
            }
            return response.code();
        }
    }
}
