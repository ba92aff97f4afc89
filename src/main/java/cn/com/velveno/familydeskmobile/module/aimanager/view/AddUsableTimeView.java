/*
 * Declares the callbacks for the screen that adds or edits a usable time slot: it receives the
 * weekday choices and the saved slot after an add or an edit.
 */
package cn.com.velveno.familydeskmobile.module.aimanager.view;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.aimanager.model.UsableTimeBean;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;

import java.util.List;

/**
 * 添加可用时段
 */
public interface AddUsableTimeView extends BaseView {

    void showDayList(List<DayRepeatBean> data);

    void addSuccess(int code, UsableTimeBean bean);

    void editSuccess(int code, UsableTimeBean bean);
}
