/*
 * Keeps a process-wide map from task key to DownloadFile, which DownloadUtils reads for its task
 * lists and writes when a task starts or is deleted. restoreTasks fills the map once from
 * DownloadDao on a background thread and deletes unusable rows from the database as it goes. The
 * other static methods read or change the map under the class lock. restoreTasks returns before
 * loading finishes, so a caller that reads right after it may see an empty or partly filled map.
 */
package com.brivivia.android.common.download;

import android.text.TextUtils;

import com.brivivia.framework.download.core.DownloadFile;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * In-memory index of download tasks keyed by DownloadFile key, filled from the Download table once
 * per process.
 */
public class DownloadCache {

    private static Hashtable<String, DownloadFile> tasks = new Hashtable<>();
    /**
     * 是否已经恢复过下载任务
     */
    private static boolean initialized = false;

    /**
     * 恢复下载队列
     */
    public static synchronized void restoreTasks() {
        // The flag is set before the thread starts and is never reset, so any later call does
        // nothing, even if the first load is still running.
        if (!initialized) {
            initialized = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker thread does not hold the class lock; only each single Hashtable
                    // call is synchronized, so puts from other threads can interleave with this
                    // clear and refill.
                    tasks.clear();
                    List<DownloadFile> downloads = DownloadDao.getInstance().query(null, null, null);
                    if (null != downloads && downloads.size() > 0) {
                        for (DownloadFile downloadObj : downloads) {
                            if (TextUtils.isEmpty(downloadObj.getKey()) || TextUtils.isEmpty(downloadObj.getExt2())) {
                                DownloadDao.getInstance().deleteById(downloadObj.getId());
                            } else {
                                tasks.put(downloadObj.getKey(), downloadObj);
                            }
                        }
                    }
                }
            }).start();
        }
    }

    public static synchronized void removeTask(String key) {
        if (!TextUtils.isEmpty(key) && null != tasks) {
            tasks.remove(key);
        }
    }

    public static synchronized void putTask(String key, DownloadFile object) {
        if (null != tasks && !TextUtils.isEmpty(key) && object != null) {
            tasks.put(key, object);
        }
    }

    public static synchronized DownloadFile getTask(String key) {
        if (!TextUtils.isEmpty(key) && null != tasks) {
            return tasks.get(key);
        }
        return null;
    }

    public static synchronized ArrayList<DownloadFile> getAllTasks() {
        Enumeration<String> enums = tasks.keys();
        ArrayList<DownloadFile> list = new ArrayList<>();
        while (enums.hasMoreElements()) {
            DownloadFile file = tasks.get(enums.nextElement());
            if (file != null)
                list.add(file);
        }
        return list;
    }

    public static synchronized boolean containsFileName(String appName) {
        Enumeration<String> enums = tasks.keys();
        while (enums.hasMoreElements()) {
            DownloadFile file = tasks.get(enums.nextElement());
            if (file != null) {
                if (TextUtils.equals(appName, file.getExt3())) {
                    return true;
                }
            }
        }
        return false;
    }
}
