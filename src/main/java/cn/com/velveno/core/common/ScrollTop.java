/*
 * Implemented by pages that can be told to bring their scrolled content back to the start.
 */
package cn.com.velveno.core.common;

/**
 * 可滚动到顶部的页面
 */
public interface ScrollTop {
    void scrollTop();
}
