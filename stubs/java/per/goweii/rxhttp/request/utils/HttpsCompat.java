// Stand-in for the goweii RxHttp library (not served by the registry): TLS 1.2 switches for old
// Android versions.
package per.goweii.rxhttp.request.utils;

import okhttp3.OkHttpClient;

/**
 * TLS 1.2 is already enabled by default on API 21 and above, the only levels this app runs on,
 * so both switches have nothing to do.
 */
public class HttpsCompat {

    private HttpsCompat() {
    }

    public static void enableTls12ForOkHttp(OkHttpClient.Builder builder) {
    }

    public static void enableTls12ForHttpsURLConnection() {
    }
}
