// Stand-in for the goweii RxHttp library (not served by the registry): turns a request's
// transport or parse error into a short readable message.
package per.goweii.rxhttp.request.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

public class ExceptionHandle {

    private final Throwable mException;
    private final String mMsg;

    public ExceptionHandle(Throwable e) {
        mException = e;
        mMsg = messageOf(e);
    }

    public String getMsg() {
        return mMsg;
    }

    private static String messageOf(Throwable e) {
        if (e instanceof HttpException) {
            return "网络错误(" + ((HttpException) e).code() + ")";
        }
        // SocketTimeoutException is an InterruptedIOException, as is OkHttp's call timeout
        if (e instanceof InterruptedIOException) {
            return "连接超时";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败";
        }
        if (e instanceof SSLException) {
            return "证书验证失败";
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof org.json.JSONException) {
            return "数据解析错误";
        }
        return "未知错误";
    }

    @Override
    public String toString() {
        return "ExceptionHandle{" + mMsg + ", " + mException + "}";
    }
}
