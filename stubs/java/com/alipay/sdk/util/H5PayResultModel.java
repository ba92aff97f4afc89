// Stands in for the Alipay SDK's H5PayResultModel (com.alipay.sdk:alipaysdk-android 15.8.x, vendor
// SDK, not served): the end of an H5 payment PayTask took over: the result code ("9000" paid,
// "8000" being processed, "4000" failed, "6001" cancelled by the user, "6002" network error) and
// the merchant page to go back to (empty when there is none).
package com.alipay.sdk.util;

public class H5PayResultModel {

    private String resultCode;
    private String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
