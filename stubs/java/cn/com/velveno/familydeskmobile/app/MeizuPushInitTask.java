package cn.com.velveno.familydeskmobile.app;

import cn.com.velveno.utils.LogUtils;

/**
 * Stand-in: initialises the Meizu push channel, whose vendor SDK is not served here, so it only logs that it ran.
 */
public class MeizuPushInitTask implements Runnable {
    @Override
    public void run() {
        LogUtils.i("初始化", "MeizuPushInitTask: vendor SDK not available");
    }
}
