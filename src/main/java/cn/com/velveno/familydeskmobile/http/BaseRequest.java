/*
 * Turns response Observables into RxRequest calls that forward their callbacks to a
 * RequestListener, and combines them with DeskMobileCache reads. All three request variants share
 * one failure rule. Code -1001 calls UserUtils logout and LoginReceiver.sendNotLogin. A 401
 * reaches the listener with an empty message. Any exception is reported through onError and again
 * as onFailed with code 1000. The cacheAndNet methods read the cache under a key, hand any cached
 * value to the listener, then fetch from the network and save the result under that key. Each
 * Disposable is added to the given RxLife.
 */
package cn.com.velveno.familydeskmobile.http;

import cn.com.velveno.core.receiver.LoginReceiver;
import cn.com.velveno.familydeskmobile.module.order.model.OrderResponse;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import per.goweii.rxhttp.core.RxLife;
import per.goweii.rxhttp.request.RxRequest;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class BaseRequest {

    /**
     * Subscribes and unsubscribes on the io scheduler and delivers emissions on the Android main
     * thread. Apply it with Observable.compose.
     */
    public static <T> ObservableTransformer<T, T> compose() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected static <T> Disposable request(Observable<DeskMobileResponse<T>> observable,
                                            RequestListener<T> listener) {
        return RxRequest.create(observable)
                .listener(new RxRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // An exception reaches the listener twice. It comes first as onError with
                        // the ExceptionHandle, then as onFailed with code 1000 and the handle's
                        // message, so a listener handling both sees one failure twice.
                        listener.onError(handle);
                        listener.onFailed(1000, handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        listener.onFinish();
                    }
                })
                .request(new RxRequest.ResultCallback<T>() {
                    @Override
                    public void onSuccess(int code, T data) {
                        listener.onSuccess(code, data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // For -1001, logout and the not-logged-in broadcast run before the
                        // listener hears anything. The failure is still forwarded afterwards with
                        // its original message.
                        if (code == -1001) {
                            UserUtils.getInstance().logout();
                            LoginReceiver.sendNotLogin();
                        }
                        // A 401 is forwarded with an empty message instead of the server's text.
                        // Every other code, including -1001, keeps msg.
                        if (code == 401) {
                            listener.onFailed(code, "");
                        } else {
                            listener.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * Same flow as request, but for OrderResponse-wrapped Observables. The -1001, 401 and 1000
     * handling is repeated in all three request methods, so they stay consistent only if edited
     * together.
     */
    protected static <T> Disposable requestOrder(Observable<OrderResponse<T>> observable, RequestListener<T> listener) {
        return RxRequest.create(observable)
                .listener(new RxRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        listener.onError(handle);
                        listener.onFailed(1000, handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        listener.onFinish();
                    }
                })
                .request(new RxRequest.ResultCallback<T>() {
                    @Override
                    public void onSuccess(int code, T data) {
                        listener.onSuccess(code, data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (code == -1001) {
                            UserUtils.getInstance().logout();
                            LoginReceiver.sendNotLogin();
                        }
                        if (code == 401) {
                            listener.onFailed(code, "");
                        } else {
                            listener.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * Places a filter between RxRequest success and the listener. onSuccess is delivered only when
     * responseToCache returns true, which lets the caller save data and drop unchanged results.
     */
    protected static <T> Disposable request(Observable<DeskMobileResponse<T>> observable,
                                            RequestListener<T> listener,
                                            ResponseToCache<T> responseToCache) {
        return RxRequest.create(observable)
                .listener(new RxRequest.RequestListener() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        listener.onError(handle);
                        listener.onFailed(1000, handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        listener.onFinish();
                    }
                })
                .request(new RxRequest.ResultCallback<T>() {
                    @Override
                    public void onSuccess(int code, T data) {
                        // A false return means the listener never gets onSuccess for this
                        // response, and no failure is reported in its place.
                        if (responseToCache.onResponse(data)) {
                            listener.onSuccess(code, data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (code == -1001) {
                            UserUtils.getInstance().logout();
                            LoginReceiver.sendNotLogin();
                        }
                        if (code == 401) {
                            listener.onFailed(code, "");
                        } else {
                            listener.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * Reads one bean from DeskMobileCache with no network call. The cache's onFailed becomes
     * onFailed with code -9000 and an empty message, which is distinct from the network codes
     * above.
     */
    protected static <T> void cacheBean(String key, Class<T> clazz, RequestListener<T> listener) {
        DeskMobileCache.getInstance().getBean(key, clazz, new CacheListener<T>() {
            @Override
            public void onSuccess(int code, T data) {
                listener.onSuccess(code, data);
            }

            @Override
            public void onFailed() {
                listener.onFailed(-9000, "");
            }
        });
    }

    /**
     * List counterpart of cacheBean. clazz is the element type, and a cache failure likewise
     * becomes onFailed(-9000, "").
     */
    protected static <T> void cacheList(String key, Class<T> clazz, RequestListener<List<T>> listener) {
        DeskMobileCache.getInstance().getList(key, clazz, new CacheListener<List<T>>() {
            @Override
            public void onSuccess(int code, List<T> data) {
                listener.onSuccess(code, data);
            }

            @Override
            public void onFailed() {
                listener.onFailed(-9000, "");
            }
        });
    }

    /**
     * netOnly defaults to false, so the cache is read first.
     */
    protected static <T> void cacheAndNetList(RxLife life,
                                              Observable<DeskMobileResponse<List<T>>> observable,
                                              String key,
                                              Class<T> clazz,
                                              RequestListener<List<T>> listener) {
        cacheAndNetList(life, observable, false, key, clazz, listener);
    }

    /**
     * With netOnly true the cache is never read: the network list is saved under key and always
     * delivered. Otherwise the listener can get onSuccess twice, first with the cached list and
     * then with a changed network list, so it must accept a second success that replaces the
     * first.
     */
    protected static <T> void cacheAndNetList(RxLife rxLife,
                                              Observable<DeskMobileResponse<List<T>>> observable,
                                              boolean netOnly,
                                              String key,
                                              Class<T> clazz,
                                              RequestListener<List<T>> listener) {
        if (netOnly) {
            rxLife.add(request(observable, listener, new ResponseToCache<List<T>>() {
                @Override
                public boolean onResponse(List<T> list) {
                    DeskMobileCache.getInstance().save(key, list);
                    return true;
                }
            }));
        } else {
            // The cache read's Disposable goes into rxLife. The network request is created only
            // inside this callback, so the network call waits for the cache result.
            rxLife.add(DeskMobileCache.getInstance().getList(key, clazz, new CacheListener<List<T>>() {
                @Override
                public void onSuccess(int code, List<T> cached) {
                    // The cached list is delivered before the network request is created, with
                    // whatever code the cache reports. If the following request then fails, the
                    // listener still gets onError and onFailed after already holding the cached
                    // data.
                    listener.onSuccess(code, cached);
                    // network result is delivered only if it differs from the cached one
                    rxLife.add(request(observable, listener, new ResponseToCache<List<T>>() {
                        @Override
                        public boolean onResponse(List<T> list) {
                            // Example: if cached [a, b] and network [a, b] are judged the same,
                            // this returns false, so the listener keeps only the cached list and
                            // the cache is untouched. A network [a, b, c] is saved and delivered
                            // as a second onSuccess.
                            if (DeskMobileCache.getInstance().isSame(cached, list)) {
                                return false;
                            } else {
                                DeskMobileCache.getInstance().save(key, list);
                                return true;
                            }
                        }
                    }));
                }

                @Override
                public void onFailed() {
                    // On a cache failure the flow falls back to a plain network fetch that saves
                    // and delivers whatever arrives, the same as the netOnly branch.
                    rxLife.add(request(observable, listener, new ResponseToCache<List<T>>() {
                        @Override
                        public boolean onResponse(List<T> list) {
                            DeskMobileCache.getInstance().save(key, list);
                            return true;
                        }
                    }));
                }
            }));
        }
    }

    /**
     * Bean counterpart of the list overload, with netOnly defaulting to false.
     */
    protected static <T> void cacheAndNetBean(RxLife life,
                                              Observable<DeskMobileResponse<T>> observable,
                                              String key,
                                              Class<T> clazz,
                                              RequestListener<T> listener) {
        cacheAndNetBean(life, observable, false, key, clazz, listener);
    }

    /**
     * Applies the same three paths as cacheAndNetList to a single bean: network only, cache then a
     * changed network result, or network after a cache failure.
     */
    protected static <T> void cacheAndNetBean(RxLife rxLife,
                                              Observable<DeskMobileResponse<T>> observable,
                                              boolean netOnly,
                                              String key,
                                              Class<T> clazz,
                                              RequestListener<T> listener) {
        if (netOnly) {
            rxLife.add(request(observable, listener, new ResponseToCache<T>() {
                @Override
                public boolean onResponse(T bean) {
                    DeskMobileCache.getInstance().save(key, bean);
                    return true;
                }
            }));
        } else {
            rxLife.add(DeskMobileCache.getInstance().getBean(key, clazz, new CacheListener<T>() {
                @Override
                public void onSuccess(int code, T cached) {
                    listener.onSuccess(code, cached);
                    // network result is delivered only if it differs from the cached one
                    rxLife.add(request(observable, listener, new ResponseToCache<T>() {
                        @Override
                        public boolean onResponse(T bean) {
                            // isSame decides whether the fresh bean replaces the cached one. When
                            // it returns true, the cache keeps its old entry and no second
                            // onSuccess fires.
                            if (DeskMobileCache.getInstance().isSame(cached, bean)) {
                                return false;
                            } else {
                                DeskMobileCache.getInstance().save(key, bean);
                                return true;
                            }
                        }
                    }));
                }

                @Override
                public void onFailed() {
                    // Cache-failure path: every network bean is saved and delivered.
                    rxLife.add(request(observable, listener, new ResponseToCache<T>() {
                        @Override
                        public boolean onResponse(T bean) {
                            DeskMobileCache.getInstance().save(key, bean);
                            return true;
                        }
                    }));
                }
            }));
        }
    }

    /**
     * Returning true lets request pass data on to the listener's onSuccess, and false drops it.
     * The implementations in this class also save to the cache as a side effect.
     */
    public interface ResponseToCache<T> {
        boolean onResponse(T data);
    }
}
