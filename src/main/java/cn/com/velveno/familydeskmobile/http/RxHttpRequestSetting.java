/*
 * Supplies the RxHttp default settings for this app. The debug flag and base URL come from
 * AppConfig. The interceptors are a token header adder, a token refresher and a body-level logger.
 * The OkHttp builder gets TLS 1.2 support plus the cookie jar passed to the constructor. A
 * response code of 0 counts as success, which matches the check RefreshTokenInterceptor makes on
 * the refresh reply.
 */
package cn.com.velveno.familydeskmobile.http;

import cn.com.velveno.familydeskmobile.common.AppConfig;
import cn.com.velveno.familydeskmobile.http.interceptors.HttpLoggingInterceptor;
import cn.com.velveno.familydeskmobile.http.interceptors.RefreshTokenInterceptor;
import cn.com.velveno.familydeskmobile.http.interceptors.TokenInterceptor;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import java.util.ArrayList;
import java.util.logging.Level;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import per.goweii.rxhttp.request.setting.DefaultRequestSetting;
import per.goweii.rxhttp.request.utils.HttpsCompat;

public class RxHttpRequestSetting extends DefaultRequestSetting {

    private final PersistentCookieJar mCookieJar;
    /**
     * Static, so every instance shares it; the add order in the constructor is the order
     * getInterceptors returns: token first, refresh second, logging last.
     */
    private static ArrayList<Interceptor> interceptorList = new ArrayList<>();
    private Interceptor[] interceptors;

    public RxHttpRequestSetting(PersistentCookieJar cookieJar) {
        mCookieJar = cookieJar;
        interceptorList.add(new TokenInterceptor());
        interceptorList.add(new RefreshTokenInterceptor());
        interceptorList.add(getLogInterceptor());
        // Sized to the list at construction so toArray in getInterceptors can fill this array in
        // place while the list size stays the same.
        interceptors = new Interceptor[interceptorList.size()];
    }

    /**
     * 拦截log
     */
    private HttpLoggingInterceptor getLogInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("Okhttp");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        return loggingInterceptor;
    }

    @Override
    public boolean isDebug() {
        return AppConfig.isDebug();
    }

    @Override
    public String getBaseUrl() {
        return AppConfig.getApiHost();
    }

    @Override
    public Interceptor[] getInterceptors() {
        return interceptorList.toArray(interceptors);
    }

    @Override
    public void setOkHttpClient(OkHttpClient.Builder okBuilder) {
        // The base configuration runs first, then TLS 1.2 and the cookie jar are applied to the
        // same builder.
        super.setOkHttpClient(okBuilder);
        HttpsCompat.enableTls12ForOkHttp(okBuilder);
        HttpsCompat.enableTls12ForHttpsURLConnection();
        okBuilder.cookieJar(mCookieJar);
    }

    /**
     * 接口成功的code
     *
     * @return int
     */
    @Override
    public int getSuccessCode() {
        return 0;
    }

    /**
     * 设置超时时间
     *
     * @return long
     */
    @Override
    public long getTimeout() {
        return 30 * 1000;
    }
}
