/*
 * A base RxJava Observer that holds a Context and stores the Disposable from onSubscribe in
 * mDisposable. It does nothing on completion or error, and subclasses must still implement onNext.
 */
package cn.com.velveno.familydeskmobile.http;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class AbstractObserver<T> implements Observer<T> {
    protected Disposable mDisposable;
    protected Context mContext;

    public AbstractObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }

}
