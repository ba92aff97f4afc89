/*
 * Tells whether a package is installed by asking PackageManager for its info. A lookup failure
 * counts as not installed.
 */
package cn.com.velveno.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * Android 11 起需在 manifest 的 queries 里声明要查的包名，否则总是 false
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for the basic package info only; an unknown package throws
            // NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
