package cn.com.velveno.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类。getInstance() 用默认文件，newInstance(name) 用指定文件。
 */
public final class SPUtils {
    private static SPUtils sDefault;

    private final Context mContext;
    private final SharedPreferences mSp;

    private SPUtils(Context context, String fileName) {
        mContext = context;
        mSp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        Context context = Utils.getAppContext();
        // Application 换了（如每个 Robolectric 测试一个）就重建
        if (sDefault == null || sDefault.mContext != context) {
            sDefault = new SPUtils(context, context.getPackageName() + "_preferences");
        }
        return sDefault;
    }

    public static SPUtils newInstance(String fileName) {
        return new SPUtils(Utils.getAppContext(), fileName);
    }

    public void save(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public String get(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void clear() {
        mSp.edit().clear().apply();
    }
}
