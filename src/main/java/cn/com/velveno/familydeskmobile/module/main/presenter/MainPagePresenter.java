package cn.com.velveno.familydeskmobile.module.main.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.module.main.view.MainPageView;

/**
 * MainFragment 的 presenter：没有请求
 */
public class MainPagePresenter extends BasePresenter<MainPageView> {
}
