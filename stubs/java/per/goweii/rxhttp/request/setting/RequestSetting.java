// Stand-in for the goweii RxHttp library (not served by the registry): what Api reads to build
// its Retrofit and what RxRequest treats as the success code.
package per.goweii.rxhttp.request.setting;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface RequestSetting {

    boolean isDebug();

    /**
     * Retrofit base url; must end with "/".
     */
    String getBaseUrl();

    /**
     * Added to the OkHttp client in order; may be null, null entries are skipped.
     */
    Interceptor[] getInterceptors();

    /**
     * Last hook on the OkHttp builder before the client is built.
     */
    void setOkHttpClient(OkHttpClient.Builder builder);

    /**
     * Business code in the response body that means success.
     */
    int getSuccessCode();

    /**
     * Connect, read and write timeout in milliseconds.
     */
    long getTimeout();
}
