package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the XG/TPNS push SDK (vendor SDK, not served): there is no push service here, so
 * registering fails with a message and no notification ever arrives.
 */
public class XGPushManager {
    static XGPushNotifactionCallback notifactionCallback;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        // Fails at once, inside the call; the SDK answers later, from its service.
        callback.onFail(null, -1, "push service not available");
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /** Page-open statistics of a notification's landing page: there is no push service to tell. */
    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityStoped(Activity activity) {
    }
}
