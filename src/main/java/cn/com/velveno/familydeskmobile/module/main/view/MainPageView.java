package cn.com.velveno.familydeskmobile.module.main.view;

import cn.com.velveno.core.base.BaseView;

/**
 * MainFragment 的回调：没有自己的方法
 */
public interface MainPageView extends BaseView {
}
