/*
 * Keeps a single static toast so a new message cancels the one still on screen instead of queueing
 * behind it.
 */
package cn.com.velveno.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import cn.com.velveno.utils.Utils;

/**
 * Toast 工具类。可在任意线程调用；空消息不显示；新的 Toast 取消上一个。
 */
public final class ToastMaker {
    private static Toast sToast;

    private ToastMaker() {
    }

    public static void showShort(String msg) {
        show(msg, false);
    }

    /**
     * 屏幕居中显示
     */
    public static void showCenterMsg(String msg) {
        show(msg, true);
    }

    private static void show(String msg, boolean center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Toasts are created on the main thread; other threads repost the same call there, where
        // it passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg, center));
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // Built from the application context, so showing a toast needs no activity.
        sToast = Toast.makeText(Utils.getAppContext(), msg, Toast.LENGTH_SHORT);
        if (center) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }
}
