/*
 * Keeps the phone number last used to log in, in the save_info preferences file, through one
 * shared instance created by Holder.
 */
package cn.com.velveno.familydeskmobile.utils;

import cn.com.velveno.utils.SPUtils;

public class DataUtils {
    private static final String SP_NAME = "save_info";

    private static final String KEY_LAST_LOGIN_PHONE = "KEY_LAST_LOGIN_PHONE";

    private final SPUtils mSPUtils;

    private String loginPhone;

    public DataUtils() {
        mSPUtils = SPUtils.newInstance(SP_NAME);
        this.loginPhone = null;
    }

    public static DataUtils getInstance() {
        return DataUtils.Holder.INSTANCE;
    }

    public String getLastLoginPhone() {
        if (loginPhone != null) {
            return loginPhone;
        }
        // Returns an empty string when no phone has been saved.
        return mSPUtils.get(KEY_LAST_LOGIN_PHONE, "");
    }

    public void saveLastLoginPhone(String phone) {
        mSPUtils.save(KEY_LAST_LOGIN_PHONE, phone);
    }

    /**
     * Holder is loaded on the first getInstance call, which creates the instance once.
     */
    private static class Holder {
        private static final DataUtils INSTANCE = new DataUtils();
    }
}
