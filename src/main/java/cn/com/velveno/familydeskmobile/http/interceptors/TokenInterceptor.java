/*
 * Adds an Authorization header of "Bearer " plus the stored access token to each request while a
 * login with a non-empty access token exists; RefreshTokenInterceptor reuses buildRequest for its
 * retries.
 */
package cn.com.velveno.familydeskmobile.http.interceptors;

import android.text.TextUtils;

import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private static final String TOKEN_PREFIX = "Bearer ";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LoginBean loginBean = UserUtils.getInstance().getLoginBean();
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getAccessToken())) {
            request = buildRequest(request.newBuilder());
        }
        return chain.proceed(request);
    }

    public static Request buildRequest(Request.Builder builder) {
        String authorization = TOKEN_PREFIX + UserUtils.getInstance().getLoginBean().getToken().getAccessToken();
        // header replaces any Authorization value already on the builder, so a retry carries only
        // the current token.
        Request request = builder.header("Authorization", authorization).build();
        LogUtils.e("dev", "url" + request.url() + "==build token");
        return request;
    }
}
