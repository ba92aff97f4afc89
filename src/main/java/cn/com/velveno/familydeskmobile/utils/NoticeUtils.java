/*
 * Reads and writes counters and version markers in the "notice" preference file through SPUtils: a
 * message count, three order counts, the last acknowledged notice version and the privacy policy
 * version. Every read supplies a default. The two should methods compare a candidate version with
 * the stored one.
 */
package cn.com.velveno.familydeskmobile.utils;

import cn.com.velveno.utils.SPUtils;

/**
 * 功能描述：公告 保存
 */
public class NoticeUtils {
    /** 文件名称 */
    private static final String SP_NAME = "notice";
    /** 消息条数 */
    private static final String KEY_MSG_COUNT = "KEY_MSG_COUNT";
    /** 时段订单条数 */
    private static final String KEY_CLASS_ORDER_COUNT = "KEY_CLASS_ORDER_UNPAID_COUNT";
    /** 服务订单条数 */
    private static final String KEY_SERVER_ORDER_COUNT = "KEY_SERVER_ORDER_UNPAID_COUNT";
    /** 商城 */
    private static final String KEY_MALL_ORDER_COUNT = "KEY_MALL_ORDER_UNPAID_COUNT";
    /** 最后显示的版本号 */
    private static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";
    /* 隐私政策版本号 */
    private static final String KEY_PRIVACY_VERSION_CODE = "KEY_PRIVACY_VERSION_CODE";
    /** spUtils工具类 */
    private final SPUtils mSPUtils = SPUtils.newInstance(SP_NAME);

    /**
     * Each call returns a new object over the same file name.
     */
    public static NoticeUtils newInstance() {
        return new NoticeUtils();
    }

    private NoticeUtils() {
    }

    /**
     * 保存消息数量
     *
     * @param msgCount 消息数量
     */
    public void saveMsgCount(int msgCount) {
        mSPUtils.save(KEY_MSG_COUNT, msgCount);
    }

    /***
     * 获取消息条数
     *
     * @return 消息数量
     */
    public int getMsgCount() {
        return mSPUtils.get(KEY_MSG_COUNT, 0);
    }

    /**
     * 保存时段订单数量
     *
     * @param orderCount 订单数量
     */
    public void saveClassOrderCount(int orderCount) {
        // The stored key string differs from the constant's name. Changing that string would
        // orphan counts that are already saved.
        mSPUtils.save(KEY_CLASS_ORDER_COUNT, orderCount);
    }

    /**
     * 获取时段订单数量
     *
     * @return 订单数量
     */
    public int getClassOrderCount() {
        return mSPUtils.get(KEY_CLASS_ORDER_COUNT, 0);
    }

    /**
     * 保存服务订单数量
     *
     * @param orderCount 订单数量
     */
    public void saveServerOrderCount(int orderCount) {
        mSPUtils.save(KEY_SERVER_ORDER_COUNT, orderCount);
    }

    /**
     * 获取服务订单数量
     *
     * @return 订单数量
     */
    public int getServerOrderCount() {
        return mSPUtils.get(KEY_SERVER_ORDER_COUNT, 0);
    }

    /**
     * 保存商城订单数量
     *
     * @param orderCount 订单数量
     */
    public void saveMallOrderCount(int orderCount) {
        mSPUtils.save(KEY_MALL_ORDER_COUNT, orderCount);
    }

    /**
     * 获取商城订单数量
     *
     * @return 订单数量
     */
    public int getMallOrderCount() {
        return mSPUtils.get(KEY_MALL_ORDER_COUNT, 0);
    }

    /**
     * 同步后不在显示当前版本
     */
    public void agree(int versionCode) {
        mSPUtils.save(KEY_VERSION_CODE, versionCode);
    }

    /**
     * 保存隐私版本
     */
    public void savePrivacyVersion(int versionCode) {
        mSPUtils.save(KEY_PRIVACY_VERSION_CODE, versionCode);
    }

    /**
     * 判断是否需要显示该版本提示
     *
     * @param versionCode 版本code
     * @return 是否显示
     */
    public boolean shouldNotice(int versionCode) {
        // The comparison is strictly greater. With nothing stored, the default 0 makes any
        // positive version due for a notice. After agree(5), shouldNotice(5) is false and
        // shouldNotice(6) is true.
        return versionCode > mSPUtils.get(KEY_VERSION_CODE, 0);
    }

    /**
     * 判断是否需要显示该隐私政策版本提示
     *
     * @param versionCode 版本code
     * @return 是否显示
     */
    public boolean shouldNoticePrivacy(int versionCode) {
        // The default here is 1, not 0, so privacy version 1 counts as already seen:
        // shouldNoticePrivacy(1) is false and shouldNoticePrivacy(2) is true until
        // savePrivacyVersion(2) is called.
        return versionCode > mSPUtils.get(KEY_PRIVACY_VERSION_CODE, 1);
    }

}
