/*
 * Serializes any parameter object or map to JSON with one shared Gson and wraps the string as an
 * OkHttp request body of type application/json in UTF-8; map2RequestBody is just the map form of
 * object2RequestBody.
 */
package cn.com.velveno.core.common;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把参数转成 JSON 请求体
 */
public final class RequestHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private RequestHelper() {
    }

    public static RequestBody map2RequestBody(Map<String, String> map) {
        return object2RequestBody(map);
    }

    public static RequestBody object2RequestBody(Object obj) {
        return RequestBody.create(JSON, GSON.toJson(obj));
    }
}
