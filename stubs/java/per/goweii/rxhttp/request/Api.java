// Stand-in for the goweii RxHttp library (not served by the registry): base of the app's api
// holder; builds one Retrofit (Gson + RxJava 2) on the RequestSetting given to RxHttp.initRequest
// and caches one service per interface.
package per.goweii.rxhttp.request;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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
        // a setting of this machine: the hosts named in full by the app (outside services) may be
        // answered by a local stand-in, "rxhttp.redirect.hosts" -> "rxhttp.redirect.to"
        String hosts = System.getProperty("rxhttp.redirect.hosts");
        HttpUrl to = HttpUrl.parse(System.getProperty("rxhttp.redirect.to", ""));
        if (hosts != null && to != null) {
            List<String> redirected = Arrays.asList(hosts.split(","));
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (redirected.contains(url.host())) {
                    url = url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            });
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
