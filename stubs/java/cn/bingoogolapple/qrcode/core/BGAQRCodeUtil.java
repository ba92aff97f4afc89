// Stands in for BGAQRCode-Android 1.3.7 (cn.bingoogolapple.qrcode.core.BGAQRCodeUtil), which the
// registry does not serve: dp to pixels.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.TypedValue;

public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
