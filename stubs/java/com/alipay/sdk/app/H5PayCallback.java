// Stands in for the Alipay SDK's H5PayCallback (com.alipay.sdk:alipaysdk-android 15.8.x, vendor
// SDK, not served): told how an H5 payment ended, on PayTask's own thread, not the main one.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {

    void onPayResult(H5PayResultModel result);
}
