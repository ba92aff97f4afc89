/*
 * Stores and reads strings, booleans and ints in a SharedPreferences file. The default file has
 * one shared object, and newInstance makes a new object on each call. Every read and write fetches
 * the file again through sp(), so the object keeps nothing but the file name.
 */
package cn.com.velveno.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类。getInstance() 用默认文件，newInstance(name) 用指定文件。
 */
public final class SPUtils {
    private static final SPUtils DEFAULT = new SPUtils(null);

    /** null 表示默认文件 */
    private final String mFileName;

    private SPUtils(String fileName) {
        mFileName = fileName;
    }

    public static SPUtils getInstance() {
        return DEFAULT;
    }

    public static SPUtils newInstance(String fileName) {
        return new SPUtils(fileName);
    }

    /**
     * 每次从当前 Application 取（系统会缓存），工具类单例因此不会拿着旧的 Context
     */
    private SharedPreferences sp() {
        Context context = Utils.getAppContext();
        // The default name is the package name plus "_preferences", the same file the platform's
        // default preferences use.
        String name = mFileName == null ? context.getPackageName() + "_preferences" : mFileName;
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after a save already sees the value.
        sp().edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public String get(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void clear() {
        sp().edit().clear().apply();
    }
}
