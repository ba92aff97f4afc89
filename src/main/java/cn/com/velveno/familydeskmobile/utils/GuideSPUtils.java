/*
 * Singleton over the "guide" preference file that holds one-time prompt flags and one saved link
 * string. Each flag is a boolean read with a default for a key never written and set by a matching
 * setter.
 */
package cn.com.velveno.familydeskmobile.utils;

import cn.com.velveno.utils.SPUtils;

/**
 * 引导utils
 */
public class GuideSPUtils {
    /** 文件名称 */
    private static final String SP_NAME = "guide";
    /** 第三方是否初始化 */
    private static final String KEY_THIRD_INIT = "KEY_THIRD_INIT";
    /** 隐私政策弹窗是否显示 */
    private static final String KEY_PRIVACY_POLICY = "KEY_PRIVACY_POLICY";
    /** 隐私政策确认弹窗是否显示 */
    private static final String KEY_PRIVACY = "KEY_PRIVACY";
    /** ai功能引导提示 */
    private static final String KEY_AI_TIPS = "KEY_AI_TIPS";
    /** 新加任务弹窗提示 */
    private static final String KEY_TASK_TIPS_FLAG= "KEY_TASK_TIPS_FLAG";
    /** 开机引导界面 */
    private static final String KEY_LAUNCH_GUIDE = "KEY_LAUNCH_GUIDE";
    /** 任务跳转换链接 */
    private static final String KEY_NOTICE_LINK = "KEY_NOTICE_LINK";
    /** spUtils工具类 */
    private final SPUtils mSPUtils = SPUtils.newInstance(SP_NAME);

    private GuideSPUtils() {
    }

    private static class Holder {
        /**
         * The holder class is initialized only on the first getInstance call, so the instance and
         * its SPUtils are created lazily and exactly once.
         */
        private static final GuideSPUtils INSTANCE = new GuideSPUtils();
    }

    public static GuideSPUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 是否第一次启动
     */
    public boolean isFirstLaunch() {
        // 判断程序是否第一次运行
        return mSPUtils.get(KEY_THIRD_INIT,  true);
    }

    /**
     * 设置已经不是第一次运行
     */
    public void setFirstLaunch() {
        // Stores false under KEY_THIRD_INIT. isFirstLaunch reads that key with a default of true,
        // so it reports a first launch until this has been called once.
        mSPUtils.save(KEY_THIRD_INIT,  false);
    }

    /**
     * 隐私政策弹窗是否已经显示
     */
    public boolean isPrivacyPolicyShown() {
        return mSPUtils.get(KEY_PRIVACY_POLICY,  false);
    }

    /**
     * 设置隐私政策弹窗是否已经显示
     */
    public void setPrivacyPolicyShown(boolean fristShow) {
        // Unlike most setters here, this one writes the given value, so passing false resets the
        // flag.
        mSPUtils.save(KEY_PRIVACY_POLICY, fristShow);
    }

    /**
     * 隐私政策是否确认弹窗显示
     */
    public boolean isPrivacyHasShown() {
        return mSPUtils.get(KEY_PRIVACY, false);
    }

    /**
     * 设置显示隐私政策确认显示
     */
    public void setPrivacyShown() {
        // Only ever writes true, and no method here clears it.
        mSPUtils.save(KEY_PRIVACY, true);
    }

    /**
     * 是否已经显示了ai引导提示
     */
    public boolean isAiTipsShown() {
        return mSPUtils.get(KEY_AI_TIPS,  false);
    }

    /**
     * 设置已经显示了ai引导提示
     */
    public void setAiTipsShown() {
        mSPUtils.save(KEY_AI_TIPS,  true);
    }

    /**
     * 是否已经显示了新加任务引导提示
     */
    public boolean isTaskTips() {
        return mSPUtils.get(KEY_TASK_TIPS_FLAG,  false);
    }

    /**
     * 设置已经显示了新加任务引导提示
     */
    public void setTaskTips(boolean newAdd) {
        // Writes the given flag. isTaskTips returns false until something has been stored.
        mSPUtils.save(KEY_TASK_TIPS_FLAG,  newAdd);
    }

    /**
     * 保存任务目的地
     */
    public void saveNoticeLink(String noticeLink) {
        mSPUtils.save(KEY_NOTICE_LINK, noticeLink);
    }

    /**
     * 获取任务目的地
     */
    public String getNoticeLink() {
        // Falls back to an empty string when no link has been saved.
        return mSPUtils.get(KEY_NOTICE_LINK, "");
    }
}
