package cn.com.velveno.familydeskmobile.app;

import cn.com.velveno.utils.LogUtils;

/**
 * Stand-in: initialises Tencent Bugly crash reporting, whose vendor SDK is not served here, so it only logs that it ran.
 */
public class BuglyInitTask implements Runnable {
    @Override
    public void run() {
        LogUtils.i("初始化", "BuglyInitTask: vendor SDK not available");
    }
}
