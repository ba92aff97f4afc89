/*
 * Builds the day-repeat options from CommonUtils' default list, marks those whose keys were
 * already selected, and hands the list to the SelectDayView.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;
import cn.com.velveno.familydeskmobile.module.control.view.SelectDayView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;

import java.util.ArrayList;

public class SelectDayPresenter extends BasePresenter<SelectDayView> {

    public static final String DAY_REPEAT_BEAN_LIST = "day_repeat_bean_list";

    private ArrayList<DayRepeatBean> mDayRepeatBeans = new ArrayList<>();

    public void initDayData(ArrayList<Integer> list) {
        // Clearing first means that repeated calls rebuild the list instead of appending a second
        // copy of the defaults.
        mDayRepeatBeans.clear();
        mDayRepeatBeans.addAll(CommonUtils.getDefaultDayRepeatList());

        // A null or empty list leaves every default bean as it came. Otherwise a bean is checked
        // when its key equals any entry, and the inner loop stops at the first match, so duplicate
        // entries change nothing.
        if (list != null && list.size() != 0) {
            for (DayRepeatBean itemBean : mDayRepeatBeans) {
                for (int i = 0; i < list.size(); i++) {
                    if (itemBean.getKey() == list.get(i)) {
                        itemBean.setChecked(true);
                        break;
                    }
                }
            }
        }
        getBaseView().showDayList(mDayRepeatBeans);
    }

}
