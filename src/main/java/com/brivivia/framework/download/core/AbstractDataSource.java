package com.brivivia.framework.download.core;

import java.util.HashMap;
import java.util.List;

/**
 * Where the download service keeps its task rows (the caller's Download table). Columns in
 * selections and value maps are the table's: key, state, haveRead, fileSize...
 */
public abstract class AbstractDataSource {

    /** @return the new row's id */
    public abstract long insertTask(DownloadFile file);

    /** Writes every field of the row with the file's key. */
    public abstract boolean updateTask(DownloadFile file);

    /**
     * Rows are found by key here and in updateTask, so each task's key has to be unique in the
     * table.
     */
    public abstract boolean deleteTask(String key);

    /** A null selection returns every row. */
    public abstract List<DownloadFile> queryTasks(String selection, String[] args);

    /** Writes only the given columns of the matching rows. */
    public abstract boolean updateValues(HashMap<String, Object> values, String selection, String[] args);
}
