package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the XG/TPNS push SDK (vendor SDK, not served): keeps the settings it is given.
 */
public class XGPushConfig {
    static boolean debug;
    static boolean otherPush;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }
}
