/*
 * Watches JSON replies for an expired token (code 401 with tokenCode 480), refreshes the tokens
 * through the token API and replays the request. Other 401 tokenCodes and the codes 5117 and 5136
 * raise re-login or other-login broadcasts, and the original reply is returned. getNewToken is
 * synchronized and keeps in refreshedToken the access token a refresh last started from, which
 * lets it skip repeat refreshes. That field is cleared 4000 ms later on the main thread, or
 * through the timer and handler pair.
 */
package cn.com.velveno.familydeskmobile.http.interceptors;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.com.velveno.core.receiver.LoginReceiver;
import cn.com.velveno.familydeskmobile.event.HomeActionEvent;
import cn.com.velveno.familydeskmobile.http.DeskMobileApi;
import cn.com.velveno.familydeskmobile.http.DeskMobileResponse;
import cn.com.velveno.familydeskmobile.module.login.model.LoginBean;
import cn.com.velveno.familydeskmobile.utils.UserUtils;
import cn.com.velveno.utils.LogUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 描述：刷新token拦截
 */
public class RefreshInvalidTokenInterceptor implements Interceptor {
    private static final String CONTENT_TYPE_BLANK = "application/json; charset=UTF-8";
    private static final String CONTENT_TYPE = "application/json;charset=UTF-8";
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Volatile because the main thread clears it while worker threads read it inside getNewToken.
     */
    volatile String refreshedToken = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        ResponseBody responseBody = originalResponse.body();
        if (responseBody == null) {
            return originalResponse;
        }
        MediaType contentType = responseBody.contentType();
        // OkHttp compares media types by their exact text, so only this spelling, with a space
        // after the semicolon, is inspected; every other content type passes through.
        if (contentType != null && contentType.equals(MediaType.parse(CONTENT_TYPE_BLANK))){
            // Peeks at most 1024 * 1024 bytes without consuming the body, so the original reply
            // can still be returned; a longer body is cut off and then fails to parse as JSON.
            String responseBodyString = originalResponse.peekBody(1024 * 1024).string();
            if (isInvalid(responseBodyString)){
                request = getNewToken(request);
                originalResponse.close();
                return chain.proceed(request);
            }else {
                return originalResponse;
            }
        }else {
            return originalResponse.newBuilder().body(responseBody).build();
        }
    }

    private synchronized Request getNewToken(Request request) {
        if (UserUtils.getInstance().getLoginBean() == null) {
            return request;
        }
        String refreshToken = UserUtils.getInstance().getTokenRefresh();
        String token = UserUtils.getInstance().getTokenAccess();
        // When the stored access token is still the one the last refresh started from, no refresh
        // call is made; the request is replayed unchanged, and the field is reset after 4000 ms so
        // a later expired reply can try again.
        if (refreshedToken != null && refreshedToken.equals(UserUtils.getInstance().getTokenAccess())) {
            // Posted to the main Looper, since OkHttp interceptors normally run on worker threads
            // without one.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {


                @Override
                public void run() {
                    refreshedToken = "";
                }
            }, 4000);
            return request;
        }
        if(TextUtils.isEmpty(refreshToken)){
            return request;
        }

        // Marked before the blocking call; if the call throws, the mark stays and the next expired
        // reply with the same token takes the branch above.
        refreshedToken = token;
        Call<DeskMobileResponse<LoginBean>> call = DeskMobileApi.api().getNewToken(refreshToken, "A02");
        try {
            DeskMobileResponse<LoginBean> resp = call.execute().body();
            // Example: a reply with code 5300 but null data matches this test first and sends
            // re-login, not other-login.
            if (resp == null || resp.getCode() == 5117
                    || resp.getCode() == 5136 || resp.getCode() == 500 || resp.getCode()==401
                    || resp.getData() == null) {
                LoginReceiver.sendReLogin();
                return request;
            }
            if (resp.getCode() == 5300) {
                LoginReceiver.sendOtherLogin();
                return request;
            }
            LoginBean loginBean = resp.getData();
            UserUtils.getInstance().setTokenRefresh(loginBean.getRefreshToken());
            UserUtils.getInstance().setTokenAccess(loginBean.getAccessToken());
            UserUtils.getInstance().update(loginBean);
            LogUtils.i("token", "新的token已更新");
            // Only a successful refresh changes the header, and it sets the bare access token with
            // no prefix; every other path replays the original request.
            request = request.newBuilder().header("Authorization", loginBean.getAccessToken()).build();

            //刷新token成功后发送首页事件
            Message msg = new Message();
            msg.what = 200;
            HomeActionEvent.postHomeAction(msg);


        } catch (IOException e) {
            e.printStackTrace();
        }
        return request;
    }

    private boolean isInvalid(String bodyString) {
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            int code = jsonObject.optInt("code");
            int tokenCode = jsonObject.optInt("tokenCode");
            if (code == 401) {
                if (tokenCode == 480) {
                    // Only 401 with tokenCode 480 returns true; 483 and any other tokenCode under
                    // 401 broadcast and return false, so the 401 reply reaches the caller. Missing
                    // keys read as 0.
                    return true;
                } else if (tokenCode == 483) {
                    LoginReceiver.sendOtherLogin();
                } else {
                    LoginReceiver.sendReLogin();
                }
            }else if(5117 == code || 5136 == code){
                LoginReceiver.sendReLogin();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Schedules a repeating task whose first run clears refreshedToken and cancels both the timer
     * and the task.
     */
    private void startTimer(long delay) {
        if (timer == null)
            timer = new Timer();
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        try {

            if (timer != null && timerTask != null) {
                // Runs after the delay and then every 1000 ms until the handler cancels it;
                // scheduling a task that is already scheduled or cancelled throws
                // IllegalStateException, which the catch absorbs.
                timer.schedule(timerTask, delay, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this interceptor, so
     * messages sent from the timer thread are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                refreshedToken = "";
                // Nulled so that the next startTimer creates a fresh timer and task, because
                // cancelled ones cannot be scheduled again.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
            }
            super.handleMessage(msg);
        }
    };
}
