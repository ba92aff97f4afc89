package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the XG/TPNS push SDK (vendor SDK, not served): there is no push service here, so
 * registering fails with a message and no notification ever arrives.
 */
public class XGPushManager {
    static XGPushNotifactionCallback notifactionCallback;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail(null, -1, "push service not available");
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }
}
