// Stands in for EasyPay (com.xgr.easypay:EasyPay 2.0.x, kingofglory/EasyPay), the payment wrapper
// the registry does not serve. Payment is billing, which is not rebuilt here: pay(...) never pays.
// It answers the callback later on the main thread (posted, never from inside pay): cancel(), as
// when the user backs out of WeChat's pay screen. Only a test's own answerNextPayment(...) makes the next payment answer success()
// or failed(-1, "支付失败"), once.
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.callback.IPayCallback;
import com.xgr.easypay.pay.IPayInfo;
import com.xgr.easypay.pay.IPayStrategy;

public final class EasyPay {

    private static final int ANSWER_CANCEL = 0;
    private static final int ANSWER_SUCCESS = 1;
    private static final int ANSWER_FAILED = 2;

    private static int sNextAnswer = ANSWER_CANCEL;

    private EasyPay() {
    }

    public static <T extends IPayInfo> void pay(IPayStrategy<T> strategy, Activity activity, T payInfo,
                                                final IPayCallback callback) {
        final int answer;
        synchronized (EasyPay.class) {
            // The queued answer is used up even when callback is null, so it never carries past
            // this call.
            answer = sNextAnswer;
            sNextAnswer = ANSWER_CANCEL;
        }
        if (callback == null) {
            return;
        }
        Looper looper = activity != null ? activity.getMainLooper() : Looper.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                switch (answer) {
                    case ANSWER_SUCCESS:
                        callback.success();
                        break;
                    case ANSWER_FAILED:
                        callback.failed(-1, "支付失败");
                        break;
                    default:
                        callback.cancel();
                        break;
                }
            }
        });
    }

    /**
     * Test hook: the next pay(...) call, and only that one, answers success() when paid is true,
     * else failed(-1, "支付失败"); later calls go back to cancel().
     */
    public static synchronized void answerNextPayment(boolean paid) {
        sNextAnswer = paid ? ANSWER_SUCCESS : ANSWER_FAILED;
    }
}
