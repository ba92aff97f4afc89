/*
 * Keeps the Application passed to init in a static field so the other utilities can reach a
 * Context. getAppContext throws IllegalStateException until init has run.
 */
package cn.com.velveno.utils;

import android.app.Application;
import android.content.Context;

/**
 * 持有 Application，供各工具类取 Context。Application.onCreate 里先调用 init。
 */
public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Context getAppContext() {
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sApp;
    }
}
