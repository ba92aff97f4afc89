/*
 * Retries any JSON request whose reply says the token has expired (code 401, tokenCode 480). It
 * refreshes the stored tokens, rebuilds the Authorization header through
 * TokenInterceptor.buildRequest and proceeds again. Refresh failures and other 401 tokenCodes end
 * in re-login or other-login broadcasts. getNewToken is synchronized and skips the refresh call
 * when the current access token equals refreshedToken, the token the last refresh started from.
 */
package cn.com.velveno.familydeskmobile.http.interceptors;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.velveno.core.receiver.LoginReceiver;
import cn.com.velveno.familydeskmobile.event.HomeActionEvent;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.DeskMobileResponse;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class RefreshTokenInterceptor implements Interceptor {
    private static final int CODE_INVALID = 401;
    private static final String CONTENT_TYPE = "application/json; charset=UTF-8";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        ResponseBody responseBody = originalResponse.body();
        if (responseBody == null) {
            return originalResponse;
        }
        MediaType contentType = responseBody.contentType();
        // Requires the exact text "application/json; charset=UTF-8"; any other content type is
        // passed through untouched.
        if (contentType != null && contentType.equals(MediaType.parse(CONTENT_TYPE))) {
            String responseBodyString = originalResponse.peekBody(1024 * 1024).string();
            if (isInvalid(responseBodyString)) {// 业务中token已失效，重新获取新的token
                getNewToken();
                // 重新请求
                request = TokenInterceptor.buildRequest(request.newBuilder());
                originalResponse.close();
                return chain.proceed(request);
            } else {
                return originalResponse;// 返回原本的response
            }
        } else {
            return originalResponse.newBuilder().body(responseBody).build();
        }
    }

    /**
     * 通过请求token的接口获取新的token
     */
    private synchronized void getNewToken() {
        // Both tokens are read from the stored login bean directly, so one must exist when an
        // expired reply arrives.
        String refreshToken = UserUtils.getInstance().getLoginBean().getRefreshToken();

        String tokenAccess = UserUtils.getInstance().getLoginBean().getAccessToken();

        // Repeat with the same access token: no call is made, and refreshedToken is reset after
        // 4000 ms on the main Looper so a later attempt may refresh.
        if (tokenAccess != null && tokenAccess.equals(refreshedToken)) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {


                @Override
                public void run() {
                    refreshedToken = "";
                }
            }, 4000);
            return;
        }

        // Recorded before the blocking call; on an IOException it stays set, so the next expired
        // reply with the same token skips the refresh.
        refreshedToken = tokenAccess;

        Call<DeskMobileResponse<LoginBean>> call = DeskMobileApi.api().getNewToken(refreshToken, "A02");
        try {
            DeskMobileResponse<LoginBean> resp = call.execute().body();
            if (resp == null || resp.getData() == null) {
                LoginReceiver.sendReLogin();
                return;
            }
            // 0 is the same success code that RxHttpRequestSetting.getSuccessCode returns; 5300
            // sends the other-login broadcast, and any other nonzero code sends the re-login one.
            if (resp.getCode() != 0) {
                if (5300 == resp.getCode()) {
                    LoginReceiver.sendOtherLogin();
                    return;
                }
                LoginReceiver.sendReLogin();
                return;
            }

            LoginBean loginBean = resp.getData();
            // The new tokens are written into the stored bean's token object, which is the one
            // buildRequest reads for the retry header.
            UserUtils.getInstance().getLoginBean().getToken().setRefreshToken(loginBean.getRefreshToken());
            UserUtils.getInstance().getLoginBean().getToken().setAccessToken(loginBean.getAccessToken());
            UserUtils.getInstance().update(loginBean);
            LogUtils.i("token", "新的token已更新");

            //刷新token成功后发送首页事件
            Message msg = new Message();
            msg.what = 200;
            HomeActionEvent.postHomeAction(msg);


        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断token是否失效
     */
    private boolean isInvalid(String bodyString) {
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            int code = jsonObject.optInt("code");
            int tokenCode = jsonObject.optInt("tokenCode");
            // A body that is not JSON is caught and gives false, and missing keys read as 0, so
            // only a 401 with tokenCode 480 starts a refresh.
            if (code == CODE_INVALID) {
                if (tokenCode == 480) {
                    return true;
                } else if (tokenCode == 483) {
                    // 账号在其他地方登录了
                    LoginReceiver.sendOtherLogin();
                } else {
                    LoginReceiver.sendReLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解决刷新token期间多个401请求进入导致重复刷新请求的问题
     */
    volatile String refreshedToken = "";

}
