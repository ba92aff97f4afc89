// Stand-in for the goweii RxHttp library (not served by the registry): runs a task on the main
// thread.
package per.goweii.rxhttp.download.utils;

import android.os.Handler;
import android.os.Looper;

public class RxNotify {

    private RxNotify() {
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to the main looper.
     */
    public static void runOnUiThread(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        if (Looper.myLooper() == mainLooper) {
            runnable.run();
        } else {
            new Handler(mainLooper).post(runnable);
        }
    }
}
