/*
 * Request callbacks: start, finish, an ExceptionHandle error, a failure code with a message, or a
 * success code with typed data.
 */
package cn.com.velveno.familydeskmobile.http;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 描述：请求回调监听
 */
public interface RequestListener<E> {

    void onStart();

    void onFinish();

    void onError(ExceptionHandle exceptionHandle);

    void onFailed(int code, String errorMsg);

    void onSuccess(int code, E data);

}
