package com.tencent.android.tpush;

/**
 * Stand-in for the XG/TPNS push SDK (vendor SDK, not served).
 */
public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction notifaction);
}
