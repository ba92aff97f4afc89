// Stand-in for the goweii RxHttp library (not served by the registry): runs one api Observable
// on the io thread and reports, on the main thread, start, business success or failure (by the
// setting's success code), transport/parse errors, and finish.
package per.goweii.rxhttp.request;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import per.goweii.rxhttp.core.RxHttp;
import per.goweii.rxhttp.request.base.BaseResponse;
import per.goweii.rxhttp.request.exception.ExceptionHandle;
import per.goweii.rxhttp.request.setting.RequestSetting;

public class RxRequest<T, R extends BaseResponse<T>> {

    private static final String TAG = "RxRequest";

    private final Observable<R> mObservable;
    private RequestListener mListener;

    private RxRequest(Observable<R> observable) {
        mObservable = observable;
    }

    public static <T, R extends BaseResponse<T>> RxRequest<T, R> create(Observable<R> observable) {
        return new RxRequest<>(observable);
    }

    public RxRequest<T, R> listener(RequestListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * onStart is called here, on the calling thread; everything else on the main thread. An
     * exception thrown by a callback ends the request through onError as well.
     */
    public Disposable request(ResultCallback<T> callback) {
        RequestSetting setting = RxHttp.getRequestSetting();
        int successCode = setting.getSuccessCode();
        RequestListener listener = mListener;
        if (listener != null) {
            listener.onStart();
        }
        return mObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int code = response.getCode();
                    if (code == successCode) {
                        callback.onSuccess(code, response.getData());
                    } else {
                        callback.onFailed(code, response.getMsg());
                    }
                }, e -> {
                    if (setting.isDebug()) {
                        Log.w(TAG, "request failed", e);
                    }
                    if (listener != null) {
                        listener.onError(new ExceptionHandle(e));
                        listener.onFinish();
                    }
                }, () -> {
                    if (listener != null) {
                        listener.onFinish();
                    }
                });
    }

    public interface RequestListener {
        void onStart();

        void onError(ExceptionHandle handle);

        void onFinish();
    }

    public interface ResultCallback<E> {
        void onSuccess(int code, E data);

        void onFailed(int code, String msg);
    }
}
