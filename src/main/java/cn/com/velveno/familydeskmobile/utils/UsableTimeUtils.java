/*
 * Stores the UsableTimeBean list once per process: saveUsableList writes it to memory and, as Gson
 * JSON, to the SPUtils store opened with SP_NAME, and getUsableTimeList reads it back from there.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.text.TextUtils;

import cn.com.velveno.familydeskmobile.module.aimanager.model.UsableTimeBean;
import cn.com.velveno.utils.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class UsableTimeUtils {

    private static final String SP_NAME = "usable_time";
    private static final String KEY_USABLE_TIME_LIST = "key_usable_time_list";

    /**
     * Cached list; stays null until saved or parsed from the store.
     */
    private List<UsableTimeBean> mTimeList = null;
    private final SPUtils mSPUtils = SPUtils.newInstance(SP_NAME);

    private UsableTimeUtils() {
    }

    public static UsableTimeUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void saveUsableList(List<UsableTimeBean> list) {
        mTimeList = list;
        String s = new Gson().toJson(list);
        mSPUtils.save(KEY_USABLE_TIME_LIST, s);
    }

    public List<UsableTimeBean> getUsableTimeList() {
        // The store is read again while the cache is null or empty; when nothing is stored the
        // key's default "" skips parsing and the current cache value is returned.
        if (null == mTimeList || mTimeList.isEmpty()) {
            String usableTimeString = mSPUtils.get(KEY_USABLE_TIME_LIST, "");
            if (!TextUtils.isEmpty(usableTimeString)) {
                try {
                    Type type = new TypeToken<List<UsableTimeBean>>() {
                    }.getType();
                    // A parse failure is swallowed, leaving mTimeList as it was.
                    mTimeList = new Gson().fromJson(usableTimeString, type);
                } catch (Exception ignored) {
                }
            }
        }

        return mTimeList;
    }


    private static class Holder {
        private final static UsableTimeUtils INSTANCE = new UsableTimeUtils();
    }

}
