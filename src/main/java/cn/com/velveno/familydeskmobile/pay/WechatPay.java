/*
 * Turns an OrderPayBean into a WeChat SDK PayReq and sends it. The constructor stores the activity
 * and the bean, puts the given event handler into the static DeskMobileApp.eventHandler, and
 * creates the IWXAPI. pay() then builds and sends the request on a new thread. Because the handler
 * lives in a static field, each new WechatPay replaces the handler of any earlier one.
 */
package cn.com.velveno.familydeskmobile.pay;

import android.app.Activity;

import cn.com.velveno.familydeskmobile.app.DeskMobileApp;
import cn.com.velveno.familydeskmobile.module.order.model.OrderPayBean;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <ul>功能描述:微信支付</ul>
 */
public class WechatPay {
    IWXAPI api = null;

    PayReq req;
    private Activity activty;
    private OrderPayBean data;

    public WechatPay(Activity  activty,OrderPayBean data,IWXAPIEventHandler eventHandler){
        this.activty=activty;
        this.data=data;
        // This is shared app-wide state, not an instance field, so the last constructed instance
        // decides which handler is stored.
        DeskMobileApp.eventHandler = eventHandler;
        api = WXAPIFactory.createWXAPI(activty, null);
    }

    public void pay(){
        // Any exception while building or sending is only printed, so the caller gets no signal. A
        // null bean, for example, fails at the first getter and ends up here.
        Runnable runnable = () -> {
            try {
                genPayReq();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }



    /**
     * ************************************************下单后调起微信ＳＤＫ**************************************************
     */

    /**
     * 生成支付请求并调起微信
     */

    private void genPayReq() {
        OrderPayBean data = this.data;
        // Registers with the SDK before each send. The request's appId still comes from the bean,
        // not from this string.
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();///商户号
        req.prepayId = data.getPrepayid();//预支付交易会话ID
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        // Concatenating with an empty string turns the numeric timestamp into text, for example
        // 12345 becomes "12345".
        req.timeStamp = "" + data.getTimestamp();
        req.sign = data.getSign();
        //会根据APPID(就是创建应用后分配的)找到对应的应用
        api.sendReq(req);
    }

}
