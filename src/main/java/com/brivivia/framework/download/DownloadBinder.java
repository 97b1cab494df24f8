package com.brivivia.framework.download;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brivivia.framework.download.core.AbstractDataSource;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.DownloadHandler;
import com.brivivia.framework.download.core.DownloadTask;
import com.brivivia.framework.download.core.bean.DownloadBody;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.brivivia.framework.download.core.DownloadFile.STATE_DONE;
import static com.brivivia.framework.download.core.DownloadFile.STATE_DOWNLOADING;
import static com.brivivia.framework.download.core.DownloadFile.STATE_FAILED;
import static com.brivivia.framework.download.core.DownloadFile.STATE_PAUSED;
import static com.brivivia.framework.download.core.DownloadFile.STATE_WAITING;

/**
 * What BaseDownloadService hands its clients: the tasks by key, a queue of worker threads that run
 * them through the DownloadHandler, the rows kept in the store, and the listeners, which hear every
 * event on the main thread.
 */
public class DownloadBinder extends Binder {

    private final AbstractDataSource store;
    private final DownloadHandler handler;
    private final String logFile;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, DownloadFile> tasks = new HashMap<>();
    /** Queued or running tasks. */
    private final Map<String, Job> jobs = new HashMap<>();
    private final List<DownloadTask> listeners = new CopyOnWriteArrayList<>();
    /** The listener given with startTask, which hears only its own task. */
    private final Map<String, DownloadTask> taskListeners = new ConcurrentHashMap<>();
    /**
     * Sized from a default DownloadConfig until setConfig replaces it.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(new DownloadConfig().getMaxTasks());

    DownloadBinder(AbstractDataSource store, DownloadHandler handler, String logFile) {
        this.store = store;
        this.handler = handler;
        this.logFile = logFile;
        List<DownloadFile> rows = store.queryTasks(null, null);
        if (rows != null) {
            for (DownloadFile row : rows) {
                if (row.getState() == STATE_WAITING || row.getState() == STATE_DOWNLOADING) {
                    // the process ended while it ran
                    row.setState(STATE_PAUSED);
                    store.updateTask(row);
                }
                // Keyed by task key. If two rows share a key, the later one wins.
                tasks.put(row.getKey(), row);
            }
        }
    }

    /** Queues every task that is not done and not queued yet. */
    public synchronized void start() {
        for (DownloadFile file : tasks.values()) {
            if (file.getState() != STATE_DONE && !jobs.containsKey(file.getKey())) {
                enqueue(file);
            }
        }
    }

    /**
     * Queues a new task, or goes on with a paused or failed one of the same key (a done one is
     * fetched again).
     *
     * @return false when the task is already queued or running
     */
    public synchronized boolean startTask(DownloadBody request, DownloadTask listener) {
        String key = request.getKey();
        if (listener != null) {
            // Registered even when false is returned, and it replaces any earlier listener for the
            // key.
            taskListeners.put(key, listener);
        }
        if (jobs.containsKey(key)) {
            return false;
        }
        DownloadFile file = tasks.get(key);
        if (file == null) {
            // The request itself becomes the task object, with the id the store gives it.
            file = request;
            file.setState(STATE_WAITING);
            file.setId(store.insertTask(file));
            tasks.put(key, file);
        } else if (file.getState() == STATE_DONE) {
            // A finished task starts over from 0, so the handler rewrites the file from the start.
            file.setHaveRead(0);
        }
        enqueue(file);
        return true;
    }

    /** Downloads {@code url} into {@code filePath}, with the url as the task's key. */
    public boolean startDownload(String url, String filePath, DownloadTask listener) {
        DownloadBody body = new DownloadBody();
        body.setKey(url);
        body.setResUrl(url);
        body.setFilePath(filePath);
        body.setFileName(new File(filePath).getName());
        return startTask(body, listener);
    }

    /** Stops a queued or running task; its row and partial file stay, for startTask to go on. */
    public synchronized void pauseTask(String key) {
        // Removing the job lets startTask queue a new one at once. The cancelled flag stops the
        // old worker from changing state again.
        Job job = jobs.remove(key);
        if (job != null) {
            job.cancelled = true;
            setState(job.file, STATE_PAUSED, 0);
        }
    }

    /** With {@code delete}, stops the task and drops its row and file; else saves the row as given. */
    public synchronized void updateTask(DownloadFile file, boolean delete) {
        String key = file.getKey();
        if (delete) {
            Job job = jobs.remove(key);
            if (job != null) {
                job.cancelled = true;
            }
            tasks.remove(key);
            store.deleteTask(key);
            new File(file.getFilePath()).delete();
        } else {
            tasks.put(key, file);
            store.updateTask(file);
        }
        // The flag is 1 for a delete and 0 for an update.
        final int flag = delete ? 1 : 0;
        dispatch(file, l -> l.onTaskChanged(file, flag));
        if (delete) {
            // Removed after dispatch because dispatch has already read the task's listener, so it
            // still hears the delete.
            taskListeners.remove(key);
        }
    }

    public synchronized DownloadFile getTask(String key) {
        return tasks.get(key);
    }

    public synchronized boolean isDownloading(String key) {
        return hasState(key, STATE_DOWNLOADING);
    }

    /** True while the task is queued behind running ones. */
    public synchronized boolean isWaiting(String key) {
        return hasState(key, STATE_WAITING);
    }

    public void addListener(DownloadTask listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The listener is told of each event before all others. */
    public void addTopListener(DownloadTask listener) {
        // Removing first moves an existing listener to the front instead of adding it twice.
        listeners.remove(listener);
        listeners.add(0, listener);
    }

    public void removeListener(DownloadTask listener) {
        listeners.remove(listener);
    }

    /** Tasks queued from now on run under the new settings. */
    public synchronized void setConfig(DownloadConfig config) {
        // Jobs already given to the old pool still run there. Only later enqueues use the new
        // size.
        executor.shutdown();
        executor = Executors.newFixedThreadPool(config.getMaxTasks());
    }

    /** Pauses every queued or running task and ends the worker threads. */
    synchronized void shutdown() {
        // Iterates over a copy because pauseTask removes entries from jobs.
        for (String key : new ArrayList<>(jobs.keySet())) {
            pauseTask(key);
        }
        executor.shutdown();
    }

    private boolean hasState(String key, int state) {
        DownloadFile file = tasks.get(key);
        return file != null && file.getState() == state;
    }

    private void enqueue(DownloadFile file) {
        Job job = new Job(file);
        jobs.put(file.getKey(), job);
        // Set before execute, and under the lock, so listeners always see WAITING before the
        // worker's DOWNLOADING.
        setState(file, STATE_WAITING, 0);
        executor.execute(job);
    }

    private void setState(final DownloadFile file, final int state, final int reason) {
        file.setState(state);
        store.updateTask(file);
        dispatch(file, l -> {
            l.onStateChanged(file, state);
            // onTaskAdded fires on every state change too, with the new state.
            l.onTaskAdded(file, state);
            if (state == STATE_FAILED) {
                l.onDownloadFailed(file, reason);
            }
        });
    }

    /** Moves a job's task to a new state unless the job was stopped; ends the job unless downloading. */
    private synchronized boolean moveTo(Job job, int state, int reason) {
        // A stopped job leaves the paused state and the row as pauseTask left them.
        if (job.cancelled) {
            return false;
        }
        // DOWNLOADING keeps the job in jobs. Every other state ends it.
        if (state != STATE_DOWNLOADING) {
            jobs.remove(job.file.getKey());
        }
        setState(job.file, state, reason);
        return true;
    }

    private interface Call {
        void to(DownloadTask listener);
    }

    private void dispatch(DownloadFile file, final Call call) {
        // Read on the calling thread, so a listener removed right after the event still hears it.
        final DownloadTask own = taskListeners.get(file.getKey());
        // All listener calls run on the main thread in the order they were posted.
        mainHandler.post(() -> {
            for (DownloadTask listener : listeners) {
                call.to(listener);
            }
            // A task listener that is also a general listener is called only once.
            if (own != null && !listeners.contains(own)) {
                call.to(own);
            }
        });
    }

    private void log(DownloadFile file, String error) {
        File log = new File(logFile);
        // getLogFile must return a path with a directory part. That directory is created here if
        // missing.
        log.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(log, true)) {
            writer.write(new Date() + " download " + file.getResUrl() + " failed: " + error + "\n");
        } catch (IOException e) {
            // the log is best effort
        }
    }

    /**
     * One queued run of a task. It is also the handler's monitor, which reads the cancelled flag
     * and receives progress.
     */
    private final class Job implements Runnable, DownloadHandler.Monitor {
        final DownloadFile file;
        volatile boolean cancelled;
        /**
         * Starts at -1 so the first read always reports.
         */
        private int percent = -1;
        private long sampleTime;
        private long sampleBytes;

        Job(DownloadFile file) {
            this.file = file;
        }

        @Override
        public void run() {
            // A job paused while still queued ends here without downloading.
            if (!moveTo(this, STATE_DOWNLOADING, 0)) {
                return;
            }
            // A job resumed at once waits until the one it replaced has let go of the file.
            synchronized (file) {
                if (cancelled) {
                    return;
                }
                sampleTime = SystemClock.elapsedRealtime();
                try {
                    int code = handler.download(file, this);
                    // Any non-2xx code is a failure with that code as the reason. Exceptions use
                    // -1.
                    if (code / 100 != 2) {
                        if (moveTo(this, STATE_FAILED, code)) {
                            log(file, "HTTP " + code);
                        }
                    } else if (moveTo(this, STATE_DONE, 0)) {
                        // The task's own listener is dropped only after success. It stays after a
                        // failure or pause.
                        taskListeners.remove(file.getKey());
                    }
                } catch (Exception e) {
                    if (moveTo(this, STATE_FAILED, -1)) {
                        log(file, e.toString());
                    }
                }
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void onRead(final DownloadFile file, int bytes) {
            sampleBytes += bytes;
            long now = SystemClock.elapsedRealtime();
            // Long math avoids overflow on large files, e.g. 2500 of 10000 bytes gives 25. An
            // unknown size gives 0.
            final int progress = file.getFileSize() > 0 ? (int) (file.getHaveRead() * 100 / file.getFileSize()) : 0;
            // Reports on each new whole percent, or at least once a second. The store write and
            // the event go together.
            if (progress != percent || now - sampleTime >= 1000) {
                // Speed covers the bytes read since the last report over the milliseconds that
                // passed.
                file.getSpeedInfo().update(sampleBytes, now - sampleTime);
                sampleBytes = 0;
                sampleTime = now;
                percent = progress;
                HashMap<String, Object> values = new HashMap<>();
                values.put("haveRead", file.getHaveRead());
                values.put("fileSize", file.getFileSize());
                // During a download only the byte counts are saved. The full row is written at
                // each state change.
                store.updateValues(values, "key = ?", new String[]{file.getKey()});
                dispatch(file, l -> {
                    l.onProgressChanged(file, progress);
                    l.onTaskAdded(file, STATE_DOWNLOADING);
                });
            }
        }
    }
}
