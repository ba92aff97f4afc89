/*
 * Singleton that keeps the parent type list both in memory and as Gson JSON in the "parent_type"
 * preference file. Saving makes the caller's own list object the cache and writes its JSON.
 * Reading returns the cache and reparses the file only when the cache is null or empty.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.text.TextUtils;

import cn.com.velveno.familydeskmobile.module.control.model.ParentTypeBean;
import cn.com.velveno.utils.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 功能描述：家长关系
 */
public class ParentTypesUtils {
    /** 文件名 */
    private static final String SP_NAME = "parent_type";
    /** 类型列表 */
    private static final String KEY_TYPE_LIST = "key_type_list";
    /** 列表缓存 */
    private List<ParentTypeBean> mTypeList = null;
    /** spUtils工具类 */
    private final SPUtils mSPUtils = SPUtils.newInstance(SP_NAME);

    /**
     * 单例
     */
    private static class Holder {
        static final ParentTypesUtils INSTANCE = new ParentTypesUtils();
    }

    public static ParentTypesUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 私有构造方法，防止外部实例化
     */
    private ParentTypesUtils() {
    }

    /**
     * 保存类型列表
     *
     * @param typeList 类型列表
     */
    public void saveTypeList(List<ParentTypeBean> typeList) {
        // 缓存处理
        mTypeList = typeList;
        // 保存
        String jsonStr = new Gson().toJson(typeList);
        mSPUtils.save(KEY_TYPE_LIST, jsonStr);
    }

    /**
     * 更新类型列表
     *
     * @param typeList 类型列表
     */
    public void updateTypeList(List<ParentTypeBean> typeList) {
        // 缓存处理
        mTypeList = typeList;
        // 保存
        String jsonStr = new Gson().toJson(typeList);
        // Does exactly what saveTypeList does.
        mSPUtils.save(KEY_TYPE_LIST, jsonStr);
    }

    /**
     * 获取类型列表
     */
    public List<ParentTypeBean> getTypeList() {
        // An empty cached list counts as missing, so an empty saved list is reread and reparsed on
        // every call.
        if (mTypeList == null || mTypeList.isEmpty()) {
            String jsonStr = mSPUtils.get(KEY_TYPE_LIST, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    // A parse failure is swallowed and leaves the cache as it was, so the result
                    // can still be null or empty.
                    mTypeList = new Gson().fromJson(jsonStr, new TypeToken<List<ParentTypeBean>>() {
                    }.getType());
                } catch (Exception ignore) {
                }
            }
        }
        // Returns null when nothing was ever saved. Otherwise it returns the cached list object
        // itself, so changes made to it alter the cache.
        return mTypeList;
    }
}
