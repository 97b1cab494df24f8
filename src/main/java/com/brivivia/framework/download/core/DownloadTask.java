package com.brivivia.framework.download.core;

/**
 * Hears download events, always on the main thread. A listener overrides only the calls it needs.
 */
public interface DownloadTask {

    /** The task moved to {@code state}, one of the DownloadFile.STATE_* values. */
    default void onStateChanged(DownloadFile file, int state) {
    }

    /** More bytes arrived; {@code progress} is the percent done, 0 to 100. */
    default void onProgressChanged(DownloadFile file, int progress) {
    }

    /** Follows every state change and progress step, with the task's state at that moment. */
    default void onTaskAdded(DownloadFile file, int state) {
    }

    /** The task was edited (flag 0) or deleted (flag 1) through DownloadBinder.updateTask. */
    default void onTaskChanged(DownloadFile file, int flag) {
    }

    /** The download stopped on an error: {@code reason} is the HTTP status, or -1 for an I/O error. */
    default void onDownloadFailed(DownloadFile file, int reason) {
    }
}
