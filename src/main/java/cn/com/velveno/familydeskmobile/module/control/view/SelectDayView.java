/*
 * Callbacks for a day picker: show the repeat-day list, then deliver an Android Intent and an int
 * flag to finish with.
 */
package cn.com.velveno.familydeskmobile.module.control.view;

import android.content.Intent;

import cn.com.velveno.core.base.BaseView;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;

import java.util.List;

public interface SelectDayView extends BaseView {

    void showDayList(List<DayRepeatBean> list);

    void setResultFinish(Intent intent, int flag);
}
