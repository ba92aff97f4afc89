/*
 * Presenter for the time-limit editor: it builds the weekday repeat list and submits a limit.
 * initWeekData rebuilds mDays from CommonUtils.getWeekDayList(), checks the entries whose key
 * appears in the given days, and shows the list. setTimeLimit sends the limit fields and the
 * current parent id as a request body, and on a code-0 success posts an add or edit event chosen
 * by type.
 */
package cn.com.velveno.familydeskmobile.module.control.presenter;

import cn.com.velveno.core.base.BasePresenter;
import cn.com.velveno.core.common.RequestHelper;
import cn.com.velveno.familydeskmobile.event.TimeLimitEvent;
import cn.com.velveno.familydeskmobile.http.RequestListener;
import cn.com.velveno.familydeskmobile.module.control.model.ControlRequest;
import cn.com.velveno.familydeskmobile.module.control.model.DayRepeatBean;
import cn.com.velveno.familydeskmobile.module.control.model.TimeLimitedBean;
import cn.com.velveno.familydeskmobile.module.control.view.AddLimitView;
import cn.com.velveno.familydeskmobile.utils.CommonUtils;
import cn.com.velveno.familydeskmobile.utils.UserUtils;

import java.util.ArrayList;
import java.util.WeakHashMap;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AddLimitPresenter extends BasePresenter<AddLimitView> {

    /**
     * The same list instance is reused on every call and cleared first, so the view always gets
     * this one object.
     */
    private ArrayList<DayRepeatBean> mDays = new ArrayList<>();

    public void initWeekData(ArrayList<Integer> days) {
        mDays.clear();
        mDays.addAll(CommonUtils.getWeekDayList());
        // A null or empty selection shows the fresh weekday list without marking any entry.
        if (days == null || days.size() == 0) {
            //刷新列表
            getBaseView().showDayList(mDays);
            return;
        }

        // Each weekday entry is checked when its key matches any value in days, and the inner loop
        // stops at the first match; for example, days [1, 3] marks only the entries with keys 1
        // and 3.
        for (DayRepeatBean bean : mDays) {
            for (int i = 0; i < days.size(); i++) {
                if (bean.getKey() == days.get(i)) {
                    bean.setChecked(true);
                    break;
                }
            }
        }
        getBaseView().showDayList(mDays);
    }

    public void setTimeLimit(TimeLimitedBean bean, int type) {
        String parentId = UserUtils.getInstance().getParentId();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("deviceId", bean.getDeviceId());
        map.put("startHour", bean.getStartHour());
        map.put("endHour", bean.getEndHour());
        // Appending to "" turns the boolean into the text "true" or "false".
        map.put("isRepeat", bean.isRepeat() + "");
        map.put("day", bean.getDay());
        map.put("id", bean.getId());
        // parentId is read from UserUtils at call time rather than taken from the bean.
        map.put("parentId", parentId);
        addToRxLife(ControlRequest.setTimeLimit(RequestHelper.map2RequestBody(map), new RequestListener<TimeLimitedBean>() {
            @Override
            public void onStart() {
                showLoadingDialog("正在设置");
            }

            @Override
            public void onSuccess(int code, TimeLimitedBean t) {
                // Only code 0 fires events and setTimeSuccess; any other code that reaches
                // onSuccess does nothing apart from closing the dialog in onFinish.
                if (code == 0) {
                    // Type 1 posts the submitted bean as an addition, and type 2 posts the
                    // server's returned bean as an edit. Any other type posts no event but still
                    // calls setTimeSuccess.
                    switch (type) {
                        case 1:
                            TimeLimitEvent.postAddTimeLimit(bean);
                            break;
                        case 2:
                            TimeLimitEvent.postEditTimeLimit(t);
                            break;
                    }
                    getBaseView().setTimeSuccess(code, t);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().setTimeFailure(code, msg);
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

}
