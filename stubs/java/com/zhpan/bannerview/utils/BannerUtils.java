// Stands in for BannerViewPager 3.1.x (com.zhpan.bannerview.utils.BannerUtils), which the registry
// does not serve: dp to pixels on the system's display metrics.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
