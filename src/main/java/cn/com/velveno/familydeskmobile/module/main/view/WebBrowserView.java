package cn.com.velveno.familydeskmobile.module.main.view;

import cn.com.velveno.core.base.BaseView;

/**
 * 网页界面；只是 BaseView 的标记
 */
public interface WebBrowserView extends BaseView {
}
