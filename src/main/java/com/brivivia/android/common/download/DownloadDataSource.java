/*
 * Adapts the framework's AbstractDataSource to the Download table by passing each call through to
 * the shared DownloadDao singleton. Insert returns the DAO's result unchanged, update and delete
 * report success from the DAO's row count, and queries hand the caller's arguments straight
 * through. updateValues turns a loose name-to-value map into ContentValues for the columns it
 * recognises, then issues one update.
 */
package com.brivivia.android.common.download;

import android.content.ContentValues;
import android.content.Context;

import com.brivivia.framework.download.core.AbstractDataSource;
import com.brivivia.framework.download.core.DownloadFile;

import java.util.HashMap;
import java.util.List;

/**
 * Description : 下载任务管理数据库操作封装类
 */
public class DownloadDataSource extends AbstractDataSource {
    /**
     * Comes from DownloadDao.getInstance(), so every instance of this class shares one DAO.
     */
    private DownloadDao database;
    private Context context;

    public DownloadDataSource(Context context) {
        this.context = context;
        database = DownloadDao.getInstance();
    }

    @Override
    public long insertTask(DownloadFile bean) {
        return database.insert(bean);
    }

    /**
     * Matches rows by the bean's own key and counts success as at least one row updated. An
     * unknown key returns false and inserts nothing.
     */
    @Override
    public boolean updateTask(DownloadFile bean) {
        return database.updateByKey(bean, bean.getKey()) > 0;
    }

    /**
     * True only when at least one row with this key was removed.
     */
    @Override
    public boolean deleteTask(String downloadKey) {
        return database.deleteByKey(downloadKey) > 0;
    }

    /**
     * Passes key and args through unchanged, with null as the third query argument.
     */
    @Override
    public List<DownloadFile> queryTasks(String key, String[] args) {
        return database.query(key, args, null);
    }

    @Override
    public boolean updateValues(HashMap<String, Object> objectHashMap, String key,
                                String[] args) {
        // Returns false without touching the database when the map is null or empty.
        boolean flag = false;
        if (null != objectHashMap && objectHashMap.size() > 0) {
            ContentValues values = new ContentValues();
            // Each value is cast to the type its column needs: Integer for classid, state and
            // isDelete, Long for fileSize and haveRead, and String for the rest. A value of any
            // other boxed type throws ClassCastException. Names outside this list, such as _id,
            // createAt or modifiedAt, are skipped without notice.
            for (String objKey : objectHashMap.keySet()) {
                if ("key".equals(objKey)) {
                    values.put("key", (String) objectHashMap.get(objKey));
                } else if ("classid".equals(objKey)) {
                    values.put("classid", (Integer) objectHashMap.get(objKey));
                } else if ("fileName".equals(objKey)) {
                    values.put("fileName", (String) objectHashMap.get(objKey));
                } else if ("filePath".equals(objKey)) {
                    values.put("filePath", (String) objectHashMap.get(objKey));
                } else if ("fileSize".equals(objKey)) {
                    values.put("fileSize", (Long) objectHashMap.get(objKey));
                } else if ("resUrl".equals(objKey)) {
                    values.put("resUrl", (String) objectHashMap.get(objKey));
                } else if ("haveRead".equals(objKey)) {
                    values.put("haveRead", (Long) objectHashMap.get(objKey));
                } else if ("mimeType".equals(objKey)) {
                    values.put("mimeType", (String) objectHashMap.get(objKey));
                } else if ("state".equals(objKey)) {
                    values.put("state", (Integer) objectHashMap.get(objKey));
                } else if ("isDelete".equals(objKey)) {
                    values.put("isDelete", (Integer) objectHashMap.get(objKey));
                } else if ("ext1".equals(objKey)) {
                    values.put("ext1", (String) objectHashMap.get(objKey));
                } else if ("ext2".equals(objKey)) {
                    values.put("ext2", (String) objectHashMap.get(objKey));
                } else if ("ext3".equals(objKey)) {
                    values.put("ext3", (String) objectHashMap.get(objKey));
                } else if ("ext4".equals(objKey)) {
                    values.put("ext4", (String) objectHashMap.get(objKey));
                } else if ("ext5".equals(objKey)) {
                    values.put("ext5", (String) objectHashMap.get(objKey));
                } else if ("ext6".equals(objKey)) {
                    values.put("ext6", (String) objectHashMap.get(objKey));
                } else if ("ext7".equals(objKey)) {
                    values.put("ext7", (String) objectHashMap.get(objKey));
                } else if ("ext8".equals(objKey)) {
                    values.put("ext8", (String) objectHashMap.get(objKey));
                } else if ("ext9".equals(objKey)) {
                    values.put("ext9", (String) objectHashMap.get(objKey));
                } else if ("ext10".equals(objKey)) {
                    values.put("ext10", (String) objectHashMap.get(objKey));
                } else if ("ext11".equals(objKey)) {
                    values.put("ext11", (String) objectHashMap.get(objKey));
                } else if ("ext12".equals(objKey)) {
                    values.put("ext12", (String) objectHashMap.get(objKey));
                } else if ("ext13".equals(objKey)) {
                    values.put("ext13", (String) objectHashMap.get(objKey));
                } else if ("ext14".equals(objKey)) {
                    values.put("ext14", (String) objectHashMap.get(objKey));
                } else if ("ext15".equals(objKey)) {
                    values.put("ext15", (String) objectHashMap.get(objKey));
                } else if ("ext16".equals(objKey)) {
                    values.put("ext16", (String) objectHashMap.get(objKey));
                }
            }
            // Runs a single update for all mapped columns and reports success when at least one
            // row changed. A map holding only unrecognised names still reaches this call, with
            // empty values.
            flag = database.update(values, key, args) > 0;
        }
        return flag;
    }
}
