package cn.com.velveno.familydeskmobile.module.home.view;

import cn.com.velveno.core.base.BasePageBean;
import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.home.model.ArticleBean;
import cn.com.velveno.familydeskmobile.module.main.model.FamilyDeviceBean;

import java.util.List;

/**
 * Callbacks a home-page screen implements so a presenter can report four results: a type query, a
 * paged article list, the family device list and a student list. The type query signals success or
 * fault with no data. The other three pass a page, list or bean on success and a code and message
 * on failure.
 */
public interface HomePageView extends BaseView {

    void queryTypeSuccess();

    void queryTypeFault();

    void getArticleListSuccess(BasePageBean<ArticleBean> page);

    void getArticleListFailure(int code, String msg);

    void getDeviceListSuccess(List<FamilyDeviceBean> data, boolean refresh);

    void getDeviceListFailure(int code, String msg);

    void getStudentListSuccess(FamilyDeviceBean bean);

    void getStudentListFailure(int code, String msg);
}
