/*
 * Stores download records in the SQLite Download table and converts rows back into DownloadFile
 * objects. One lazily created instance reads and writes through the DownloadDatabase singleton, so
 * every caller shares one helper, and SdkState must already hold the application context before
 * the first getInstance call. Writes go through insert, update and delete, and each of these
 * notifies the optional row listener after the database call. updateByKey and deleteByKey build a
 * "key = ?" filter and delegate to update and delete. query hands its cursor to toList, which
 * copies every row into a list and closes the cursor.
 */
package com.brivivia.sdk.common.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivivia.framework.db.BaseDao;
import com.brivivia.framework.db.RowCallback;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.common.context.SdkState;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao extends BaseDao<DownloadFile> {
    /**
     * 单例
     */
    private static DownloadDao instance;
    /**
     * 变化监听
     */
    private RowCallback<DownloadFile> listener;

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private DownloadDao(Context context) {
        super(context);
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each build a DAO.
     */
    public static synchronized DownloadDao getInstance() {
        if (instance == null) {
            instance = new DownloadDao(SdkState.getAppContext());
        }
        return instance;
    }

    /**
     * Returns the affected row count widened to long, and a null whereClause updates every row;
     * updateByKey and DownloadRepository.updateValues both end up here.
     */
    public long update(ContentValues values, String whereClause,
                       String[] whereArgs) {
        // 返回影响的行数
        long row = getWritableDatabase().update("Download", values,
                whereClause, whereArgs);
        // The listener is told about every update, including one that changed zero rows, and it
        // receives no row object.
        if (null != listener) {
            // 通知变化
            listener.onRow(null, 17);
        }
        return row;
    }

    /**
     * Copies every column except _id, which SQLite assigns, and modifiedAt, which is left unset;
     * getCreateTime must not return null or the call throws before anything is written.
     */
    public long insert(DownloadFile item) {
        ContentValues values = new ContentValues();
        values.put("resUrl", item.getResUrl());
        values.put("filePath", item.getFilePath());
        values.put("fileName", item.getFileName());
        values.put("fileSize", item.getFileSize());
        values.put("mimeType", item.getMimeType());
        values.put("haveRead", item.getHaveRead());

        values.put("state", item.getState());
        values.put("key", item.getKey());
        values.put("classid", item.getClassId());
        values.put("isDelete", item.getIsDelete());
        values.put("createAt", item.getCreateTime().getTime());

        values.put("ext1", item.getExt1());
        values.put("ext2", item.getExt2());
        values.put("ext3", item.getExt3());
        values.put("ext4", item.getExt4());
        values.put("ext5", item.getExt5());
        values.put("ext6", item.getExt6());
        values.put("ext7", item.getExt7());
        values.put("ext8", item.getExt8());
        values.put("ext9", item.getExt9());
        values.put("ext10", item.getExt10());
        values.put("ext11", item.getExt11());
        values.put("ext12", item.getExt12());
        values.put("ext13", item.getExt13());
        values.put("ext14", item.getExt14());
        values.put("ext15", item.getExt15());
        values.put("ext16", item.getExt16());
        // 插入行，
        long rowId = getWritableDatabase().insert("Download", null, values);
        // Unlike update and delete, this passes the item itself, and it does so even when insert
        // failed and returned -1.
        if (null != listener) {
            // 通知变化
            listener.onRow(item, 16);
        }
        // _id is declared INTEGER PRIMARY KEY and so aliases the rowid, which makes this value the
        // new record's _id.
        return rowId;
    }

    /**
     * Rewrites all columns of every row whose key matches, except _id and key itself, so a record
     * keeps its key; the schema does not make key unique, so several rows can change at once.
     */
    public long updateByKey(DownloadFile item, String key) {
        // 设置查询条件
        String whereClause = "key = ? ";
        // The key is bound as an argument, not spliced into the SQL text, so quotes inside it are
        // matched literally.
        String[] whereArgs = {key};
        ContentValues values = new ContentValues();
        values.put("resUrl", item.getResUrl());
        values.put("filePath", item.getFilePath());
        values.put("fileName", item.getFileName());
        values.put("fileSize", item.getFileSize());
        values.put("mimeType", item.getMimeType());
        values.put("haveRead", item.getHaveRead());
        values.put("state", item.getState());
        values.put("classid", item.getClassId());
        values.put("isDelete", item.getIsDelete());
        // createAt is overwritten as well, so the item must carry the original creation time or
        // the stored one is replaced.
        values.put("createAt", item.getCreateTime().getTime());

        values.put("ext1", item.getExt1());
        values.put("ext2", item.getExt2());
        values.put("ext3", item.getExt3());
        values.put("ext4", item.getExt4());
        values.put("ext5", item.getExt5());
        values.put("ext6", item.getExt6());
        values.put("ext7", item.getExt7());
        values.put("ext8", item.getExt8());
        values.put("ext9", item.getExt9());
        values.put("ext10", item.getExt10());
        values.put("ext11", item.getExt11());
        values.put("ext12", item.getExt12());
        values.put("ext13", item.getExt13());
        values.put("ext14", item.getExt14());
        values.put("ext15", item.getExt15());
        values.put("ext16", item.getExt16());
        // 根据key更新，返回受影行数
        return update(values, whereClause, whereArgs);
    }

    /**
     * Returns the number of deleted rows; every row with this key is removed, and the listener is
     * notified through delete.
     */
    public long deleteByKey(String key) {
        // 设置删除条件
        String whereClause = "key = ? ";
        String[] whereArgs = {key};
        // 删除
        return delete(whereClause, whereArgs);
    }

    public long delete(String whereClause, String[] whereArgs) {
        // A null whereClause removes all rows in the table.
        int cnt = getWritableDatabase().delete("Download", whereClause,
                whereArgs);
        if (null != listener) {
            // 通知变化
            listener.onRow(null, 18);
        }
        return cnt;
    }

    public List<DownloadFile> query(String selection, String[] selectionArgs,
                                    String orderBy) {
        Cursor cursor = null;
        List<DownloadFile> list = null;
        // Any exception from the query or from converting rows is printed and swallowed, so
        // callers get null on failure and a possibly empty list on success.
        try {
            // 执行查询
            cursor = getReadableDatabase().query("Download", null, selection,
                    selectionArgs, null, null, orderBy);
            // toList reads each column by name, which works because the query above passes null
            // for the columns and so selects all of them.
            list = toList(cursor);
        } catch (Exception e) {
            // 捕获异常
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected SQLiteDatabase getReadableDatabase() {
        // Both database accessors resolve the DownloadDatabase singleton, so reads and writes
        // share one helper whichever context is passed here.
        return DownloadDatabase.getInstance(getContext()).getReadableDb();
    }

    @Override
    protected SQLiteDatabase getWritableDatabase() {
        return DownloadDatabase.getInstance(getContext()).getWritableDb();
    }

    /**
     * cursor to Obj
     *
     * @param cursor 游标
     * @return list
     */
    public static List<DownloadFile> toList(Cursor cursor) {
        // A null cursor yields null, and an empty cursor yields an empty list because moveToFirst
        // fails and isAfterLast is then already true.
        List<DownloadFile> list = null;
        if (cursor != null) {
            list = new ArrayList<DownloadFile>(cursor.getCount());
            // 将游标移到第一条
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DownloadFile v = new DownloadFile();
                // getColumnIndexOrThrow raises IllegalArgumentException when a column is absent,
                // so any cursor given here must contain every column read below.
                v.setId(cursor.getLong(cursor
                        .getColumnIndexOrThrow("_id")));
                v.setResUrl(cursor.getString(cursor
                        .getColumnIndexOrThrow("resUrl")));
                v.setFilePath(cursor.getString(cursor
                        .getColumnIndexOrThrow("filePath")));
                v.setFileName(cursor.getString(cursor
                        .getColumnIndexOrThrow("fileName")));
                v.setFileSize(cursor.getLong(cursor
                        .getColumnIndexOrThrow("fileSize")));
                v.setHaveRead(cursor.getLong(cursor
                        .getColumnIndexOrThrow("haveRead")));
                v.setMimeType(cursor.getString(cursor
                        .getColumnIndexOrThrow("mimeType")));

                v.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                v.setKey(cursor.getString(cursor.getColumnIndexOrThrow("key")));
                v.setClassId(cursor.getInt(cursor.getColumnIndexOrThrow("classid")));
                v.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));

                // Sets the time on the Date already held by a new DownloadFile rather than
                // replacing it, which relies on the default constructor creating that Date.
                v.getCreateTime().setTime(cursor.getLong(cursor.getColumnIndexOrThrow("createAt")));

                v.setExt1(cursor.getString(cursor.getColumnIndexOrThrow("ext1")));
                v.setExt2(cursor.getString(cursor.getColumnIndexOrThrow("ext2")));
                v.setExt3(cursor.getString(cursor.getColumnIndexOrThrow("ext3")));
                v.setExt4(cursor.getString(cursor.getColumnIndexOrThrow("ext4")));
                v.setExt5(cursor.getString(cursor.getColumnIndexOrThrow("ext5")));
                v.setExt6(cursor.getString(cursor.getColumnIndexOrThrow("ext6")));
                v.setExt7(cursor.getString(cursor.getColumnIndexOrThrow("ext7")));
                v.setExt8(cursor.getString(cursor.getColumnIndexOrThrow("ext8")));
                v.setExt9(cursor.getString(cursor.getColumnIndexOrThrow("ext9")));
                v.setExt10(cursor.getString(cursor.getColumnIndexOrThrow("ext10")));
                v.setExt11(cursor.getString(cursor.getColumnIndexOrThrow("ext11")));
                v.setExt12(cursor.getString(cursor.getColumnIndexOrThrow("ext12")));
                v.setExt13(cursor.getString(cursor.getColumnIndexOrThrow("ext13")));
                v.setExt14(cursor.getString(cursor.getColumnIndexOrThrow("ext14")));
                v.setExt15(cursor.getString(cursor.getColumnIndexOrThrow("ext15")));
                v.setExt16(cursor.getString(cursor.getColumnIndexOrThrow("ext16")));
                list.add(v);
                // 移到下一条
                cursor.moveToNext();
            }
            // The cursor is closed here, so a caller must not read from it after toList returns.
            cursor.close();
        }
        return list;
    }
}
