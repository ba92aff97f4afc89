/*
 * Resolves string, drawable, color and dimension resources. Every getter except getColor reads
 * through the application Context from Utils, so Utils.init must have run first.
 */
package cn.com.velveno.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * 资源获取工具类
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(@StringRes int id) {
        return Utils.getAppContext().getString(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(Utils.getAppContext(), id);
    }

    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public static float getDimens(@DimenRes int id) {
        // getDimension returns pixels already scaled for the screen, as a float the caller may
        // round.
        return Utils.getAppContext().getResources().getDimension(id);
    }
}
