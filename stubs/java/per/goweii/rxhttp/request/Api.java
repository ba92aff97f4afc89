// Stand-in for the goweii RxHttp library (not served by the registry): base of the app's api
// holder; builds one Retrofit (Gson + RxJava 2) on the RequestSetting given to RxHttp.initRequest
// and caches one service per interface.
package per.goweii.rxhttp.request;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import per.goweii.rxhttp.core.RxHttp;
import per.goweii.rxhttp.request.setting.RequestSetting;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    private static RequestSetting sBuiltFor;
    private static Retrofit sRetrofit;
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    protected static synchronized <T> T api(Class<T> clazz) {
        RequestSetting setting = RxHttp.getRequestSetting();
        // a newly registered setting replaces the client and every cached service
        if (sRetrofit == null || sBuiltFor != setting) {
            sRetrofit = buildRetrofit(setting);
            sBuiltFor = setting;
            sServices.clear();
        }
        Object service = sServices.get(clazz);
        if (service == null) {
            service = sRetrofit.create(clazz);
            sServices.put(clazz, service);
        }
        return clazz.cast(service);
    }

    private static Retrofit buildRetrofit(RequestSetting setting) {
        long timeout = setting.getTimeout();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);
        Interceptor[] interceptors = setting.getInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        setting.setOkHttpClient(builder);
        return new Retrofit.Builder()
                .baseUrl(setting.getBaseUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
