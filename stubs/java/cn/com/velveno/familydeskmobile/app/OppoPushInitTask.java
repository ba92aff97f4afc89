package cn.com.velveno.familydeskmobile.app;

import cn.com.velveno.utils.LogUtils;

/**
 * Stand-in: initialises the OPPO push channel, whose vendor SDK is not served here, so it only logs that it ran.
 */
public class OppoPushInitTask implements Runnable {
    @Override
    public void run() {
        LogUtils.i("初始化", "OppoPushInitTask: vendor SDK not available");
    }
}
