// Stand-in for the goweii RxHttp library (not served by the registry): RequestSetting with
// defaults, so a setting only overrides what it needs.
package per.goweii.rxhttp.request.setting;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class DefaultRequestSetting implements RequestSetting {

    public DefaultRequestSetting() {
    }

    @Override
    public Interceptor[] getInterceptors() {
        return null;
    }

    @Override
    public void setOkHttpClient(OkHttpClient.Builder builder) {
    }

    @Override
    public int getSuccessCode() {
        return 0;
    }

    @Override
    public long getTimeout() {
        return 10 * 1000;
    }
}
