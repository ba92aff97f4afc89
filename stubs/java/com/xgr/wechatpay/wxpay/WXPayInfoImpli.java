// Stands in for EasyPay-wechatpay's WXPayInfoImpli (com.xgr.easypay:wechatpay 2.0.x,
// kingofglory/EasyPay), which the registry does not serve: the fields of a WeChat pay request as
// the server signed them (the setters the app calls).
package com.xgr.wechatpay.wxpay;

import com.xgr.easypay.pay.IPayInfo;

/**
 * Keeps the values without getters, as no WeChat request is built; the library's class has getters
 * too.
 */
public class WXPayInfoImpli implements IPayInfo {

    private String timestamp;
    private String sign;
    private String prepayId;
    private String partnerid;
    private String appid;
    private String nonceStr;
    private String packageValue;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }
}
