/*
 * Static entry point that only forwards to BaseRequest.compose(), for use inside an Observable's
 * compose() call.
 */
package cn.com.velveno.familydeskmobile.http;

import io.reactivex.ObservableTransformer;

/**
 * 线程切换：io 线程请求，主线程回调。Same as BaseRequest.compose().
 */
public class RxScheduler {

    public static <T> ObservableTransformer<T, T> compose() {
        return BaseRequest.compose();
    }
}
