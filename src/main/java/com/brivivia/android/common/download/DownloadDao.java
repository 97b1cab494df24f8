/*
 * Persists DownloadFile records in the Download table of the database supplied by
 * DownloadDatabase, through a singleton built on the application context. Writes go through
 * insert, update and delete, and each notifies an optional RowCallback with a code for the
 * operation. Reads go through query, which maps every cursor row to a fresh DownloadFile with
 * parseCursor. The key column is the lookup handle for most helpers: getByKey, updateByKey,
 * deleteByKey and markDeleted all select on it, while deleteById selects on the _id row id.
 */
package com.brivivia.android.common.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivivia.android.ThisApplication;
import com.brivivia.framework.db.BaseDao;
import com.brivivia.framework.db.RowCallback;
import com.brivivia.framework.download.core.DownloadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：下载数据Dao，进行数据的增删改查操作
 */
public class DownloadDao extends BaseDao<DownloadFile> {

    private static DownloadDao instance;

    /**
     * Optional row observer. When set, it receives the inserted object with 16, or a null row with
     * 17 after update and 18 after delete.
     */
    private RowCallback<DownloadFile> listener;

    private DownloadDao(Context context) {
        super(context);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public synchronized static DownloadDao getInstance() {
        if (instance == null) {
            instance = new DownloadDao(ThisApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Returns null for a null cursor and an empty list for a cursor with no rows; a column missing
     * from the cursor makes getColumnIndexOrThrow throw.
     */
    public static List<DownloadFile> parseCursor(Cursor cursor) {
        List<DownloadFile> list = null;
        if (cursor != null) {
            list = new ArrayList<DownloadFile>(cursor.getCount());
            // On an empty cursor isAfterLast is true at this point, so the loop body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DownloadFile item = new DownloadFile();
                item.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                item.setResUrl(cursor.getString(cursor.getColumnIndexOrThrow("resUrl")));
                item.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("filePath")));
                item.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("fileName")));
                item.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow("fileSize")));
                item.setHaveRead(cursor.getLong(cursor.getColumnIndexOrThrow("haveRead")));
                item.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow("mimeType")));
                item.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                item.setKey(cursor.getString(cursor.getColumnIndexOrThrow("key")));
                item.setClassId(cursor.getInt(cursor.getColumnIndexOrThrow("classid")));
                item.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
                // createAt holds the time as the long from getTime; it is written into the object
                // that getCreateTime returns rather than replacing that object.
                item.getCreateTime().setTime(cursor.getLong(cursor.getColumnIndexOrThrow("createAt")));
                item.setExt1(cursor.getString(cursor.getColumnIndexOrThrow("ext1")));
                item.setExt2(cursor.getString(cursor.getColumnIndexOrThrow("ext2")));
                item.setExt3(cursor.getString(cursor.getColumnIndexOrThrow("ext3")));
                item.setExt4(cursor.getString(cursor.getColumnIndexOrThrow("ext4")));
                item.setExt5(cursor.getString(cursor.getColumnIndexOrThrow("ext5")));
                item.setExt6(cursor.getString(cursor.getColumnIndexOrThrow("ext6")));
                item.setExt7(cursor.getString(cursor.getColumnIndexOrThrow("ext7")));
                item.setExt8(cursor.getString(cursor.getColumnIndexOrThrow("ext8")));
                item.setExt9(cursor.getString(cursor.getColumnIndexOrThrow("ext9")));
                item.setExt10(cursor.getString(cursor.getColumnIndexOrThrow("ext10")));
                item.setExt11(cursor.getString(cursor.getColumnIndexOrThrow("ext11")));
                item.setExt12(cursor.getString(cursor.getColumnIndexOrThrow("ext12")));
                item.setExt13(cursor.getString(cursor.getColumnIndexOrThrow("ext13")));
                item.setExt14(cursor.getString(cursor.getColumnIndexOrThrow("ext14")));
                item.setExt15(cursor.getString(cursor.getColumnIndexOrThrow("ext15")));
                item.setExt16(cursor.getString(cursor.getColumnIndexOrThrow("ext16")));
                list.add(item);
                cursor.moveToNext();

            }
            // The cursor is closed here after the last row, so callers must not use it afterwards.
            cursor.close();
        }
        return list;
    }

    @Override
    protected SQLiteDatabase getWritableDatabase() {
        // Both overrides point this DAO at the DownloadDatabase singleton for its context.
        return DownloadDatabase.getInstance(getContext()).getWritableDb();
    }

    @Override
    protected SQLiteDatabase getReadableDatabase() {
        return DownloadDatabase.getInstance(getContext()).getReadableDb();
    }

    public long insert(DownloadFile downloadFile) {
        // _id is not put, so SQLite assigns the row id that insert returns.
        ContentValues values = new ContentValues();
        values.put("resUrl", downloadFile.getResUrl());
        values.put("filePath", downloadFile.getFilePath());
        values.put("fileName", downloadFile.getFileName());
        values.put("fileSize", downloadFile.getFileSize());
        values.put("mimeType", downloadFile.getMimeType());
        values.put("haveRead", downloadFile.getHaveRead());
        values.put("state", downloadFile.getState());
        values.put("key", downloadFile.getKey());
        values.put("classid", downloadFile.getClassId());
        values.put("isDelete", downloadFile.getIsDelete());
        values.put("createAt", downloadFile.getCreateTime().getTime());
        values.put("ext1", downloadFile.getExt1());
        values.put("ext2", downloadFile.getExt2());
        values.put("ext3", downloadFile.getExt3());
        values.put("ext4", downloadFile.getExt4());
        values.put("ext5", downloadFile.getExt5());
        values.put("ext6", downloadFile.getExt6());
        values.put("ext7", downloadFile.getExt7());
        values.put("ext8", downloadFile.getExt8());
        values.put("ext9", downloadFile.getExt9());
        values.put("ext10", downloadFile.getExt10());
        values.put("ext11", downloadFile.getExt11());
        values.put("ext12", downloadFile.getExt12());
        values.put("ext13", downloadFile.getExt13());
        values.put("ext14", downloadFile.getExt14());
        values.put("ext15", downloadFile.getExt15());
        values.put("ext16", downloadFile.getExt16());

        // SQLiteDatabase.insert returns -1 on failure instead of throwing; the listener below is
        // still called in that case.
        long resultCode = getWritableDatabase().insert("Download", null, values);

        if (listener != null) {
            listener.onRow(downloadFile, 16);
        }
        return resultCode;
    }

    public long deleteById(long id) {
        // Returns the number of rows deleted, or 0 when the id is absent.
        return delete("_id = ? ", new String[]{String.valueOf(id)});
    }

    public long updateByKey(DownloadFile downloadFile, String key) {
        String selection = "key = ? ";
        String[] selectionArgs = new String[]{key};

        // Uses the same columns as insert except key, so a matched row keeps its key; every row
        // with that key is overwritten.
        ContentValues values = new ContentValues();
        values.put("resUrl", downloadFile.getResUrl());
        values.put("filePath", downloadFile.getFilePath());
        values.put("fileName", downloadFile.getFileName());
        values.put("fileSize", downloadFile.getFileSize());
        values.put("mimeType", downloadFile.getMimeType());
        values.put("haveRead", downloadFile.getHaveRead());
        values.put("state", downloadFile.getState());
        values.put("classid", downloadFile.getClassId());
        values.put("isDelete", downloadFile.getIsDelete());
        values.put("createAt", downloadFile.getCreateTime().getTime());
        values.put("ext1", downloadFile.getExt1());
        values.put("ext2", downloadFile.getExt2());
        values.put("ext3", downloadFile.getExt3());
        values.put("ext4", downloadFile.getExt4());
        values.put("ext5", downloadFile.getExt5());
        values.put("ext6", downloadFile.getExt6());
        values.put("ext7", downloadFile.getExt7());
        values.put("ext8", downloadFile.getExt8());
        values.put("ext9", downloadFile.getExt9());
        values.put("ext10", downloadFile.getExt10());
        values.put("ext11", downloadFile.getExt11());
        values.put("ext12", downloadFile.getExt12());
        values.put("ext13", downloadFile.getExt13());
        values.put("ext14", downloadFile.getExt14());
        values.put("ext15", downloadFile.getExt15());
        values.put("ext16", downloadFile.getExt16());


        // Returns the number of rows updated.
        return update(values, selection, selectionArgs);
    }

    public DownloadFile getByKey(String key) {
        // No order is given, so when several rows share the key, the row returned is whichever the
        // database yields first; the result is null when none match or the query fails.
        return getFirst("key = ? ", new String[]{key});
    }

    public long deleteByKey(String key) {
        return delete("key = ? ", new String[]{key});
    }

    public DownloadFile getFirst(String selection, String[] selectionArgs) {
        DownloadFile file = null;
        List<DownloadFile> list = query(selection, selectionArgs, null);
        // query returns null after an exception, which is treated the same as no rows.
        if (list != null && list.size() > 0) {
            file = list.get(0);
        }
        return file;
    }

    /**
     * Takes a raw where clause whose ? placeholders are bound from selectionArgs; a null selection
     * deletes every row in the table.
     */
    public long delete(String selection, String[] selectionArgs) {
        long resultCode = getWritableDatabase().delete("Download", selection, selectionArgs);

        // Called whatever the number of rows removed, with no row object because the deleted rows
        // are never read.
        if (listener != null) {
            listener.onRow(null, 18);
        }
        return resultCode;
    }

    /**
     * Like delete, the listener is notified with a null row whatever the number of rows changed,
     * including 0.
     */
    public long update(ContentValues values, String selection, String[] selectionArgs) {
        long resultCode = getWritableDatabase().update("Download", values, selection, selectionArgs);

        if (listener != null) {
            listener.onRow(null, 17);
        }
        return resultCode;
    }

    /**
     * orderby becomes the ORDER BY clause; null leaves the order to the database.
     */
    public List<DownloadFile> query(String selection, String[] selectionArgs, String orderby) {
        List<DownloadFile> list = null;
        // Any exception from the query or from parseCursor is printed and turned into a null
        // result, so callers see the same value as for a null cursor.
        try {
            Cursor c = getReadableDatabase().query("Download", null, selection, selectionArgs, null, null, orderby);
            list = parseCursor(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public long markDeleted(String key) {
        String selection = "state = ? AND key = ? ";
        // Only a row whose state is 5 and whose key matches is flagged. The row is kept and only
        // isDelete changes, and 0 is returned when the state differs.
        String[] selectionArgs = new String[]{String.valueOf(5), key};

        ContentValues values = new ContentValues();
        values.put("isDelete", 1);
        return update(values, selection, selectionArgs);
    }
}
