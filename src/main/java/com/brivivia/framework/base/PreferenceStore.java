/*
 * Base for typed key-value stores kept in one named SharedPreferences file. Each getter and setter
 * looks the file up by name. Each setter writes at once with commit and returns whether the write
 * reached storage.
 */
package com.brivivia.framework.base;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceStore {
    private Context context;

    private String prefsName;

    private int mode;

    public PreferenceStore(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.mode = 0;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, mode);
    }

    protected long getLong(String key, long defValue){
        return getPrefs().getLong(key, defValue);
    }

    protected boolean getBoolean(String key, boolean defValue){
        return getPrefs().getBoolean(key, defValue);
    }

    protected int getInt(String key, int defValue){
        return getPrefs().getInt(key, defValue);
    }

    protected String getString(String key, String defValue){
        return getPrefs().getString(key, defValue);
    }

    /**
     * Each put opens its own editor and commits one key, so saving several values costs one
     * blocking disk write each.
     */
    protected boolean putLong(String key, long value){
        return getPrefs().edit().putLong(key, value).commit();
    }

    protected boolean putBoolean(String key, boolean value){
        return getPrefs().edit().putBoolean(key, value).commit();
    }

    protected boolean putInt(String key, int value){
        return getPrefs().edit().putInt(key, value).commit();
    }

    protected boolean putString(String key, String value){
        return getPrefs().edit().putString(key, value).commit();
    }
}
