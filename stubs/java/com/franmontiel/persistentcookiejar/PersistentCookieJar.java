package com.franmontiel.persistentcookiejar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for PersistentCookieJar (not served): keeps the cookies the server sets in
 * SharedPreferences, one entry per cookie, and sends back those that match a request.
 */
public class PersistentCookieJar implements CookieJar {

    private final SharedPreferences mPrefs;

    public PersistentCookieJar(Context context) {
        mPrefs = context.getSharedPreferences("cookie_jar", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) {
            String key = cookie.domain() + cookie.path() + "|" + cookie.name();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                // Session cookies are stored here too and outlive the process, unlike the library,
                // which keeps them only in memory.
                editor.putString(key, url + "|" + cookie);
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Object value : mPrefs.getAll().values()) {
            String saved = (String) value;
            int split = saved.indexOf('|');
            HttpUrl origin = HttpUrl.parse(saved.substring(0, split));
            Cookie cookie = origin == null ? null : Cookie.parse(origin, saved.substring(split + 1));
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
