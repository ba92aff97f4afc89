/*
 * Callbacks for the add-limit screen: show the selectable repeat days, then report the save
 * result, with the saved TimeLimitedBean on success.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;

import java.util.List;

public interface AddLimitView extends BaseView {

    void showDayList(List<DayRepeatBean> list);

    void setTimeSuccess(int code, TimeLimitedBean bean);

    void setTimeFailure(int code, String msg);
}
