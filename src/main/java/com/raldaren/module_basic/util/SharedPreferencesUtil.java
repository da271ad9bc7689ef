/*
 * Process-wide wrapper around one private SharedPreferences file named by mTAG, for storing and
 * reading primitive and string values by key.
 */
package com.raldaren.module_basic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPreferences存储工具类
 */
public class SharedPreferencesUtil {

    private static final String mTAG = "yhxl";

    /**
     * Singleton: the context passed on the first getInstance call opens the file, and later
     * contexts are ignored.
     */
    private static SharedPreferencesUtil mSharedPreferencesUtil;
    private static SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        if (mSharedPreferencesUtil == null) {
            mSharedPreferencesUtil = new SharedPreferencesUtil(context);
        }
        return mSharedPreferencesUtil;
    }

    /**
     * 设置Sp
     */
    public void putSP(String key, Object values) {
        SharedPreferences.Editor editor = mPreferences.edit();

        // The write is chosen by simple class name. A type outside these five, such as Double,
        // writes nothing, and a null value throws at getClass.
        String type = values.getClass().getSimpleName();

        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) values);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) values);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) values);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) values);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) values);
        }
        // apply queues an asynchronous write; commit then writes synchronously on the calling
        // thread, and its result is discarded.
        editor.apply();
        editor.commit();
    }

    /**
     * 获取Sp
     */
    public String getString(String key, String defval) {
        // Getters return defval for an absent key; a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        return mPreferences.getString(key, defval);
    }

    public int getInt(String key, int defval) {
        return mPreferences.getInt(key, defval);
    }

    public boolean getBoolean(String key, boolean defval) {
        return mPreferences.getBoolean(key, defval);
    }

    public long getLong(String key, long defval) {
        return mPreferences.getLong(key, defval);
    }

    public float getFlot(String key, float defval) {
        return mPreferences.getFloat(key, defval);
    }


    /**
     * remove对应的key
     */
    public void removeSP(String key) {
        // Removing an absent key leaves the file unchanged.
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove(key);
        editor.apply();
        editor.commit();
    }
}
