/*
 * Drops repeat clicks on the same view within DELAY milliseconds, using one static record of the
 * last accepted click that is shared by every caller. A click on another view is always accepted
 * and replaces that record.
 */
package cn.com.velveno.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 防重复点击：同一个 View 在间隔内的重复点击只响应第一次
 */
public final class ClickHelper {
    private static final long DELAY = 500L;
    private static long sLastClickTime = 0L;
    /**
     * Weak, so the shared static state does not keep a view from being collected.
     */
    private static WeakReference<View> sLastClickView = new WeakReference<>(null);

    private ClickHelper() {
    }

    public static void onlyFirstSameView(View view, Callback callback) {
        // Uptime does not jump when the wall clock is changed.
        long now = SystemClock.uptimeMillis();
        // Only accepted clicks update the record. With clicks on A at 1000, 1300 and 1600 ms, the
        // second is dropped and the third runs, since it comes 600 ms after 1000. A click on view
        // B at 1100 would reset the record, letting A run again at 1200.
        if (view == sLastClickView.get() && now - sLastClickTime < DELAY) {
            return;
        }
        sLastClickTime = now;
        sLastClickView = new WeakReference<>(view);
        callback.onClick(view);
    }

    public interface Callback {
        void onClick(View view);
    }
}
