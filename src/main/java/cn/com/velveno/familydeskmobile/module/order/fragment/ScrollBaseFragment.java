/*
 * Abstract BaseFragment with no body that declares the scrollable library's vertical-scroll and
 * fling-over interfaces, leaving their methods to subclasses.
 */
package cn.com.velveno.familydeskmobile.module.order.fragment;

import cn.com.velveno.core.base.BaseFragment;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;

public abstract class ScrollBaseFragment<BasePresenter> extends BaseFragment implements CanScrollVerticallyDelegate, OnFlingOverListener {

}
