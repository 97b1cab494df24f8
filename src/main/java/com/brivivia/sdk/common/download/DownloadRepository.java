/*
 * Adapts the shared DownloadDao to the AbstractDataSource contract used by the download framework,
 * covering insert, query, delete and update of DownloadFile records. Each boolean result means at
 * least one row was affected. updateValues turns a loosely typed map into ContentValues and keeps
 * only the column names it recognises.
 */
package com.brivivia.sdk.common.download;

import android.content.ContentValues;
import android.content.Context;

import com.brivivia.framework.download.core.AbstractDataSource;
import com.brivivia.framework.download.core.DownloadFile;

import java.util.HashMap;
import java.util.List;

public class DownloadRepository extends AbstractDataSource {

    private Context context;
    private DownloadDao dao;

    /**
     * Takes the DAO singleton, so SdkState must hold the application context by the time the first
     * repository is built.
     */
    public DownloadRepository(Context context) {
        super();
        this.context = context;
        dao = DownloadDao.getInstance();
    }

    @Override
    public long insertTask(DownloadFile t) {
        // 插入数据
        return dao.insert(t);
    }

    /**
     * Passes no ordering, so row order is whatever SQLite returns; the result is null if the query
     * fails.
     */
    @Override
    public List<DownloadFile> queryTasks(String selection, String[] selectionArgs) {
        // 查询数据
        return dao.query(selection, selectionArgs, null);
    }

    @Override
    public boolean deleteTask(String key) {
        // 删除数据
        long row = dao.deleteByKey(key);
        // True when at least one row was removed; all rows sharing the key go at once.
        return row > 0;
    }

    @Override
    public boolean updateValues(HashMap<String, Object> map, String selection, String[] selectionArgs) {
        // A null or empty map returns false without touching the database.
        if (map != null && map.size() > 0) {
            ContentValues values = new ContentValues();
            // Each recognised name is cast to its column's type, so a wrong type, such as an
            // Integer under fileSize, throws ClassCastException; null values pass through as NULL,
            // and names such as _id or createAt are silently dropped.
            for (String key : map.keySet()) {
                if ("key".equals(key)) {
                    values.put("key", (String) map.get(key));
                } else if ("classid".equals(key)) {
                    values.put("classid", (Integer) map.get(key));
                } else if ("fileName".equals(key)) {
                    values.put("fileName", (String) map.get(key));
                } else if ("filePath".equals(key)) {
                    values.put("filePath", (String) map.get(key));
                } else if ("fileSize".equals(key)) {
                    values.put("fileSize", (Long) map.get(key));
                } else if ("resUrl".equals(key)) {
                    values.put("resUrl", (String) map.get(key));
                } else if ("haveRead".equals(key)) {
                    values.put("haveRead", (Long) map.get(key));
                } else if ("mimeType".equals(key)) {
                    values.put("mimeType", (String) map.get(key));
                } else if ("state".equals(key)) {
                    values.put("state", (Integer) map.get(key));
                }else if ("isDelete".equals(key)) {
                    values.put("isDelete", (Integer) map.get(key));
                } else if ("ext1".equals(key)) {
                    values.put("ext1", (String) map.get(key));
                } else if ("ext2".equals(key)) {
                    values.put("ext2", (String) map.get(key));
                } else if ("ext3".equals(key)) {
                    values.put("ext3", (String) map.get(key));
                } else if ("ext4".equals(key)) {
                    values.put("ext4", (String) map.get(key));
                } else if ("ext5".equals(key)) {
                    values.put("ext5", (String) map.get(key));
                } else if ("ext6".equals(key)) {
                    values.put("ext6", (String) map.get(key));
                } else if ("ext7".equals(key)) {
                    values.put("ext7", (String) map.get(key));
                } else if ("ext8".equals(key)) {
                    values.put("ext8", (String) map.get(key));
                } else if ("ext9".equals(key)) {
                    values.put("ext9", (String) map.get(key));
                } else if ("ext10".equals(key)) {
                    values.put("ext10", (String) map.get(key));
                } else if ("ext11".equals(key)) {
                    values.put("ext11", (String) map.get(key));
                } else if ("ext12".equals(key)) {
                    values.put("ext12", (String) map.get(key));
                } else if ("ext13".equals(key)) {
                    values.put("ext13", (String) map.get(key));
                } else if ("ext14".equals(key)) {
                    values.put("ext14", (String) map.get(key));
                } else if ("ext15".equals(key)) {
                    values.put("ext15", (String) map.get(key));
                } else if ("ext16".equals(key)) {
                    values.put("ext16", (String) map.get(key));
                }
            }
            // If no name in the map was recognised, values stays empty, and SQLiteDatabase.update
            // rejects empty values with an IllegalArgumentException.
            long row = dao.update(values, selection, selectionArgs);
            return row > 0;
        }
        return false;
    }

    @Override
    public boolean updateTask(DownloadFile v) {
        // The item's own key selects the rows to rewrite, so this cannot change a record's key.
        String key = v.getKey();
        long row = dao.updateByKey(v, key);
        return row > 0;
    }


}
