/*
 * Base for data access objects that holds a context and leaves subclasses to supply the readable
 * and writable SQLite databases.
 */
package com.brivivia.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao<TableEntity> {
    private Context context;

    public BaseDao(Context context) {
        this.context = context;
    }

    protected abstract SQLiteDatabase getReadableDatabase();

    protected abstract SQLiteDatabase getWritableDatabase();

    public Context getContext() {
        return context;
    }
}
