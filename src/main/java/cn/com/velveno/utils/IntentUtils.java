/*
 * Opens the dialer with a number already filled in, from any kind of Context.
 */
package cn.com.velveno.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 常用跳转
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * 打开拨号界面并填好号码（不直接拨出，无需 CALL_PHONE 权限）
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity Context without FLAG_ACTIVITY_NEW_TASK makes
        // startActivity throw, so application and service contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
