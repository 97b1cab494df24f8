package com.brivivia.framework.download;

/**
 * Settings of the download service, handed over with DownloadBinder.setConfig.
 */
public class DownloadConfig {
    /**
     * Two downloads run at once unless the caller sets another count.
     */
    private int maxTasks = 2;

    /** How many downloads run at once; the others wait. */
    public int getMaxTasks() {
        return maxTasks;
    }

    public void setMaxTasks(int maxTasks) {
        this.maxTasks = maxTasks;
    }
}
