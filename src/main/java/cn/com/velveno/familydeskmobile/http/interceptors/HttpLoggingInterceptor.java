/*
 * OkHttp interceptor that writes one log record before a call and one after it, each built in a
 * StringBuilder. printLevel is read once per call: NONE skips all work, HEADERS adds header lines,
 * and BODY also adds text bodies, while other body types show only their media type. The response
 * body is sampled through peekBody, so the body handed back up the chain stays unread.
 */
package cn.com.velveno.familydeskmobile.http.interceptors;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 网络请求日志：按 printLevel 打印请求行、请求头、请求体和响应码、响应体，日志级别为 colorLevel。
 */
public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Cap for the logged response body: 1024 * 1024 = 1,048,576 bytes passed to peekBody. The
     * request body has no such cap.
     */
    private static final long MAX_BODY = 1024 * 1024;

    public enum Level {
        NONE,       // 不打印
        BASIC,      // 请求行和响应行
        HEADERS,    // 加上请求头和响应头
        BODY        // 加上文本类的请求体和响应体
    }

    private final Logger logger;
    /**
     * volatile so that a level set from another thread is seen by the next intercept call.
     */
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level == null ? Level.NONE : level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Copied into a local so that one call logs consistently even if setPrintLevel runs in the
        // middle of it.
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean body = level == Level.BODY;

        // one log record for the request, one for the response
        StringBuilder out = new StringBuilder("--> " + request.method() + " " + request.url());
        if (headers) {
            appendHeaders(out, request.headers());
        }
        RequestBody requestBody = request.body();
        if (body && requestBody != null) {
            MediaType type = requestBody.contentType();
            if (isText(type)) {
                Buffer buffer = new Buffer();
                // writeTo copies the whole request body into an in-memory Buffer, which is then
                // decoded with the content type's charset.
                requestBody.writeTo(buffer);
                out.append('\n').append(buffer.readString(charsetOf(type)));
            } else {
                out.append("\n(").append(type).append(" body omitted)");
            }
        }
        log(out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged and the same exception is rethrown, so callers see no
            // difference.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Covers only the time spent in chain.proceed, not the request logging above.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        out = new StringBuilder("<-- " + response.code() + " " + response.message() + " "
                + response.request().url() + " (" + tookMs + "ms)");
        if (headers) {
            appendHeaders(out, response.headers());
        }
        ResponseBody responseBody = response.body();
        if (body && responseBody != null) {
            MediaType type = responseBody.contentType();
            if (isText(type)) {
                // peekBody leaves the body for the caller
                out.append('\n').append(response.peekBody(MAX_BODY).string());
            } else {
                out.append("\n(").append(type).append(" body omitted)");
            }
        }
        log(out.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder out, Headers headers) {
        for (int i = 0, n = headers.size(); i < n; i++) {
            out.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    /**
     * For example, application/json; charset=utf-8 has subtype json and counts as text, image/png
     * does not, and a missing type is never text.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        if ("text".equals(type.type())) {
            return true;
        }
        String subtype = type.subtype().toLowerCase();
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded");
    }

    /**
     * type.charset already falls back to UTF-8 when there is no charset parameter, so the second
     * check matters only for a null type.
     */
    private static Charset charsetOf(MediaType type) {
        Charset charset = type == null ? null : type.charset(StandardCharsets.UTF_8);
        return charset != null ? charset : StandardCharsets.UTF_8;
    }
}
