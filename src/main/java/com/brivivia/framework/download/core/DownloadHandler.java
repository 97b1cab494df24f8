package com.brivivia.framework.download.core;

import java.io.IOException;

/**
 * Fetches one task's file for the download service, on the calling worker thread.
 */
public interface DownloadHandler {

    /**
     * Downloads {@code file.getResUrl()} into {@code file.getFilePath()}, going on from a partial file
     * when {@code file.getHaveRead()} is above 0, and keeps haveRead and fileSize up to date.
     *
     * @return the HTTP status of the answer; the file is whole when it is 2xx and the monitor was
     * not cancelled
     */
    int download(DownloadFile file, Monitor monitor) throws IOException;

    /**
     * Both calls come on the download's worker thread, so an implementation must not touch views
     * directly.
     */
    interface Monitor {
        /** Checked between reads; true makes download return at once. */
        boolean isCancelled();

        /** Called after each read with the {@code bytes} just written. */
        void onRead(DownloadFile file, int bytes);
    }
}
