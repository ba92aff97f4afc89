/*
 * Keeps one process-wide list of TimeLimitedBean objects in memory and as Gson JSON in the SPUtils
 * store opened with SP_NAME, so a saved list can still be read after the memory copy is gone.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.text.TextUtils;

import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.utils.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TimeLimitUtils {

    private static final String SP_NAME = "time_limit";
    private static final String KEY_TIME_LIMIT_LIST = "key_time_limit_list";

    /**
     * Memory copy of the list; null until a save or a successful load.
     */
    private List<TimeLimitedBean> mLimitList = null;
    private final SPUtils mSPUtils = SPUtils.newInstance(SP_NAME);

    private TimeLimitUtils() {
    }

    public static TimeLimitUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void saveTimeLimitList(List<TimeLimitedBean> list) {
        mLimitList = list;
        String s = new Gson().toJson(list);
        mSPUtils.save(KEY_TIME_LIMIT_LIST, s);
    }

    public List<TimeLimitedBean> getTimeLimitList() {
        // A null or empty memory copy counts as not loaded, so the stored JSON is parsed again; if
        // parsing throws, the old null or empty value is returned.
        if (null == mLimitList || mLimitList.isEmpty()) {
            String usableTimeString = mSPUtils.get(KEY_TIME_LIMIT_LIST, "");
            if (!TextUtils.isEmpty(usableTimeString)) {
                try {
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // TimeLimitedBean items rather than generic maps.
                    Type type = new TypeToken<List<TimeLimitedBean>>() {
                    }.getType();
                    mLimitList = new Gson().fromJson(usableTimeString, type);
                } catch (Exception ignored) {
                }
            }
        }

        return mLimitList;
    }


    private static class Holder {
        private final static TimeLimitUtils INSTANCE = new TimeLimitUtils();
    }

}
