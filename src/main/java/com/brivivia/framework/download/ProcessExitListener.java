package com.brivivia.framework.download;

/**
 * Implemented by the part of the app that can end its process.
 */
public interface ProcessExitListener {
    /**
     * Called when the app's process should end; the implementer does the exiting.
     */
    void exitProcess();
}
