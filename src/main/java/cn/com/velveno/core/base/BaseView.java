package cn.com.velveno.core.base;

/**
 * MVP 视图标记接口
 */
public interface BaseView {
}
