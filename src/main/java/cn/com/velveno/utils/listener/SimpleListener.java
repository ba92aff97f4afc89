/*
 * Single-method callback signalling completion without passing any value.
 */
package cn.com.velveno.utils.listener;

/**
 * 简单的监听
 */
public interface SimpleListener {
    void onResult();
}
