/*
 * Reads query parameters from a full URL or a bare query string, and appends a query string to a
 * URL. Each lookup parses into a fresh map, so getParamValue gives null for an absent key and ""
 * for a key written without "=".
 */
package cn.com.velveno.utils.file;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParseUtil {

    private static Map<String, String> convertUrlParameterStringToMap(String urlParameterString) {
        Map<String, String> map = new HashMap<String, String>();
        if (urlParameterString == null) {
            return map;
        }
        if (urlParameterString.indexOf("?") != -1) {
            // 如果传入的是整个URL,则需要取出参数部分的字符串
            urlParameterString = urlParameterString.substring(urlParameterString.indexOf("?") + 1);
        }
        String[] params = urlParameterString.split("&");
        // A repeated key keeps its last value.
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                continue;
            }
            // The -1 limit keeps trailing empty parts, so "a=" maps a to "" and "a=b=c" keeps
            // everything after the first "=", giving "b=c".
            String[] kv = param.split("=", -1);
            if (kv.length > 2) {
                map.put(kv[0], param.substring(param.indexOf("=") + 1));
            } else if (kv.length == 2) {
                map.put(kv[0], kv[1]);
            } else if (kv.length == 1) {
                if (kv[0] != null)
                    map.put(kv[0], "");
            }
        }
        return map;
    }

    public static String getParamValue(String params, String key) {
        return convertUrlParameterStringToMap(params).get(key);
    }

    /**
     * 链接追加参数。如果参数为空则没有追加。
     */
    public static String appendParams(String url, String params) {
        // Blank url gives null, and blank params return url unchanged; ("x?a=1", "b=2") gives
        // "x?a=1&b=2", and ("x", "b=2") gives "x?b=2".
        if (url == null || "".equals(url.trim())) {
            url = null;
        } else if (params == null || "".equals(params.trim())) {
            // nothing
        } else if (url.indexOf("?") > -1) {
            url = url + "&" + params;
        } else {
            url = url + "?" + params;
        }
        return url;
    }
}
