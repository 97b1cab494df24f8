/*
 * Wraps SQLiteOpenHelper so subclasses supply only the database name, version, and table creation
 * and upgrade code. The inner helper passes onCreate and onUpgrade to them. The database is opened
 * on the first getReadableDb or getWritableDb call, not in the constructor.
 */
package com.brivivia.framework.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper {
    private Context context;
    private OpenHelper helper;

    public DatabaseHelper(Context context) {
        this.context = context;
        // getDatabaseName and getVersion are called from the base constructor, before subclass
        // fields are set, so their values must not depend on those fields.
        helper = new OpenHelper(context, getDatabaseName(), getVersion());
    }

    protected abstract String getDatabaseName();

    protected abstract void createTables(SQLiteDatabase db);

    protected abstract void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion);

    protected abstract int getVersion();

    public SQLiteDatabase getReadableDb() {
        return helper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDb() {
        return helper.getWritableDatabase();
    }

    private class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            createTables(sqLiteDatabase);
        }

        @Override
        @SuppressLint("Override")
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            upgradeTables(sqLiteDatabase, oldVersion, newVersion);
        }
    }
}
