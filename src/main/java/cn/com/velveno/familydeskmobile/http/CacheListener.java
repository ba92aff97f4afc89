/*
 * Cache read callback; a failure carries no code or message.
 */
package cn.com.velveno.familydeskmobile.http;

public interface CacheListener<E> {
    void onSuccess(int code, E data);
    void onFailed();
}
