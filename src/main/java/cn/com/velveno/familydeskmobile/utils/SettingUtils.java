/*
 * Singleton holding the selected time-setting index, cached in a field and persisted in the
 * "setting" preference file.
 */
package cn.com.velveno.familydeskmobile.utils;

import cn.com.velveno.utils.SPUtils;

/**
 * 功能描述：设置保存
 */
public class SettingUtils {
    /** 文件名称 */
    private static final String SP_NAME = "setting";
    /** 设置 */
    private static final String KEY_TIME_SET = "KEY_TIME_SET";
    /** spUtils工具类 */
    private final SPUtils mSPUtils = SPUtils.newInstance(SP_NAME);
    /** 缓存时间设置 */
    private int mTimeSetIndex = 1;

    /**
     * 私有构造方法，防止外部实例化
     */
    private SettingUtils() {
        // Read once when the singleton is built, with 1 used when nothing was saved.
        mTimeSetIndex = mSPUtils.get(KEY_TIME_SET, 1);
    }

    /**
     * 静态内部类，懒加载
     */
    private static class Holder {
        static final SettingUtils INSTANCE = new SettingUtils();
    }

    /**
     * 获取单例 SettingUtils
     */
    public static SettingUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 保存时间设置选择
     *
     * @param timeSet 时间设置索引
     */
    public void setTimeIndex(int timeSet) {
        // Field and file are updated together, so getTimeSetIndex, which reads only the field,
        // matches what is stored.
        mTimeSetIndex = timeSet;
        mSPUtils.save(KEY_TIME_SET, timeSet);
    }

    /**
     * 获取时间设置选择
     */
    public int getTimeSetIndex() {
        return mTimeSetIndex;
    }

}
