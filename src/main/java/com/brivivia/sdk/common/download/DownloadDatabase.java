/*
 * Provides the database name, schema version and Download table definition that the DatabaseHelper
 * base class works with, through one shared instance.
 */
package com.brivivia.sdk.common.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brivivia.framework.db.DatabaseHelper;

public class DownloadDatabase extends DatabaseHelper {
    private final String dbName = "download.db";

    private final int version = 1;

    private static DownloadDatabase instance;

    private DownloadDatabase(Context ctx) {
        super(ctx);
    }

    /**
     * The first context passed is kept for good; later calls return the same instance and ignore
     * their argument.
     */
    public static synchronized DownloadDatabase getInstance(Context ctx) {
        if (instance == null) {
            instance = new DownloadDatabase(ctx);
        }
        return instance;
    }

    @Override
    protected String getDatabaseName() {
        return dbName;
    }

    @Override
    protected int getVersion() {
        // Changing the table layout means raising this number together with matching steps in
        // upgradeTables, which at present does nothing.
        return version;
    }

    @Override
    protected void upgradeTables(SQLiteDatabase db, int oldVersion,
                                 int newVersion) {

    }

    @Override
    protected void createTables(SQLiteDatabase db) {
        // IF NOT EXISTS turns a repeated call into a no-op; _id as INTEGER PRIMARY KEY is filled
        // by SQLite on insert, and key has no unique constraint, so several records may share one
        // key.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Download ("
                        + "_id INTEGER PRIMARY KEY,"
                        + "key TEXT,"
                        + "resUrl TEXT,"
                        + "filePath TEXT,"
                        + "fileName TEXT,"
                        + "fileSize INTEGER,"
                        + "haveRead INTEGER,"
                        + "mimeType TEXT,"
                        + "state INTEGER,"
                        + "classid INTEGER,"
                        + "isDelete INTEGER,"
                        + "ext1 TEXT," + "ext2 TEXT,"
                        + "ext3 TEXT," + "ext4 TEXT,"
                        + "ext5 TEXT," + "ext6 TEXT,"
                        + "ext7 TEXT," + "ext8 TEXT,"
                        + "ext9 TEXT," + "ext10 TEXT,"
                        + "ext11 TEXT," + "ext12 TEXT,"
                        + "ext13 TEXT," + "ext14 TEXT,"
                        + "ext15 TEXT," + "ext16 TEXT,"
                        + "createAt INTEGER,"
                        + "modifiedAt INTEGER);");
    }

}
