// Stands in for MagicIndicator 1.7.0 (net.lucode.hackware.magicindicator.buildins.UIUtil), which
// the registry does not serve: dp to pixels.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
