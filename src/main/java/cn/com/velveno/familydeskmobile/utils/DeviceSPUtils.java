/*
 * Persists device-binding data as key-value entries and caches each value in memory in one shared
 * instance. Each save method updates its cached field and writes the value, with objects stored as
 * Gson JSON. Each getter returns the cached value when present; otherwise it reads and parses the
 * stored one and caches the result. The current device goes to SPUtils.getInstance() rather than
 * the family_device file that holds the other keys.
 */
package cn.com.velveno.familydeskmobile.utils;

import android.text.TextUtils;

import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;
import cn.com.velveno.utils.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DeviceSPUtils {

    private static final String SP_NAME = "family_device";

    private static final String KEY_LAST_USED_DEVICE = "key_last_used_device";

    private static final String KEY_WILL_BIND_DEVICE_NO = "key_will_bind_device_no";

    private static final String KEY_WILL_BIND_DEVICE_ID = "key_will_bind_device_id";

    private static final String KEY_DEVICE_CUR_REST_REMIND = "key_device_cur_rest_remind";

    private static final String KEY_DEVICE_LIST = "key_device_list";

    private static final String KEY_DEVICE_CURRENT_SELECT = "key_device_current_select";

    private final SPUtils mSPUtils;

    private String mDeviceNo;

    private String mDeviceId;

    private List<FamilyDeviceBean> mDeviceList;

    private FamilyDeviceBean mCurDevice;

    private TimeLimitedBean mCurRest;

    /**
     * Private, so the Holder instance is the only one; every cache starts empty and fills lazily
     * on first read.
     */
    private DeviceSPUtils() {
        mSPUtils = SPUtils.newInstance(SP_NAME);
        mDeviceNo = null;
        mDeviceId = null;
        mDeviceList = null;
        mCurDevice = null;
        mCurRest = null;
    }

    public static DeviceSPUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void saveBindDeviceNo(String deviceNo) {
        mDeviceNo = deviceNo;
        mSPUtils.save(KEY_WILL_BIND_DEVICE_NO, deviceNo);
    }

    public String getBindDeviceNo() {
        // An empty stored value is not cached, so this returns null until a device number has been
        // saved; getBindDeviceId behaves the same way.
        if (mDeviceNo == null) {
            String deviceNo = mSPUtils.get(KEY_WILL_BIND_DEVICE_NO, "");
            if (!TextUtils.isEmpty(deviceNo)) {
                mDeviceNo = deviceNo;
            }
        }
        return mDeviceNo;
    }

    public void saveBindDeviceId(String deviceId) {
        mDeviceId = deviceId;
        mSPUtils.save(KEY_WILL_BIND_DEVICE_ID, deviceId);
    }

    public String getBindDeviceId() {
        if (mDeviceId == null) {
            String deviceId = mSPUtils.get(KEY_WILL_BIND_DEVICE_ID, "");
            if (!TextUtils.isEmpty(deviceId)) {
                mDeviceId = deviceId;
            }
        }
        return mDeviceId;
    }


    public void saveCurRestRemind(TimeLimitedBean bean) {
        mCurRest = bean;
        String json = new Gson().toJson(bean);
        mSPUtils.save(KEY_DEVICE_CUR_REST_REMIND, json);
    }

    public TimeLimitedBean getCurRestRemind() {
        if (mCurRest == null) {
            String json = mSPUtils.get(KEY_DEVICE_CUR_REST_REMIND, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Stored JSON that fails to parse is ignored and leaves the result null.
                    mCurRest = new Gson().fromJson(json, TimeLimitedBean.class);
                } catch (Exception ignore) {
                }
            }
        }
        return mCurRest;
    }

    public void saveDeviceList(List<FamilyDeviceBean> deviceList) {
        mDeviceList = deviceList;
        String json = new Gson().toJson(deviceList);
        mSPUtils.save(KEY_DEVICE_LIST, json);
    }

    /**
     * Performs exactly the same steps as saveDeviceList.
     */
    public void updateDeviceList(List<FamilyDeviceBean> deviceList) {
        mDeviceList = deviceList;
        String json = new Gson().toJson(deviceList);
        mSPUtils.save(KEY_DEVICE_LIST, json);
    }

    public List<FamilyDeviceBean> getDeviceList() {
        // An empty cached list also triggers a re-read, so after an empty list is saved each call
        // parses the stored JSON again.
        if (mDeviceList == null || mDeviceList.isEmpty()) {
            String json = mSPUtils.get(KEY_DEVICE_LIST, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    mDeviceList = new Gson().fromJson(json, new TypeToken<List<FamilyDeviceBean>>() {
                    }.getType());
                } catch (Exception ignore) {
                }
            }
        }
        return mDeviceList;
    }

    public void saveCurrentDevice(FamilyDeviceBean deviceBean) {
        mCurDevice = deviceBean;
        String json = new Gson().toJson(deviceBean);
        // Writes to the default SPUtils instance, which is the store getCurrentDevice reads back
        // from.
        SPUtils.getInstance().save(KEY_DEVICE_CURRENT_SELECT, json);
    }

    public FamilyDeviceBean getCurrentDevice() {
        // Returns null when nothing is stored or parsing fails; CommonUtils.getCurDeviceId and
        // getCurDeviceNo dereference this result directly.
        if (mCurDevice == null) {
            String json = SPUtils.getInstance().get(KEY_DEVICE_CURRENT_SELECT, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    mCurDevice = new Gson().fromJson(json, FamilyDeviceBean.class);
                } catch (Exception ignore) {
                }
            }
        }
        return mCurDevice;
    }

    /**
     * Defers creation to the first getInstance call; class initialization guarantees the instance
     * is built once, even with concurrent callers.
     */
    private static class Holder {
        private static final DeviceSPUtils INSTANCE = new DeviceSPUtils();
    }
}
