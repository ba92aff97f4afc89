/*
 * Gives implementing classes default helpers that post, delay and cancel Runnables on one Handler
 * bound to the main Looper, so every implementer shares the same queue.
 */
package cn.com.velveno.core.action;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 意图
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean post(Runnable r) {
        return HANDLER.post(r);
    }

    default boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postDelayed(r, delayMillis);
    }

    default void removeCallbacks(Runnable r) {
        HANDLER.removeCallbacks(r);
    }
}
