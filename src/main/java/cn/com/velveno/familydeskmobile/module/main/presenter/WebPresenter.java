package cn.com.velveno.familydeskmobile.module.main.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.module.main.view.WebBrowserView;

/**
 * 网页
 */
public class WebPresenter extends BasePresenter<WebBrowserView> {
}
