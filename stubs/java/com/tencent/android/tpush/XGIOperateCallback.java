package com.tencent.android.tpush;

/**
 * Stand-in for the XG/TPNS push SDK (vendor SDK, not served).
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
