/*
 * Supplies fixed app settings plus two overridable ones read from Java system properties on every
 * call, so a changed property takes effect on the next call.
 */
package cn.com.velveno.familydeskmobile.common;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import cn.com.velveno.utils.Utils;

/**
 * 应用配置：接口域名、调试开关、应用编码与版本
 */
public final class AppConfig {
    /** 接口域名的设置项（Java 系统属性），值须以 / 结尾 */
    public static final String KEY_API_HOST = "deskmobile.api.host";
    /** 调试开关的设置项（Java 系统属性） */
    public static final String KEY_DEBUG = "deskmobile.debug";
    private static final String DEFAULT_API_HOST = "https://api.deskmobile.example/";
    /** 课程详情页面域名（点智点课程商城），不带结尾的 / */
    private static final String CLASS_DETAIL_HOST = "https://course-api.example";
    /** 本应用在后台的应用编码 */
    private static final String APP_CODE = "A02";

    private AppConfig() {
    }

    public static String getApiHost() {
        String host = System.getProperty(KEY_API_HOST, DEFAULT_API_HOST);
        // Guarantees the trailing slash: a value ending in api becomes api/, one already ending in
        // / is returned as is.
        return host.endsWith("/") ? host : host + "/";
    }

    public static String getClassDetailHost() {
        return CLASS_DETAIL_HOST;
    }

    public static boolean isDebug() {
        // Boolean.getBoolean is true only when the property exists and equals true ignoring case;
        // unset means false.
        return Boolean.getBoolean(KEY_DEBUG);
    }

    public static String getAppCode() {
        return APP_CODE;
    }

    /**
     * manifest 里的 versionCode
     */
    public static int getVersionCode() {
        Context context = Utils.getAppContext();
        try {
            // The long version code is narrowed to int, keeping its low 32 bits; a missing package
            // yields 0.
            return (int) PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
