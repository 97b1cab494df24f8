package com.brivivia.framework.download.core.bean;

import com.brivivia.framework.download.core.DownloadFile;

/**
 * A new download as the caller fills it in (key, resUrl, filePath, fileName, fileSize, classId, ext
 * fields) for DownloadBinder.startTask, which keeps it as the task's row.
 */
public class DownloadBody extends DownloadFile {
}
