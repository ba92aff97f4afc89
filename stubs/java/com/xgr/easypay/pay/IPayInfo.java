// Stands in for EasyPay's IPayInfo (com.xgr.easypay:EasyPay 2.0.x, kingofglory/EasyPay), which the
// registry does not serve: marks the order details handed to a payment channel.
package com.xgr.easypay.pay;

public interface IPayInfo {
}
