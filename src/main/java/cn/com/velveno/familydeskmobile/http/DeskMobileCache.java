/*
 * Persists API results as one JSON file per key and reads them back asynchronously. save
 * serialises synchronously on the caller's thread. getBean and getList both go through read, which
 * loads and parses the file on an io thread and calls the listener on the main thread. save and
 * readJson are synchronized on the single instance, so a read never overlaps a write made through
 * this class.
 */
package cn.com.velveno.familydeskmobile.http;

import cn.com.velveno.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 接口数据缓存：每个 key 一个 JSON 文件，放在应用的 cache 目录下（清除缓存时一并清掉）。
 * Reads run on the io thread and report on the main thread; a missing or unreadable entry is
 * reported as onFailed().
 */
public class DeskMobileCache {

    private static final String DIR_NAME = "desk_mobile_cache";

    /**
     * One Gson is shared by save, isSame and read, so writing, comparing and reading all use the
     * same JSON layout.
     */
    private final Gson mGson = new Gson();

    private DeskMobileCache() {
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches Holder, and class
     * initialisation guarantees this happens once.
     */
    private static class Holder {
        private static final DeskMobileCache INSTANCE = new DeskMobileCache();
    }

    public static DeskMobileCache getInstance() {
        return Holder.INSTANCE;
    }

    public <T> Disposable getBean(String key, Class<T> clazz, CacheListener<T> listener) {
        return read(key, clazz, listener);
    }

    public <T> Disposable getList(String key, Class<T> clazz, CacheListener<List<T>> listener) {
        // getParameterized builds List<clazz>, so Gson produces elements of clazz rather than
        // generic maps; for example, AiAppBean.class reads the file as List<AiAppBean>.
        return read(key, TypeToken.getParameterized(List.class, clazz).getType(), listener);
    }

    /**
     * Writes at once, on the calling thread; a null value removes the entry.
     */
    public synchronized void save(String key, Object value) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(mGson.toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // a failed write only costs the next cache hit
            file.delete();
        }
    }

    /**
     * Two values are the same when their JSON is.
     */
    public boolean isSame(Object a, Object b) {
        // Gson writes null as "null", so two nulls compare equal, while null and any object do
        // not.
        return mGson.toJson(a).equals(mGson.toJson(b));
    }

    private <V> Disposable read(String key, Type type, CacheListener<V> listener) {
        // A missing file, a read error and a parse failure all end in listener.onFailed: a null
        // return completes the Maybe empty, and a thrown exception becomes onError.
        return Maybe.<V>fromCallable(() -> {
                    String json = readJson(key);
                    if (json == null) {
                        // nothing cached: the Maybe completes empty
                        return null;
                    }
                    V value = mGson.fromJson(json, type);
                    return value;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> listener.onSuccess(DeskMobileApi.ApiCode.SUCCESS, value),
                        e -> listener.onFailed(),
                        listener::onFailed);
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and decodes it as UTF-8, the same encoding
     * save writes. It returns null when no regular file exists for the key.
     */
    private synchronized String readJson(String key) throws IOException {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The cache directory is resolved afresh on each call. Every character other than a letter,
     * digit, dot, underscore or hyphen becomes an underscore, so the example key below becomes
     * devices_homepage_json.json.
     */
    private static File fileOf(String key) {
        File dir = new File(Utils.getAppContext().getCacheDir(), DIR_NAME);
        // keys look like "devices/homepage/json"
        return new File(dir, key.replaceAll("[^A-Za-z0-9._-]", "_") + ".json");
    }
}
