/*
 * Plugs this app's parts into BaseDownloadService: the framework's default handler, a
 * DownloadDataSource over the Download table, and StorageUtils.LOG_FILE as the log file.
 * autoAddTask returns false, which turns that base-class option off.
 */
package com.brivivia.android.common.download;

import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.framework.download.BaseDownloadService;
import com.brivivia.framework.download.DefaultDownloadHandler;
import com.brivivia.framework.download.core.DownloadHandler;
import com.brivivia.framework.download.core.AbstractDataSource;

public class DownloadService extends BaseDownloadService {

    @Override
    protected DownloadHandler createDownloadHandler() {
        return new DefaultDownloadHandler(this);
    }

    @Override
    protected AbstractDataSource createDataSource() {
        return new DownloadDataSource(this);
    }

    @Override
    protected boolean autoAddTask() {
        return false;
    }

    @Override
    protected String getLogFile() {
        return StorageUtils.LOG_FILE;
    }
}
