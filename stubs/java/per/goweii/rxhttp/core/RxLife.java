// Stand-in for the goweii RxHttp library (not served by the registry): a holder of the
// subscriptions of one owner (a presenter), disposed together by destroy().
package per.goweii.rxhttp.core;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxLife {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private RxLife() {
    }

    public static RxLife create() {
        return new RxLife();
    }

    /**
     * After destroy() an added disposable is disposed at once.
     */
    public void add(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    public void destroy() {
        mDisposables.dispose();
    }
}
