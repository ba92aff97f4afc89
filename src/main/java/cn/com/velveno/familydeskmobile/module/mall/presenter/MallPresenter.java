package cn.com.velveno.familydeskmobile.module.mall.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.module.mall.view.MallView;

/**
 * 商城
 */
public class MallPresenter extends BasePresenter<MallView> {
}
