/*
 * Callbacks for rest reminders: saving one returns a single TimeLimitedBean, and loading returns a
 * list. Each path has its own failure callback.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;

import java.util.List;

public interface RemindRestView extends BaseView {


    void setRestFailure(int code, String msg);

    void setRestSuccess(int code, TimeLimitedBean bean);

    void getRestFailure(int code, String msg);

    void getRestSuccess(int code, List<TimeLimitedBean> beanList);
}
