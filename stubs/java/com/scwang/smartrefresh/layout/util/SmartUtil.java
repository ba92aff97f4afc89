package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Stands in for SmartRefreshLayout 1.x's SmartUtil (not served by the registry): dp2px only.
 */
public class SmartUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
