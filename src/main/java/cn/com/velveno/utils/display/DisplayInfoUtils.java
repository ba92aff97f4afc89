/*
 * Converts dp to pixels with the density of the application's display, through one lazily created
 * instance.
 */
package cn.com.velveno.utils.display;

import cn.com.velveno.utils.Utils;

/**
 * 屏幕信息工具类
 */
public final class DisplayInfoUtils {

    private DisplayInfoUtils() {
    }

    public static DisplayInfoUtils getInstance() {
        return Holder.INSTANCE;
    }

    public float dp2px(float dp) {
        // Example: 16dp at density 3.0 gives 48.0px, and the result is not rounded.
        return dp * Utils.getAppContext().getResources().getDisplayMetrics().density;
    }

    private static class Holder {
        private static final DisplayInfoUtils INSTANCE = new DisplayInfoUtils();
    }
}
