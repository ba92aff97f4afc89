// Stands in for EasyPay's IPayStrategy (com.xgr.easypay:EasyPay 2.0.x, kingofglory/EasyPay), which
// the registry does not serve: a payment channel (here only WeChat's WXPay) and the kind of order
// details it takes. The app never calls a channel itself, only EasyPay.pay, so it has no members.
package com.xgr.easypay.pay;

public interface IPayStrategy<T extends IPayInfo> {
}
