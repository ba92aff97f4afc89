/*
 * attach accepts any BaseView, so a presenter needing a concrete view type must cast it itself.
 */
package cn.com.velveno.core.mvp;

import cn.com.velveno.core.base.BaseView;

/**
 * 根 Presenter：BaseActivity/BaseFragment 在创建视图后 attach，销毁时 detach。
 */
public interface MvpPresenter {

    void attach(BaseView view);

    void detach();
}
