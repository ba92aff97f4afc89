/*
 * Subclasses override onStart, onFinish or onError only when they need those steps; otherwise
 * those callbacks do nothing.
 */
package cn.com.velveno.familydeskmobile.http;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * RequestListener with empty onStart/onFinish/onError; subclasses implement onSuccess and
 * onFailed.
 */
public abstract class RequestCallback<E> implements RequestListener<E> {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ExceptionHandle exceptionHandle) {
    }
}
