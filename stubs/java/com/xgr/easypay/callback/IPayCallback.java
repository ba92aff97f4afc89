// Stands in for EasyPay's IPayCallback (com.xgr.easypay:EasyPay 2.0.x, kingofglory/EasyPay), which
// the registry does not serve: how a payment ended, answered on the main thread.
package com.xgr.easypay.callback;

public interface IPayCallback {

    void success();

    void failed(int code, String message);

    void cancel();
}
