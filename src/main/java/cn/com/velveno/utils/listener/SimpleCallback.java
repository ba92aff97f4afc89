/*
 * Single-method callback delivering one result of type E.
 */
package cn.com.velveno.utils.listener;

/**
 * 简单的回调,返回执行的结果
 * 参数值建议传递实体类或者String,其他值可以传递,但建议改写成实体类后再进行传递
 */
public interface SimpleCallback<E> {
    void onResult(E data);
}
