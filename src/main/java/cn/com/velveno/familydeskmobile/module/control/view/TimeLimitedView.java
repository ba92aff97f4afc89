/*
 * TimeLimitedPresenter forwards list and switch results here; delete results go through
 * TimeLimitEvent instead.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;

import java.util.List;

public interface TimeLimitedView extends BaseView {

    /**
     * The id is the one passed to switchTimeLimit, returned so the view can match the entry.
     */
    void openLimitSuccess(int code, Boolean data, String id);

    void openLimitFailure(int code, String msg);

    void getLimitBeanListSuccess(int code, List<TimeLimitedBean> beanList);

    void getLimitBeanListFailed(int code, String msg);
}
