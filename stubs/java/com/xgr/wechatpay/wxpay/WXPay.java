// Stands in for EasyPay-wechatpay's WXPay (com.xgr.easypay:wechatpay 2.0.x, kingofglory/EasyPay),
// which the registry does not serve: the WeChat channel handed to EasyPay.pay. It opens no WeChat;
// what a payment answers is decided by the EasyPay stand-in.
package com.xgr.wechatpay.wxpay;

import com.xgr.easypay.pay.IPayStrategy;

public final class WXPay implements IPayStrategy<WXPayInfoImpli> {

    private static final WXPay INSTANCE = new WXPay();

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }
}
